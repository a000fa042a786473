/*
 * A six-cell password box. A hidden, zero-size MyTextView keeps the typed digits in its buffer
 * string, and six TextViews show one mask character per digit held. Input arrives through the
 * YMTEditable returned by getEditable, such as from NumKeyboardView. Each append, insert or delete
 * edits buffer and calls updateCells, which redraws the masks, trims buffer to six characters and
 * notifies OnPasswordChangedListener. A click on the box focuses the hidden view and calls
 * OnKeyBoardShowListener, so the host can show its own keyboard.
 */
package com.cyrotec.app.sdk.pay.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * @description: 密码输入控件
 */
public class PasswordView extends LinearLayout {

    /**
     * 定义密码输入框的长度为 6 位
     */
    private static final int MAX_LENGTH = 6;

    /**
     * 默认的文本大小
     */
    private static final int TEXT_SIZE_DEFAULT = 19;

    /**
     * mask的文本
     */
    private static final String MASK_CHAR = "●";
    /**
     * 默认边框色
     */
    private static final int DEFAULT_BORDER_COLOR = 0xaa888888;
    /**
     * 默认填充色
     */
    private static final int DEFAULT_FILL_COLOR = 0xffffffff;
    /**
     * 默认文本颜色
     */
    private static final int DEFAULT_TEXT_COLOR = 0xff000000;
    private ColorStateList textColor = ColorStateList.valueOf(DEFAULT_TEXT_COLOR);
    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels.
     */
    private int textSize = TEXT_SIZE_DEFAULT;
    /**
     * Width in pixels of the outer border and of each divider, and also the divider's top and
     * bottom margin.
     */
    private int strokeWidth = 1;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int fillColor = DEFAULT_FILL_COLOR;

    /**
     * One display cell per position, filled in buildCells; index i shows the mask for the i-th
     * digit.
     */
    private TextView[] cells;

    private OnPasswordChangedListener passwordListener;
    OnKeyBoardShowListener keyboardShowListener;

    private Drawable dividerDrawable;
    private Drawable boxDrawable;

    /**
     * 保存输入内容的隐藏控件
     */
    MyTextView inputView;

    /**
     * 构造方法, 初始化属性
     *
     * @param context
     * @param attrs
     */
    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFields(context);
        setupView(context);
    }

    public PasswordView(Context context) {
        this(context, null);
    }

    private void initFields(Context context) {
        dividerDrawable = new ColorDrawable(borderColor);
        boxDrawable = createBoxDrawable();
        cells = new TextView[MAX_LENGTH];
    }

    private void setupView(Context ctx) {
        super.setBackgroundDrawable(boxDrawable);
        // The explicit divider Views added in buildCells separate the cells, so LinearLayout's own
        // dividers are switched off.
        if (Build.VERSION.SDK_INT >= 11)
            this.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        this.setOrientation(HORIZONTAL);
        buildCells(ctx);
    }

    /**
     * Build cells
     */
    private void buildCells(Context ctx) {

        // Added first with a 0 by 0 size, so it can take focus without being seen.
        inputView = new MyTextView(ctx);
        styleCell(inputView);
        LayoutParams lpForEdit = new LayoutParams(0, 0);
        addView(inputView, lpForEdit);

        // The length filter and input type act on the TextView's own text. The digits themselves
        // live in buffer, which updateCells trims.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        for (int i = 0; i < MAX_LENGTH; i++) {
            View dividerCell = new View(ctx);
            // Each divider is strokeWidth wide and inset by strokeWidth at top and bottom, so it
            // meets the inside of the box border.
            LayoutParams lp = new LayoutParams(strokeWidth, LayoutParams.MATCH_PARENT);
            lp.setMargins(0, strokeWidth, 0, strokeWidth);
            dividerCell.setBackgroundDrawable(dividerDrawable);
            addView(dividerCell, lp);
            TextView cell = new TextView(ctx);
            styleCell(cell);
            // Width 0 with weight 1 gives the six cells equal shares of the width left after the
            // dividers.
            LayoutParams lp2 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(cell, lp2);
            cells[i] = cell;
        }
        // Goes through the overridden setOnClickListener, which installs clickListener.
        this.setOnClickListener(clickListener);
    }

    public int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest value: 30 px at scaledDensity 2.0 gives 15.5, stored as 15.
        return (int) (pxValue / fontScale + 0.5f);
    }


    public int dp2px(Context context, int dp) {
        double px = dp * context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 9 dp at density 1.5 gives 13.5 + 0.5, stored as 14.
        return (int) (px + 0.5);
    }

    /**
     * sp转成px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding using the font scale: 15 sp at scaledDensity 2.0 gives 30.
        return (int) (spValue * fontScale + 0.5f);
    }

    private void styleCell(TextView cell) {
        if (textColor != null)
            cell.setTextColor(textColor);
        cell.setTextSize(textSize);
        cell.setGravity(Gravity.CENTER);
        // Transparent so the box drawable behind the row shows through.
        cell.setBackgroundColor(Color.TRANSPARENT);
        cell.setSingleLine(true);
    }

    /**
     * Return the styled rectangular box
     */
    private GradientDrawable createBoxDrawable() {
        GradientDrawable box = new GradientDrawable();
        box.setColor(fillColor);
        box.setStroke(strokeWidth, borderColor);
        return box;
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getPassWord() {
        // Returns the held digits as plain text, at most six characters after any updateCells
        // call.
        return this.inputView.buffer;
    }

    /**
     * 清空密码框
     */
    private void clearCells() {
        // Resets buffer as well as the masks; clear() does not notify the listener.
        inputView.clear();
        for (int i = 0; i < MAX_LENGTH; i++)
            cells[i].setText("");
    }

    /**
     * 清空
     */
    public void clear() {
        clearCells();
    }

    /**
     * 更改密码框
     */
    private void updateCells(String password) {
        // Clean up any existing cells
        clearCells();
        // Empty input stops right after clearing, so deleting the last digit fires no callback.
        if (TextUtils.isEmpty(password))
            return;

        // 把密码转成char数组
        char[] pwd = password.toCharArray();
        StringBuilder ifmStringBuilder = new StringBuilder();
        for (int i = 0, len = pwd.length; i < len; i++) {
            if (i < MAX_LENGTH) {
                ifmStringBuilder.append(pwd[i]);
                cells[i].setText(MASK_CHAR);
            }
        }

        // clearCells has just emptied buffer, so it is rebuilt here from the first six characters
        // and any seventh appended digit is dropped.
        this.inputView.buffer = ifmStringBuilder.toString();
        // 回调 当密码长度大于0且小于6的时候
        if (passwordListener != null) {
            // Lengths 1 to 5 fire onInputChanged, and exactly 6 fires onCompleted. A 7-character
            // input such as "1234567" fires neither, because pwd.length is 7 even though buffer is
            // cut to 6.
            if (pwd.length > 0 && pwd.length < MAX_LENGTH)
                passwordListener.onInputChanged(getPassWord());
                // 回调 当密码长度等于6的时候
            else if (pwd.length == MAX_LENGTH)
                passwordListener.onCompleted(getPassWord());
        }

    }

    /**
     * 得到可编辑的组件
     *
     * @return
     */
    public YMTEditable getEditable() {
        // The returned object is inputView itself, so edits made through it update this view's
        // cells.
        return this.inputView.getYMTEditable();
    }

    /**
     * 密码改变的回调函数
     *
     * @param listener
     */
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.passwordListener = listener;
    }


    public void setOnKeyBoardShowListener(OnKeyBoardShowListener listener) {
        this.keyboardShowListener = listener;
    }


    /**
     * Touch listeners passed here are discarded.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The argument is not stored; the internal clickListener is installed instead, so clicks
        // always focus inputView.
        super.setOnClickListener(clickListener);
    }

    /**
     * 密码的接口
     */
    public interface OnPasswordChangedListener {
        void onInputChanged(String password);

        void onCompleted(String password);
    }


    public interface OnKeyBoardShowListener {
        void onKeyboardShow();
    }

    //可编辑的接口
    public interface YMTEditable {
        /**
         * 得到长度
         *
         * @return
         */
        public int length();

        /**
         * 从开始位置删除指定长度的字符。
         *
         * @param start
         * @param length
         * @return
         */
        public YMTEditable delete(int start, int length);

        public void clear();

        /**
         * 追加字符序列
         *
         * @param text
         * @return
         */
        public YMTEditable append(String text);

        /**
         * 在缓冲区开头插入字符序列。
         *
         * @param text
         * @return
         */
        public YMTEditable insert(CharSequence text);
    }

    /**
     * Keeps the password out of the TextView text: toString and getText return an empty string and
     * getEditableText returns null, while the real value sits in buffer.
     */
    class MyTextView extends TextView implements YMTEditable {
        public MyTextView(Context context) {
            super(context);
        }

        public MyTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * 连接字符串
         */
        private String buffer = "";

        @Override
        public String toString() {
            return "";
        }

        @Override
        public Editable getEditableText() {
            return null;
        }

        @Override
        public CharSequence getText() {
            return "";
        }

        public YMTEditable getYMTEditable() {
            return this;
        }


        /**
         * start 开始位置 ; length删除的长度
         */
        @Override
        public YMTEditable delete(int start, int length) {
            // Needs start inside buffer and a positive length. If start plus length reaches past
            // the last index, everything from start is dropped: for "12345", delete(1, 2) gives
            // "145" and delete(3, 9) gives "123".
            if (start >= 0 && length > 0 && buffer.length() - 1 >= start) {

                if (buffer.length() - 1 >= start + length) {

                    buffer = buffer.substring(0, start) + buffer.substring(start + length);

                } else {
                    buffer = buffer.substring(0, start);
                }
            }

            // Runs even when nothing was removed, so the cells are redrawn and the listener may
            // fire again.
            updateCells(this.buffer);
            return this;
        }

        @Override
        public void clear() {
            // Only resets the text; callers such as clearCells redraw the cells themselves.
            buffer = "";

        }

        /**
         * 在缓冲区末尾追加
         */

        @Override
        public YMTEditable append(String text) {
            if (text != null) {
                // Appended text is not checked for digits or length; updateCells cuts buffer back
                // to six characters.
                buffer = buffer + text;
            }
            updateCells(this.buffer);
            return this;
        }

        /**
         * 在缓冲区开头插入
         *
         */

        @Override
        public YMTEditable insert(CharSequence text) {
            if (text != null) {
                // Prepends, so with buffer "23", insert("1") gives "123" before updateCells runs.
                buffer = text + buffer;
            }
            updateCells(this.buffer);
            return this;
        }


        /**
         * 得到长度
         */

        @Override
        public int length() {
            return this.buffer.length();
        }
    }

    // 点击时让输入控件获得焦点并通知显示键盘
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/sdk/pay/view/PasswordView$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            // Focus is enabled just before it is requested. keyboardShowListener is then told to
            // show a keyboard, since the code here opens none itself.
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
            inputView.requestFocus();
            if (keyboardShowListener != null)
                keyboardShowListener.onKeyboardShow();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * @param text 异或算法加密或解密
     */
    private String xorString(String text) {
        if (!TextUtils.isEmpty(text)) {
            byte[] result = text.getBytes();
            for (int i = 0; i < result.length; ++i) {
                result[i] = (byte) (result[i] ^ Byte.decode("0x" + 65));
            }
            String resultS = new String(result);
            return resultS;
        } else {
            return "";
        }

    }
}
