/*
 * Draws and drives a custom price keyboard on top of the framework KeyboardView, loaded from an
 * XML key layout. Key presses go through the action listener into a shared StringBuffer. Digits
 * append, delete removes the last character and done passes the text to onDone. Input is limited
 * to one decimal point with at most two digits after it, and each accepted edit is reported to the
 * TextChangeListener. onDraw paints each key's background, label or delete icon over the default
 * drawing, and shuffleKeys rearranges the keys at list positions 1 to 9 when the shuffle key is
 * pressed while shuffleEnabled is set.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YmtPriceKeyboardView extends KeyboardView {
    private Keyboard keyboard;
    /**
     * Current input. setEditable can replace it with a caller's buffer, after which key presses
     * edit that same object.
     */
    StringBuffer text = new StringBuffer();
    Drawable cancelIcon;
    TextChangeListener textChangeListener;
    /**
     * These negative codes mark the special keys; any other code is treated as a character and
     * appended.
     */
    int deleteCode = -100;
    int doneCode = -101;
    int shuffleCode = -102;
    private boolean shuffleOnInit = false;
    /**
     * Checked on each shuffle-key press; while false, that key does nothing beyond onKeyPressed.
     */
    boolean shuffleEnabled = false;
    /**
     * Computed on the first draw of the delete key and reused afterwards, so a later change in key
     * size does not resize the icon.
     */
    private Rect cancelIconBounds = null;

    public YmtPriceKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeyboard(context);
    }

    public TextChangeListener getTextChangeListener() {
        return textChangeListener;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    private void initKeyboard(final Context context) {
        keyboard = new Keyboard(context, R.xml.ymt_symbols);
        if (shuffleOnInit) {
            shuffleKeys();
        }
        setPreviewEnabled(false);
        this.setKeyboard(keyboard);
        setOnKeyboardActionListener(new OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Without a listener every key, including done, is ignored and the buffer stays
                // unchanged.
                if (textChangeListener == null) {
                    return;
                }
                // Fired before the key is handled, so it also fires for keys that are then
                // rejected.
                textChangeListener.onKeyPressed();

                if (primaryCode == doneCode) {
                    textChangeListener.onDone(text.toString());
                } else if (primaryCode == deleteCode) {
                    // Delete on an empty buffer does nothing and sends no change.
                    if (text != null && text.length() > 0) {
                        text.delete(text.length() - 1, text.length());
                        textChangeListener.onTextChanged(text.toString());
                    }
                } else if (primaryCode == shuffleCode) {
                    if (shuffleEnabled) {
                        shuffleKeys();
                    }
                } else {
                    String charString = Character.toString((char) primaryCode);
                    if (text != null) {

                        // Code 48 is '0'; while the text is exactly "0", another zero is ignored.
                        if (primaryCode == 48 && !TextUtils.isEmpty(text) && text.toString().equals("0"))//已是0时不允许再输入0
                            return;
                        // Code 46 is '.'. On empty input it becomes "0.", and a second point is
                        // ignored.
                        if (primaryCode == 46) {
                            if (TextUtils.isEmpty(text)) {
                                text.append("0.");
                                textChangeListener.onTextChanged(text.toString());
                                return;
                            }
                            if (text.toString().contains(".")) {
                                return;
                            }
                        }
                        // The tail from the point onward, point included, may be at most 3
                        // characters. With "12.5" the tail ".5" allows one more digit, giving
                        // "12.53", and then ".53" blocks further input.
                        if (text.toString().contains(".")) {
                            int index = text.toString().indexOf(".");
                            String str = text.toString().substring(index);
                            if (str.length() >= 3) {
                                return;
                            }
                        }
                        text.append(Character.toString((char) primaryCode));
                        textChangeListener.onTextChanged(text.toString());

                    }
                }
            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeUp() {

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Keyboard k = getKeyboard();

        if (k == null) {
            return;
        }

        List<Keyboard.Key> keys = k.getKeys();

        if (keys == null || keys.size() <= 0) {
            return;
        }

        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface
                .create(Typeface.SANS_SERIF, Typeface.NORMAL));
        textPaint.setAntiAlias(true);

        for (Keyboard.Key key : keys) {
            Drawable buttonBackground;
            // The done key gets its own background and all other keys share the normal one, both
            // drawn over what super.onDraw painted.
            if (key.codes[0] == doneCode) {
                buttonBackground = getContext().getResources().getDrawable(R.drawable.common_done_keyboard_key);
            } else {
                buttonBackground = getContext().getResources().getDrawable(R.drawable.common_keyboard_key);
            }
            buttonBackground.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            buttonBackground.draw(canvas);

            // Keys without a label keep only their background. This check comes before the
            // delete-icon branch, so the delete key needs a label for its icon to be drawn.
            if (key.label == null)
                continue;

            if (key.codes[0] == doneCode || key.codes[0] == deleteCode) {
                textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_42));
            } else {
                textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_50));
            }

            if (key.codes[0] == deleteCode) {
                //draw cancel icon
                if (cancelIcon == null) {
                    cancelIcon = getResources().getDrawable(R.drawable.icon_pay_cannel);
                }
                if (cancelIconBounds == null || cancelIconBounds.isEmpty()) {
                    //根据view的大小，动态设置图片的大小，图片宽大于x的宽，或者图片的高大于y的高，则按比例缩放
                    int width = cancelIcon.getIntrinsicWidth();
                    int height = cancelIcon.getIntrinsicHeight();

                    // Scales the icon down to fit the key, checking width first: a 120 by 60 icon
                    // on a 100-wide key becomes 100 by 50. The result is then centred on the key.
                    if (width > key.width) {
                        width = key.width;
                        height *= ((float) width / (float) cancelIcon.getIntrinsicWidth());
                    } else if (height > key.height) {
                        height = key.height;
                        width *= ((float) height / (float) cancelIcon.getIntrinsicHeight());
                    }
                    int x = key.x + key.width / 2 - width / 2;
                    int y = key.y + key.height / 2 - height / 2;
                    cancelIconBounds = new Rect(x, y, x + width, y + height);
                }
                if (cancelIconBounds != null && !cancelIconBounds.isEmpty()) {
                    cancelIcon.setBounds(cancelIconBounds);
                    cancelIcon.draw(canvas);
                }
                continue;
            }

            if (key.codes[0] == doneCode) {
                textPaint.setColor(getContext().getResources().getColor(R.color.keyboardview_bg));
            } else {
                textPaint.setColor(Color.parseColor("#ff2a2b2c"));
            }

            Rect bounds = new Rect(key.x, key.y, key.x + key.width, key.y + key.height);

            /** 计算基线，使文本绘制在按键正中间 */
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Places the baseline so the glyph box is centred vertically. With key top 0, bottom
            // 100, font top -40 and font bottom 10, the baseline is (100 - 10 + 40) / 2 = 65, so
            // the text spans 25 to 75 around the centre at 50.
            int baseline = (bounds.bottom + bounds.top
                    - fontMetrics.bottom - fontMetrics.top) / 2;


            textPaint.setTextAlign(Paint.Align.CENTER);

            canvas.drawText(key.label.toString(), bounds.centerX(), baseline, textPaint);
        }
    }


    /**
     * 显示键盘
     */
    public void showKeyboard() {
        int visibility = getVisibility();

        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the keyboard's space in the layout.
            setVisibility(INVISIBLE);
        }
    }

    /**
     * 将第1到第9个key进行随机排序
     */
    final void shuffleKeys() {
        // Expects at least 13 keys in list order. Key 0 and keys 10 to 12 stay fixed, and keys 1
        // to 9 are shuffled.
        List<Keyboard.Key> keys = keyboard.getKeys();
        List<Keyboard.Key> newList = new ArrayList<>();//只有这些key是要打乱排序的
        List<KeyPosition> posList = new ArrayList<>();//记录每个位置的坐标，放在这个list中
        for (int i = 1; i < 10; i++) {
            newList.add(keys.get(i));
            // The slot coordinates are copied into KeyPosition first, because the loop below
            // overwrites the keys' own x and y.
            posList.add(new KeyPosition(keys.get(i).x, keys.get(i).y));
        }
        Collections.shuffle(newList);
        Collections.shuffle(newList);
        //乱序后，重新赋值每个位置的坐标，键盘这个key，代表点一个位置的坐标，它的值也对应变化
        for (int i = 1; i < 10; i++) {
            // These Key objects are the ones the keyboard holds, so this write already moves them
            // on screen. Each of the nine slots receives a different key.
            newList.get(i - 1).x = posList.get(i - 1).x;
            newList.get(i - 1).y = posList.get(i - 1).y;
        }

        // Rebuilds the full list in the new order, with the fixed keys at their original ends.
        newList.add(0, keys.get(0));//放在第一个位置
        newList.add(keys.get(10));
        newList.add(keys.get(11));
        newList.add(keys.get(12));

        try {
            // Replaces the keyboard's private key list with the reordered one through reflection.
            // If that fails, the error is logged and the keys keep their moved coordinates in the
            // old list order.
            Field sameAsMKeys = keyboard.getClass().getDeclaredField("mKeys");
            sameAsMKeys.setAccessible(true);
            sameAsMKeys.set(keyboard, null);
            sameAsMKeys.set(keyboard, newList);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/view/YmtPriceKeyboardView");
            e.printStackTrace();
        }
        // Marks every key for redraw and sets the keyboard again, so the view draws the new
        // positions.
        invalidateAllKeys();
        setKeyboard(keyboard);
    }

    private class KeyPosition {
        int x;
        int y;

        public KeyPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * 设置当前输入内容并通知监听器
     */
    public void setEditable(StringBuffer text) {
        if (text == null) {
            return;
        }
        // Stores the caller's buffer itself, not a copy, and reports its content right away.
        this.text = text;
        textChangeListener.onTextChanged(text.toString());
    }

    public interface TextChangeListener {
        /**
         * 输入内容变化
         */
        void onTextChanged(String text);

        void onDone(String text);

        void onKeyPressed();
    }
}
