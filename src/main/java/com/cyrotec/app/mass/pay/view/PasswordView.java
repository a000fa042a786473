/*
 * Shows a six-digit password as a row of masked cells inside a bordered box, while the digits
 * themselves sit in a hidden zero-size text view. Callers edit the value through the YMTEditable
 * handle from getEditable(). Each insert, append or delete rebuilds the string, and refreshDisplay
 * then cuts it to six characters, puts a mask character in each filled cell and reports incomplete
 * or complete to the password listener. A click on the row focuses the hidden view and asks the
 * keyboard listener to show a keyboard. The constructor must run initState before setupLayout,
 * because the layout uses the drawables and the cell array created there.
 */
package com.cyrotec.app.mass.pay.view;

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
 * 实际输入密码的view
 */
public class PasswordView extends LinearLayout {
    /**
     * Number of cells and the most characters kept. It is also the length filter on the hidden
     * view and the count that triggers onPasswordComplete.
     */
    private final static int PASSWORD_LENGTH = 6;
    private final static int DEFAULT_TEXT_SIZE = 19;
    private final static String MASK_CHAR = "●";
    /**
     * Holds the real digits in its own text field. It is added with a 0 by 0 size, so it can take
     * focus and input but is never seen.
     */
    MyTextView inputView;
    // 色值颜色-
    private static final int DEFAULT_STROKE_COLOR = 0xaa888888;
    private static final int WHITE_COLOR = 0xffffffff;
    private static final int BLACK_COLOR = 0xff000000;
    private ColorStateList textColor = ColorStateList.valueOf(BLACK_COLOR);
    private int textSize = DEFAULT_TEXT_SIZE;
    private int dividerWidth = 1;
    private int strokeColor = DEFAULT_STROKE_COLOR;
    private int fillColor = WHITE_COLOR;
    /**
     * One drawable shared by all six dividers. It is built once from strokeColor, so changing
     * strokeColor later does not recolor them.
     */
    private Drawable cellBackground;
    /**
     * Outer box: the fill colour with a stroke of dividerWidth, set as this layout's background.
     */
    private Drawable containerBackground;
    /**
     * One display cell per password position; cell i shows a mask when the password has more than
     * i characters.
     */
    private TextView[] cells;
    private PasswordView.OnPasswordChangedListener passwordListener;
    PasswordView.OnKeyBoardShowListener keyBoardShowListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initState has to run first, since setupLayout uses containerBackground and buildCells
        // writes into cells, and both are null until then.
        initState(context);
        setupLayout(context);
    }

    private void initState(Context context) {
        // Field initializers have already run by now, so these drawables use the default stroke,
        // fill and divider width.
        cellBackground = new ColorDrawable(strokeColor);
        containerBackground = createBorderDrawable();
        cells = new TextView[PASSWORD_LENGTH];
    }

    private void setupLayout(Context context) {
        super.setBackgroundDrawable(containerBackground);
        if (Build.VERSION.SDK_INT >= 11) {
            // setShowDividers exists from API 11 on. The dividers here are real child views, so
            // the layout's own dividers are turned off.
            setShowDividers(SHOW_DIVIDER_NONE);
        }
        setOrientation(HORIZONTAL);

        buildCells(context);
    }

    private void buildCells(Context context) {
        // 首先，最下面的，用于显示数字的textView
        inputView = new MyTextView(context);
        styleCell(inputView);
        // Zero width and height keep the input view in the hierarchy and focusable while
        // invisible. It is the first child, ahead of the cells.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        // 把这个textView添加进去
        addView(inputView, layoutParams);
        // 设置数字个数的过滤器
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Each pass adds a divider and then a cell, so the children run input, divider, cell,
        // divider, cell and so on. That gives six dividers, the first against the left border.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            View divider = new View(context);
            // 分割线，根据不同的文件，自定义设置分割线的宽窄
            LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dividerWidth, (LayoutParams.MATCH_PARENT));
            // Top and bottom margins equal to the stroke width keep each divider inside the border
            // stroke.
            layoutParams2.setMargins(0, dividerWidth, 0, dividerWidth);
            divider.setBackgroundDrawable(cellBackground);
            addView(divider, layoutParams2);

            TextView cell = new TextView(context);
            styleCell(cell);
            // Width 0 with weight 1 splits the row's width equally among the six cells.
            addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        // This goes through the overridden setOnClickListener, which installs clickListener
        // whatever is passed.
        setOnClickListener(clickListener);
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 40 px at scaledDensity 3.0 is 13.33, plus
     * 0.5 gives 13.
     */
    public int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * dp 转 px
     */
    public int dp2px(Context context, int dp) {
        // Same half-up rounding: 15 dp at density 1.5 is 22.5, plus 0.5 gives 23 px.
        double px = dp * context.getResources().getDisplayMetrics().density;
        return (int) (px + 0.5);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        // Example: 14 sp at scaledDensity 2.75 is 38.5, plus 0.5 gives 39 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    // 设置field与inputView样式一致
    private void styleCell(TextView cell) {
        // 数字的颜色
        if (textColor != null) {
            cell.setTextColor(textColor);
        }
        // setTextSize(float) takes sp units, so the default 19 means 19 sp.
        cell.setTextSize(textSize);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(Color.TRANSPARENT);
        cell.setSingleLine(true);
    }

    // 紧框样式
    private GradientDrawable createBorderDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(dividerWidth, strokeColor);
        return drawable;
    }

    public interface YMTEditable {
        YMTEditable insert(CharSequence text);

        YMTEditable append(String text);

        YMTEditable delete(int st, int en);

        void clear();

        int length();
    }

    /**
     * Keeps the password in a private string instead of TextView's buffer. getText and toString
     * return an empty string and getEditableText returns null, so reading this view through
     * TextView methods never exposes the digits.
     */
    class MyTextView extends TextView implements YMTEditable {
        private String text = "";

        public MyTextView(Context context) {
            super(context);
        }

        public MyTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public CharSequence getText() {
            return "";
        }

        @Override
        public Editable getEditableText() {
            return null;
        }

        @Override
        public YMTEditable delete(int st, int en) {
            // Removes en characters starting at st; when that range reaches the end, everything
            // from st on is dropped. Example: on "1234", delete(3, 1) finds 3 >= 4 false, so text
            // becomes "123", a one-character backspace. On "1234", delete(1, 1) gives "134".
            // Nothing is removed when st is past the last character or en is 0, but the display is
            // still refreshed.
            if (st >= 0 && en > 0 && text.length() - 1 >= st) {
                if (text.length() - 1 >= st + en) {
                    text = text.substring(0, st)
                            + text.substring(st + en);
                } else {
                    text = text.substring(0, st);
                }
            }
            refreshDisplay(text);
            return this;
        }

        @Override
        public void clear() {
            // Resets only the string and leaves the cells and the listener alone; resetDisplay
            // pairs it with clearing the cells.
            text = "";
        }

        @Override
        public YMTEditable append(String text) {
            if (text != null) {
                // Adds at the end; refreshDisplay then cuts anything past six characters.
                this.text += text;
            }
            refreshDisplay(this.text);
            return this;
        }

        @Override
        public YMTEditable insert(CharSequence text) {
            if (text != null) {
                // Puts the new text in front of the current value, not at a cursor.
                this.text = text + this.text;
            }
            refreshDisplay(this.text);
            return this;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public String toString() {
            return "";
        }

        public YMTEditable getYMTEditable() {
            return this;
        }
    }

    public String getPassWord() {
        // Reads the inner view's private field, which Java allows because MyTextView is an inner
        // class of this one.
        return inputView.text;
    }

    private void resetDisplay() {
        inputView.clear();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cells[i].setText("");
        }
    }

    /**
     * Clears the value and the cells without calling the password listener.
     */
    public void clear() {
        resetDisplay();
    }

    private void refreshDisplay(String text) {
        // resetDisplay also empties inputView.text, so the incoming string is the only copy until
        // it is written back below.
        resetDisplay();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        char[] chars = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            // Caps at six characters: "1234567" fills all six cells and stores "123456".
            if (i >= PASSWORD_LENGTH)
                break;
            builder.append(chars[i]);
            cells[i].setText(MASK_CHAR);
        }
        inputView.text = builder.toString();
        if (passwordListener != null) {
            // Uses the length of the incoming string, not the cut one. 1 to 5 characters report
            // incomplete, exactly 6 report complete, and a longer string reports neither. An empty
            // string has already returned above without any callback.
            if (chars.length > 0 && chars.length < PASSWORD_LENGTH) {
                passwordListener.onPasswordIncomplete(getPassWord());
            } else if (chars.length == PASSWORD_LENGTH) {
                passwordListener.onPasswordComplete(getPassWord());
            }
        }
    }

    public PasswordView.YMTEditable getEditable() {
        // Returns the inner view itself, so edits through this handle change the password and
        // redraw the cells directly.
        return inputView.getYMTEditable();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.passwordListener = listener;
    }

    public void setOnKeyBoardShowListener(OnKeyBoardShowListener listener) {
        this.keyBoardShowListener = listener;
    }

    // 密码输入完成
    public interface OnPasswordChangedListener {
        void onPasswordIncomplete(String password);
        void onPasswordComplete(String password);
    }

    public interface OnKeyBoardShowListener {
        void onKeyBoardShow();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // A click that comes too soon after the previous one is dropped. The instrumentation
            // exit call runs on both paths to close the matching enter call.
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/pay/view/PasswordView$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Focus is enabled before requestFocus, because requestFocus has no effect on a view
            // that is not focusable.
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
            inputView.requestFocus();
            if (keyBoardShowListener != null) {
                keyBoardShowListener.onKeyBoardShow();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Any touch listener passed in is discarded.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The argument is ignored and clickListener is always kept, so outside code cannot replace
        // the focus-and-show-keyboard behaviour.
        super.setOnClickListener(clickListener);
    }

    /**
     * 异或加密
     */
    private String xorString(String content) {
        if (!TextUtils.isEmpty(content)) {
            byte[] b = content.getBytes();
            for (int i = 0; i < b.length; i++) {
                b[i] ^= 0x65;
            }
            return new String(b);
        }
        return "";
    }
}
