/*
 * A numeric price-entry keyboard view. It loads a fixed key layout, turns key presses into edits
 * of a StringBuffer and reports each step to a TextChangeListener. The key listener set up by
 * setupKeyboard keeps the text a valid amount, with at most one decimal point and two digits after
 * it. onDraw repaints every key with custom backgrounds, label sizes and an icon for the delete
 * key. shuffleKeys can move the nine keys at indices 1 to 9 to random positions by writing their
 * coordinates and replacing the Keyboard's key list through reflection. A listener must be set
 * first, because key presses are dropped while it is null.
 */
package com.cyrotec.app.sdk.pay.view;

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

import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YmtPriceKeyboardView extends KeyboardView {

    /**
     * Buffer holding the entered amount. setEditable can replace it with a caller's buffer, after
     * which both sides see the same edits.
     */
    StringBuffer text = new StringBuffer();
    TextChangeListener textListener;
    /**
     * Key codes from the layout for delete, done and shuffle. onDraw tests the delete and done
     * codes by their literal values, so changing these needs the same change there.
     */
    int deleteCode = -100;
    int doneCode = -101;
    int shuffleCode = -102;

    /**
     * 相应键盘数据源
     */
    private Keyboard keyboardLayout;
    /**
     * When true, setupKeyboard shuffles the keys once before attaching the layout. shuffleOnKey
     * instead lets the shuffle key reshuffle on demand.
     */
    private boolean shuffleOnCreate = false;
    boolean shuffleOnKey = false;
    /**
     * Screen rectangle of the delete icon, computed on the first draw that reaches it and reused
     * after that.
     */
    private Rect cancelBounds = null;
    Drawable cancelIcon;

    public YmtPriceKeyboardView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setupKeyboard(context);
    }


    public TextChangeListener getTextChangeListener() {
        return textListener;
    }

    /**
     * 设置接口回掉
     */
    public void setTextChangeListener(TextChangeListener l) {
        this.textListener = l;
    }

    private void setupKeyboard(final Context context) {
        // 设置键盘数据源
        keyboardLayout = new Keyboard(context, R.layout.lib_ymt_pay_ymt_symbols);
        // 是否打乱键盘
        if (shuffleOnCreate) {
            shuffleKeys();
        }
        setPreviewEnabled(false);
        // 设置键盘
        setKeyboard(keyboardLayout);
        // 增加键盘监听事件
        setOnKeyboardActionListener(new OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Without a listener no key has any effect, not even on the buffer.
                if (textListener == null) {
                    return;
                }
                // Fires before the key is handled, so it is reported even when the key is then
                // rejected.
                textListener.onKeyPressed();
                // 点击确定
                if (primaryCode == doneCode) {
                    textListener.onConfirm(text.toString());
                    // 点击删除
                } else if (primaryCode == deleteCode) {

                    // Delete removes the last character. On an empty buffer nothing changes and no
                    // onTextChanged is sent.
                    if (text != null && text.length() > 0) {
                        text.delete((text.length() - 1), text.length());
                        textListener.onTextChanged(text.toString());
                    }

                    // 打乱键盘
                } else if (primaryCode == shuffleCode) {
                    if (shuffleOnKey) shuffleKeys();

                } else {
                    // Any other key code is taken as the character to append, after the checks
                    // below.
                    char code = (char) primaryCode;
                    String cStr = Character.toString(code);
                    if (text != null) {
                        // A zero is refused only when the buffer is exactly "0", which stops "00".
                        // Other forms such as "05" pass.
                        if (primaryCode == '0') {
                            if(!TextUtils.isEmpty( text)  && text.toString().equals("0")){
                                return;
                            }
                        }
                        if (primaryCode == '.') {
                            // A point on an empty buffer becomes "0." and returns at once. A
                            // second point is ignored.
                            if (TextUtils.isEmpty(text)) {
                                text.append("0.");
                                textListener.onTextChanged(text.toString());
                                return;
                            }else {
                                if(text.toString().contains(".")){
                                    return;
                                }
                            }
                        }
                        // Caps the fraction at two digits. For "12.34" the point is at 2,
                        // substring(2) is ".34" with length 3, so the key is dropped. "12.3" still
                        // accepts one more digit.
                        if (text.toString().contains(".")) {
                            int position = text.toString().indexOf(".");
                            if (text.toString().substring(position).length() >= 3) {
                                return;
                            }
                        }

                        text.append(Character.toString(code));
                        textListener.onTextChanged(text.toString());
                    }
                }
            }


            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeUp() {

            }
        });

    }

    @Override
    public void onDraw(Canvas canvas) {
        // The default drawing runs first, and the loop below paints over every key with its own
        // background and label.
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;

        }
        List<Keyboard.Key> keys = keyboard.getKeys();

        if (keys != null && keys.size() > 0) {

            Paint textPaint = new Paint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            textPaint.setAntiAlias(true);

            for (Keyboard.Key key : keys) {
                // -101 is the done key, which gets its own background drawable.
                if (key.codes[0] == -101) {
                    Drawable doneBmp = getContext().getResources().getDrawable(R.drawable.common_done_keyboard_key);
                    doneBmp.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    doneBmp.draw(canvas);
                } else {
                    Drawable normalBmp = getContext().getResources().getDrawable(R.drawable.common_keyboard_key);
                    normalBmp.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

                    normalBmp.draw(canvas);

                }

                if (key.label != null) {

                    // Done and delete labels use the smaller size px_42. All other labels use
                    // px_50.
                    if (key.codes[0] == -101 || key.codes[0] == -100) {
                        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_42));
                    } else {
                        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_50));
                    }

                    if (key.codes[0] == -100) {

                        // Loaded lazily and kept for later draws.
                        if (cancelIcon == null) {
                            cancelIcon = getResources().getDrawable(R.drawable.icon_pay_cannel);
                        }
                        if (cancelBounds == null || cancelBounds.isEmpty()) {

                            int iconWidth = cancelIcon.getIntrinsicWidth();
                            int iconHeight = cancelIcon.getIntrinsicHeight();
                            // Scales the icon down to fit the key while keeping its aspect ratio,
                            // by width first and only otherwise by height. For a 200x80 icon on a
                            // 100-wide key, ratio is 0.5 and the icon becomes 100x40. It is then
                            // centered, so marginLeft equals key.x.
                            if (iconWidth > key.width) {
                                int oldIconWidth = iconWidth;
                                iconWidth = key.width;
                                float ratio = iconWidth * 1f / oldIconWidth;
                                iconHeight *= ratio;
                            } else if (iconHeight > key.height) {
                                int oldIconHeight = iconHeight;
                                iconHeight = key.height;
                                float ratio = iconHeight * 1f / oldIconHeight;
                                iconWidth *= ratio;
                            }
                            int marginLeft = key.x + (key.width / 2) - (iconWidth / 2);
                            int marginTop = key.y + (key.height / 2) - (iconHeight / 2);
                            cancelBounds = new Rect(marginLeft, marginTop, marginLeft + iconWidth, marginTop + iconHeight);

                        }
                        if (cancelBounds != null && !cancelBounds.isEmpty()) {
                            cancelIcon.setBounds(cancelBounds);
                            cancelIcon.draw(canvas);
                        }

                    } else {

                        // The done key label uses the keyboardview_bg color, and other labels use
                        // a fixed hex color.
                        if (key.codes[0] == -101) {
                            textPaint.setColor(getContext().getResources().getColor(R.color.keyboardview_bg));
                        } else {
                            textPaint.setColor(Color.parseColor("#ff2a2b2c"));
                        }

                        Rect bounds = new Rect(key.x, key.y, key.x + key.width, key.y + key.height);
                        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
                        // Baseline that centers the text vertically. With bounds 0 to 100, fm.top
                        // -40 and fm.bottom 10, y is (100 - 10 + 40) / 2 = 65, so the glyphs span
                        // 25 to 75 around the middle, 50.
                        int y = (bounds.bottom + bounds.top - fm.bottom - fm.top) / 2;

                        textPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(key.label.toString(), bounds.centerX(), y, textPaint);

                    }
                }
            }
        }

    }

    public void showKeyboard() {
        int visibility = getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        int visibility = getVisibility();
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs at least 13 keys. Indices 1 to 9 are shuffled, and the rebuilt list holds only key 0,
     * those nine, and keys 10 to 12, in that order.
     */
    final void shuffleKeys() {
        List<Keyboard.Key> keys = keyboardLayout.getKeys();
        List<Keyboard.Key> shuffledKeys = new ArrayList<Keyboard.Key>();
        List<KeyPosition> keyPositions = new ArrayList<KeyPosition>();
        // Positions are captured before shuffling so that each slot can be given to whichever key
        // lands there.
        for (int i = 1; i < 10; i++) {
            shuffledKeys.add(keys.get(i));
            keyPositions.add(new KeyPosition(keys.get(i).x, keys.get(i).y));
        }
        Collections.shuffle(shuffledKeys);
        Collections.shuffle(shuffledKeys);
        for (int i = 1; i < 10; i++) {
            // x and y are written on the Key objects shared with the layout, so the positions move
            // even if the reflective swap below fails.
            shuffledKeys.get(i - 1).x = keyPositions.get(i - 1).posX;
            shuffledKeys.get(i - 1).y = keyPositions.get(i - 1).posY;
        }
        shuffledKeys.add(0, keys.get(0));
        shuffledKeys.add(keys.get(10));
        shuffledKeys.add(keys.get(11));
        shuffledKeys.add(keys.get(12));

        // Keyboard has no setter for its key list, so replace the private mKeys field via reflection
        try {
            Field f = keyboardLayout.getClass().getDeclaredField("mKeys");
            f.setAccessible(true);
            f.set(keyboardLayout, null);
            f.set(keyboardLayout, shuffledKeys);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/pay/view/YmtPriceKeyboardView");
            e.printStackTrace();
        }

        // Invalidating and setting the layout again makes the view redraw the keys at their new
        // positions.
        invalidateAllKeys();
        setKeyboard(keyboardLayout);
    }

    private class KeyPosition {
        int posX;
        int posY;

        public KeyPosition(int x, int y) {
            posX = x;
            posY = y;
        }
    }

    /**
     * Stores the given buffer itself, not a copy, and reports its current text. Null is ignored
     * and the old buffer is kept.
     */
    public void setEditable(StringBuffer text) {
        if (text == null) {
            return;
        }
        this.text = text;
        if (textListener != null) {
            textListener.onTextChanged(text.toString());
        }
    }

    /**
     * Callbacks from onKey: onKeyPressed for every key, onTextChanged after each edit and from
     * setEditable, and onConfirm with the full text on the done key.
     */
    public interface TextChangeListener {
        void onKeyPressed();

        void onTextChanged(String str);

        void onConfirm(String str);
    }

}
