/*
 * Numeric on-screen keyboard built from the R.xml.symbols layout that types into a
 * PasswordView.YMTEditable target. Negative key codes are commands: delete removes the last
 * character, hide makes the view invisible, and shuffle reorders the digit keys. Any other code is
 * appended as the character with that code. Shuffling moves the keys at indices 1 to 9 among their
 * own positions, writes the new list into the Keyboard's private mKeys field by reflection, then
 * redraws. Keystrokes change nothing until setEditable receives a non-null target.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NumKeyboardView extends KeyboardView {
    private Keyboard keyboard;

    /**
     * onKey compares each incoming key code against these three values. Any other code is treated
     * as a character.
     */
    int KEY_DELETE =-100;
    int KEY_HIDE =-101;
    int KEY_SHUFFLE =-102;





    /**
     * When true, setupKeyboard shuffles before the keyboard is attached. shuffleOnKeyPress gates
     * whether the shuffle key has any effect.
     */
    private boolean shuffleOnInit = false;
    boolean shuffleOnKeyPress = false;




    public NumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupKeyboard(context);
    }


    private void setupKeyboard(Context context) {


        keyboard = new Keyboard(context, R.xml.symbols);

        if (this.shuffleOnInit)
            shuffleKeys();

        /* When true it displays a popup (magnified key) when the user presses a button */
        this.setPreviewEnabled(false);

        this.setKeyboard(keyboard);

        // Only onKey acts. The press, release, text and swipe callbacks are left empty.
        this.setOnKeyboardActionListener(new NumKeyboardView.OnKeyboardActionListener() {

            public void onKey(int what, int[] arg1) {

                if (what == KEY_HIDE) {
                    // Allows the keyboard to be hidden.
                    hideKeyboard();
                } else if (what == KEY_DELETE) {
                    // Delete on an empty target or without a target does nothing.
                    if (editable != null && editable.length() > 0) {
                        editable.delete(editable.length() - 1,
                                editable.length());
                    }
                } else if (what == KEY_SHUFFLE) {
                    if (shuffleOnKeyPress)
                        shuffleKeys();
                } else {
                    // Adds a key to the number string.
                    char mkey = (char) what;
                    Character.toString(mkey);
                    if (editable != null) {
                        editable.append(Character.toString(mkey));
                    }
                }
            }

            public void onPress(int arg0) {
            }

            public void onRelease(int primaryCode) {
            }

            public void onText(CharSequence text) {
            }

            public void swipeDown() {
            }

            public void swipeLeft() {
            }

            public void swipeRight() {
            }

            public void swipeUp() {
            }
        });

    }

    /**
     * Shows a hidden keyboard.
     */
    public void showKeyboard() {
        int visibility = this.getVisibility();

        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard.
     */
    public void hideKeyboard() {
        if (this.getVisibility() == View.VISIBLE) {
            this.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Expects at least 13 keys. Keys 0, 10, 11 and 12 keep their places, and keys 1 to 9 trade
     * positions. Example: if the key from index 7 is shuffled to the front of keys2, it takes the
     * x and y recorded for index 1.
     */
    final void shuffleKeys() {
        // Obtain keys
        List<Keyboard.Key> keys = keyboard.getKeys();

        List<Keyboard.Key> keys2 = new ArrayList<Keyboard.Key>();

        // Coordinates are copied into KeyPosition objects first, because the loop below overwrites
        // x and y on the same key objects and would otherwise lose positions still needed.
        List<KeyPosition> positions = new ArrayList<KeyPosition>();
        for (int i = 1; i < 10; i++) {

            keys2.add(keys.get(i));

            positions.add(new KeyPosition(keys.get(i).x, keys.get(i).y));
        }

        // Now, shuffle and reposition
        Collections.shuffle(keys2);
        Collections.shuffle(keys2);

        for (int i=1; i<10; i++){
            keys2.get(i-1).x = positions.get(i-1).x;
            keys2.get(i-1).y = positions.get(i-1).y;
        }

        // The list is rebuilt in index order: index 0, the nine shuffled keys, then 10 to 12.
        keys2.add(0, keys.get(0));
        keys2.add(keys.get(10));
        keys2.add(keys.get(11));
        keys2.add(keys.get(12));

        // Tell keyboard to use the new layout.
        try {
            // If the field cannot be replaced, the exception is logged and printed, and the
            // keyboard keeps its old list even though those key objects already carry their new
            // coordinates.
            Field f = keyboard.getClass().getDeclaredField("mKeys");
            f.setAccessible(true);
            f.set(keyboard, null);
            f.set(keyboard, keys2);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/view/NumKeyboardView");
            e.printStackTrace();
        }

        // Invalidating and re-setting the keyboard makes the view redraw keys at their new
        // coordinates.
        invalidateAllKeys();
        this.setKeyboard(keyboard);

    }

    private class KeyPosition{
        int x, y;
        public KeyPosition(int x, int y)
        {
            this.x=x;
            this.y=y;
        }
    }

    PasswordView.YMTEditable editable;

    /**
     * A null argument is ignored, so any earlier target stays in use.
     */
    public void setEditable(PasswordView.YMTEditable editable) {
        if (editable == null) {
            return;
        }

        this.editable = editable;
    }

}
