/*
 * A KeyboardView that loads its keys from an XML layout and turns key presses into edits on a
 * PasswordView.YMTEditable supplied through setEditable. onKey treats three negative codes as
 * hide, delete-last and shuffle commands and appends any other code as one character. shuffleKeys
 * rearranges the keys at indices 1 to 9 among their original positions. It then writes the new
 * list into the Keyboard by reflection and redraws.
 */
package com.cyrotec.app.sdk.pay.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;

import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NumKeyboardView extends KeyboardView {
    private Keyboard keyboard;
    PasswordView.YMTEditable editable;
    /**
     * onKey compares against these codes, so keys in the XML layout must use these values to act
     * as delete, hide and shuffle.
     */
    int deleteKeyCode = -100;
    int hideKeyCode = -101;
    int shuffleKeyCode = -102;

    private boolean shuffleOnLoad = false;
    /**
     * Package-visible; while it is false the shuffle key does nothing.
     */
    boolean shuffleEnabled = false;

    public NumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeyboard(context);
    }

    /**
     * 初始化键盘
     */
    private void initKeyboard(Context context) {
        keyboard = new Keyboard(context, R.layout.lib_ymt_pay_symbols);
        if (shuffleOnLoad)
            shuffleKeys();
        // Turns off the pop-up preview of the pressed key.
        setPreviewEnabled(false);
        setKeyboard(keyboard);

        // 设置键盘点击监听
        setOnKeyboardActionListener(new OnKeyboardActionListener() {
            @Override
            public void swipeUp() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (primaryCode == hideKeyCode) {
                    hideKeyboard();
                } else if (primaryCode == deleteKeyCode) {
                    if (editable != null && editable.length() > 0) {
                        // Removes the last character: with three characters held this calls
                        // delete(2, 3), which keeps the first two.
                        editable.delete(editable.length() - 1, editable.length());
                    }
                } else if (primaryCode == shuffleKeyCode) {
                    if (shuffleEnabled)
                        shuffleKeys();
                } else {
                    char code;
                    // Any other code is taken as a character value, so code 49 appends "1".
                    code = (char) primaryCode;

                    String keyValue = Character.toString(code);
                    if (editable != null) {
                        editable.append(Character.toString(code));
                    }
                }
            }
        });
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
        int visibility = getVisibility();
        if (visibility == View.VISIBLE) {
            // Uses INVISIBLE rather than GONE, so the keyboard keeps its layout space.
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Expects the layout to hold at least 13 keys: indices 1 to 9 are shuffled, while 0 and 10 to
     * 12 keep their places.
     */
    final void shuffleKeys() {
        List<Keyboard.Key> keys = keyboard.getKeys();

        List<Keyboard.Key> shuffledNumericTypeKeys = new ArrayList<Keyboard.Key>();
        List<KeyCoordinate> keyCoordinate = new ArrayList<KeyCoordinate>();

        // get numeric type keys from xml layout
        for (int i = 1; i < 10; i++) {
            shuffledNumericTypeKeys.add(keys.get(i));
            // Coordinates are copied before shuffling because the Key objects' own x and y are
            // overwritten below.
            keyCoordinate.add(new KeyCoordinate(keys.get(i).x, keys.get(i).y));
        }
        // shuffle numeric type keys and give them the original coordinates
        Collections.shuffle(shuffledNumericTypeKeys);
        Collections.shuffle(shuffledNumericTypeKeys);
        for (int i = 1; i < 10; i++) {
            // Slot i-1 of the shuffled list gets the position captured from key i. For example, if
            // the key from index 5 lands first, it is drawn where index 1 was. These are the same
            // Key objects the Keyboard already holds, so their positions change even if the
            // reflective write fails.
            shuffledNumericTypeKeys.get(i - 1).x = keyCoordinate.get(i - 1).x;
            shuffledNumericTypeKeys.get(i - 1).y = keyCoordinate.get(i - 1).y;
        }

        // add other key types
        shuffledNumericTypeKeys.add(0, keys.get(0));
        // Together with the insert at index 0, the order becomes key 0, the nine shuffled keys,
        // then keys 10 to 12.
        shuffledNumericTypeKeys.add(keys.get(10));
        shuffledNumericTypeKeys.add(keys.get(11));
        shuffledNumericTypeKeys.add(keys.get(12));

        try {
            // set shuffled key list to private field
            Class<?> c = keyboard.getClass();
            // The private mKeys field is written through reflection. Any failure is only logged
            // and printed, and the method carries on to redraw.
            Field f = c.getDeclaredField("mKeys");
            f.setAccessible(true);
            // clear old value
            f.set(keyboard, null);
            // set new values
            f.set(keyboard, shuffledNumericTypeKeys);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/pay/view/NumKeyboardView");
            e.printStackTrace();
        }

        // redraw all keys
        invalidateAllKeys();
        // set the keyboard again so the new key list is used
        setKeyboard(keyboard);
    }

    private class KeyCoordinate {
        int x;
        int y;

        public KeyCoordinate(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public void setEditable(PasswordView.YMTEditable editable) {
        // Null is ignored, so once set the editable cannot be cleared through this method.
        if (editable == null) {
            return;
        }

        this.editable = editable;
    }
}
