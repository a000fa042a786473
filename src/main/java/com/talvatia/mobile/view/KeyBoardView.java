/*
 * Shows a shuffled numeric keypad in a popup at the bottom of the screen and collects what the
 * user taps. initKeyboard must be called first. It builds the popup and wires the grid's handlers
 * through onCreate, shuffles the keys through randomNum, binds them with MyKeyBoardAdapter and
 * shows the popup. Two strings are kept in step: result holds the real keys pressed, and random
 * holds what the input field shows, which is either the same keys or one asterisk per key. The
 * confirm button passes both strings to the registered onResultCallback and then resets them.
 */
package com.talvatia.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 乱序数字键盘
 */
public class KeyBoardView extends View {

    /**
     * 回调
     */
    onResultCallback mCallback;
    /**
     * 键盘类型 Ciphertext 为密文
     * Plaintext为明文
     */
    public enum KEYBOARD_TYPE {
        PLAINTEXT, CIPHERTEXT;
    }
    /**
     * The click handler reads this to decide whether a key press adds its own label or an asterisk
     * to random; initKeyboard overwrites this default.
     */
    KEYBOARD_TYPE type = KEYBOARD_TYPE.PLAINTEXT;
    PopupWindow mPopupWindow;
    /**
     * 存放乱序后的按键
     */
    ArrayList<String> maps;
    EditText inputContext;
    /**
     * Text shown in inputContext: the pressed keys in PLAINTEXT mode, or one "*" per key in
     * CIPHERTEXT mode.
     */
    String random = "";
    /**
     * The real key labels pressed, in caret order; they are passed as the second callback argument
     * on confirm.
     */
    String result = "";
    private Context context;
    private GridView keyGrid;
    private Button btn_ok;
    private MyKeyBoardAdapter keyAdapter;

    /**
     * 返回值
     */
    public interface onResultCallback {
        /**
         * Called on confirm with the displayed text (random) first and the real keys (result)
         * second.
         */
        void onResult(String result, String resultEncryption);
    }

    /**
     * 设置回调
     * */
    public void setOnResultCallback(onResultCallback callback){
        this.mCallback = callback;
    }

    public KeyBoardView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     *
     * @param v 键盘弹出时所依附的视图
     * @param type 键盘类型 KEYBOARD_TYPE
     */
    public void initKeyboard(View v, KEYBOARD_TYPE type){
        // onCreate must run first because it creates keyGrid and mPopupWindow; each call builds a
        // fresh popup and reshuffles the keys.
        onCreate();
        this.type = type;
        randomNum();
        // The adapter keeps a reference to maps, so randomNum must have filled it before this
        // line.
        keyAdapter = new MyKeyBoardAdapter(context, maps);
        keyGrid.setAdapter(keyAdapter);
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    /**
     * 禁止系统键盘弹出
     * @param et 输入框
     */
    public void hideSoftInputMethod(EditText et) {
        // On API level 10 and below the field gets TYPE_NULL; newer levels keep the input type and
        // instead hide the window's soft keyboard and turn off showing it on focus.
        if (Build.VERSION.SDK_INT <= 10) {
            et.setInputType(InputType.TYPE_NULL);

        } else {
            ((Activity)context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // setShowSoftInputOnFocus is looked up by reflection; if the lookup or the invoke
                // throws, the exception is printed and the field keeps its default focus
                // behaviour.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onCreate() {
        // Both strings are emptied so that a reopened keyboard starts with no input.
        clearCache();
        View view = ViewGenerator.getKeyBoardPopLayout(context);
        // Child views are found by tag, so the generated layout must tag them "confirm",
        // "showEdit" and "grid".
        btn_ok = (Button) view.findViewWithTag("confirm");
        inputContext = (EditText) view.findViewWithTag("showEdit");
        hideSoftInputMethod(inputContext);
        keyGrid = (GridView) view.findViewWithTag("grid");
        keyGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // A long press on the last key (delete) removes every character before the caret
                // from both strings; for example, result "347" with the caret at 2 becomes "7".
                int index = inputContext.getSelectionStart();
                StringBuffer temp = new StringBuffer(result);
                if (position == maps.size() - 1) { // 删除按钮
                    result = temp.delete(0, index).toString();
                    random = new StringBuffer(random).delete(0, index).toString();
                    inputContext.setText(random);

                }
                return false;
            }
        });
        keyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                NBSActionInstrumentation.onItemClickEnter(arg1, position, this);
                hashCode();
                // A fast repeated tap is ignored, and the instrumentation exit call is still made
                // before returning.
                if (XClickUtil.isFastDoubleClick()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, position);

                String oldText = inputContext.getText().toString().trim();
                StringBuffer temp = new StringBuffer(result);
                // The caret position in the shown text is used as the offset into both result and
                // random.
                int index = inputContext.getSelectionStart();
                arg1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                // Delete removes the character just before the caret from both strings and moves
                // the caret back one; for example, "347" with the caret at 3 becomes "34" with the
                // caret at 2. It needs a non-empty field and a caret past position 0.
                if (position == maps.size() - 1 && maps.size() != 0 && !oldText.equals("") && index - 1 >= 0) { // 删除按钮
                    /**
                     * 如果点击了删除键则删除指定位置数值，控制光标
                     */
                    result = temp.delete(index - 1, index).toString();
                    random = new StringBuffer(random).delete(index - 1, index).toString();
                    inputContext.setText(random);
                    inputContext.setSelection(index - 1);
                } else if (position == maps.size() - 1 && maps.size() == 1 && !oldText.equals("")) {
                    /**
                     * 如果键盘上面的数值只剩下一个可删除的，且文本输入框不为空时，点击删除键后调用clearCache
                     */
                    inputContext.setText("");
                    // Empties both strings along with the field.
                    clearCache();

                } else if (position != maps.size() - 1) {
                    // Any other key inserts its label into result at the caret; for example, "34"
                    // with the caret at 1 and key "7" gives "374".
                    temp.insert(index, maps.get(position));
                    result = temp.toString();

                    // random grows at its end by either the key label or an asterisk, depending on
                    // type.
                    switch (type){
                        case PLAINTEXT:
                            // 如果是明文显示则在输入框内应显示键盘上对应的数字
                            random += maps.get(position);
                            break;
                        case CIPHERTEXT:
                            // 如果是密文键盘，则显示*，长度与键盘显示的数值一致
                            random += "*";
                            break;
                    }

                    inputContext.setText(random);
                    // Moves the caret past the new character.
                    inputContext.setSelection(index + 1);

                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                try {
                    // The field is cleared and the popup closed before the callback runs. The
                    // strings are reset only when a callback is registered; without one they
                    // remain until clearCache or the next initKeyboard.
                    inputContext.setText("");
                    mPopupWindow.dismiss();
                    if (mCallback != null) {
                        mCallback.onResult(random, result);
                        result = "";
                        random = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The popup is focusable, full width and sized to its content height. A background
        // drawable is set because older platform versions need one for outside touches to dismiss
        // the popup.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * 清除缓存
     */
    public void clearCache(){
        result = "";
        random = "";
    }

    private void randomNum() {
        // Builds 12 keys. "X" and the digits 0 to 9 are shuffled together, then the delete label
        // is appended so it always sits at the last index, which the click handlers test with
        // maps.size() - 1.
        maps = new ArrayList<String>();
        maps.add("X");
        for (int i = 0; i <= 9; i++) {
            maps.add(String.valueOf(i));
        }

        Collections.shuffle(maps);
        maps.add("清除");
    }

    /**
     * 自定义布局适配器
     */
    private class MyKeyBoardAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> items;

        /**
         * Holds the same list object as maps, not a copy.
         */
        public MyKeyBoardAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String s = items.get(position);
            // The last cell (delete) is built with the extra argument 18, the "X" cell with the
            // colour string "#947777", and each digit with the default item view.
            return (position == getCount() - 1) ? ViewGenerator.getKeyBoardItem(context, s, 18) :
                    ("X".equalsIgnoreCase(s)) ? ViewGenerator.getKeyBoardItem(context,"#947777",s) :
                            ViewGenerator.getKeyBoardItem(context,s);
        }


    }

}
