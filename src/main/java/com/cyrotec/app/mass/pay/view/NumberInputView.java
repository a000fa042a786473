/*
 * Box-style entry field for a fixed number of digits (maxLength, 6 by default) that keeps the
 * digits in its own StringBuilder rather than in TextView text. Digits arrive as key events from
 * the soft keyboard, which the view requests as a number keyboard and shows on creation and on
 * every touch. Each change triggers invalidate, and onDraw draws one rounded border split into
 * maxLength cells with a digit centred in each. Once a full set of digits is drawn and a listener
 * is registered, onDraw copies and clears the digits, asks to hide the keyboard and passes the
 * copy to onComplete. showInputMethodFailed clears the digits and reopens the keyboard for another
 * try.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.R;

public class NumberInputView extends TextView {
    /**
     * Cell size starts from dimension resources in init. onMeasure replaces it when it is given an
     * exact size.
     */
    private int cellWidth;
    private int cellHeight;
    private int textSize;
    private int maxLength = 6;

    InputMethodManager inputMethodManager;

    StringBuilder number = new StringBuilder();

    private Paint borderPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    /**
     * A value of 0 means not yet computed. onDraw fills it in once.
     */
    private float baseline = 0;

    private NumberCompleteLisitener listener;
    private int textColor;
    private int borderColor;

    /**
     * Styled attributes are read by index: 1 is the digit count, 2 the text colour and 0 the
     * border colour.
     */
    public NumberInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberInputView);
            maxLength = typedArray.getInteger(1, 6);
            textColor = typedArray.getColor(2, getContext().getResources().getColor(R.color.color_333333));
            borderColor = typedArray.getColor(0, getContext().getResources().getColor(R.color.color_fafafa));
            typedArray.recycle();
        }

        init();
    }

    /**
     * Without attributes, maxLength stays 6 and both text and border use color_333333.
     */
    public NumberInputView(Context context) {
        super(context);
        textColor = getContext().getResources().getColor(R.color.color_333333);
        borderColor = getContext().getResources().getColor(R.color.color_333333);
        init();
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberInputView);
            maxLength = typedArray.getInteger(1, 6);
            textColor = typedArray.getColor(2, getContext().getResources().getColor(R.color.color_333333));
            borderColor = typedArray.getColor(0, getContext().getResources().getColor(R.color.color_333333));
            typedArray.recycle();
        }
        init();
    }

    /**
     * Runs after the colours are resolved, so the paints pick them up. Focusable in touch mode
     * lets the view take focus and receive key events from the soft keyboard.
     */
    private void init() {
        this.cellWidth = this.getContext().getResources().getDimensionPixelSize(R.dimen.px_96);
        this.cellHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.px_96);
        this.textSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.px_60);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        number = new StringBuilder();
        setFocusableInTouchMode(true);
        showInputMethod();
    }

    /**
     * With an exact width, the cells divide it evenly. Example: 600 px and maxLength 6 gives
     * cellWidth 100. AT_MOST and UNSPECIFIED both use maxLength * cellWidth and ignore the offered
     * size. An exact height becomes the cell height.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth = 0, finalHeight = 0;
        int defaultWidth = getDefaultWidth();
        int defaultHeight = getDefaultHeight();

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                finalWidth = widthSize;
                cellWidth = finalWidth / maxLength;
                break;
            case MeasureSpec.AT_MOST:
                finalWidth = defaultWidth;
                break;
            default:
                finalWidth = defaultWidth;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                finalHeight = heightSize;
                cellHeight = finalHeight;
                break;
            case MeasureSpec.AT_MOST:
                finalHeight = defaultHeight;
                break;
            default:
                finalHeight = defaultHeight;
                break;
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    private int getDefaultWidth() {
        return maxLength * cellWidth;
    }

    private int getDefaultHeight() {
        return cellHeight;
    }

    protected void onDraw(Canvas canvas) {
        drawBorders(canvas);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        if (baseline == 0) {
            // Centres the font box vertically. Example: height 96, font top -56 and bottom 14 give
            // fontHeight 70, so the baseline is 96 - 13 - 14 = 69. It is not recomputed if the
            // height later changes.
            baseline = getHeight() - (getHeight() - fontHeight) / 2 - fontMetrics.bottom;
        }

        int textY = (int) baseline;
        if (!TextUtils.isEmpty(number)) {
            if (number.length() > maxLength) {
                number.delete(maxLength, number.length() - 1);
            }
            for (int i = 0; i < number.length(); i++) {
                // Each digit is centred in its cell. Example: cellWidth 100 and i = 2 give x =
                // 250, with the paint aligned to CENTER.
                canvas.drawText(number.charAt(i) + "", i * cellWidth + cellWidth / 2, textY, textPaint);
            }
        }

        // Completion is checked while drawing. Digits are cleared before the callback, so the next
        // draw starts empty. Without a listener, a full set of digits stays on screen.
        if (listener != null && number.length() >= maxLength) {
            String numberInput = String.valueOf(number);
            if (!TextUtils.isEmpty(number)) {
                number.delete(0, number.length());
            }
            hideInputMethodDelayed();
            listener.onComplete(numberInput);
        }
    }

    public void setLisitener(NumberCompleteLisitener lisitener) {
        this.listener = lisitener;
    }

    private void drawBorders(Canvas canvas) {
        float rx = 10;
        float ry = 10;

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()),rx,ry,borderPaint);

        // Draws maxLength - 1 separators. Six cells of width 100 give lines at 100, 200, 300, 400
        // and 500.
        for (int i = 1; i < maxLength; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, cellHeight, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch asks again for the soft keyboard, before the normal TextView handling.
        showInputMethod();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delete and the digits 0 to 9 change the value, and super still sees every key.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (number.length() > 0) {
                number.deleteCharAt(number.length() - 1);
                invalidate();
            }
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (number.length() < maxLength) {
                // The digit is keyCode - KEYCODE_0, so KEYCODE_7 appends 7. Digits beyond
                // maxLength are dropped.
                number.append(keyCode - KeyEvent.KEYCODE_0);
                invalidate();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Requests a number keyboard from the input method.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return super.onCreateInputConnection(outAttrs);
    }

    public interface NumberCompleteLisitener {
        void onComplete(String number);
    }

    public String getCurrentNumber() {
        return number.toString();
    }

    /**
     * Replaces the current digits and cuts longer input to maxLength, so "12345678" with maxLength
     * 6 becomes "123456". postInvalidate allows calls from any thread.
     */
    public void setCurrentNumber(String number) {
        if (!TextUtils.isEmpty(this.number)) {
            this.number.delete(0, this.number.length());
        }
        if(!TextUtils.isEmpty(number)) {
            if (number.length()>maxLength) {
                number = number.substring(0,maxLength);
            }
            this.number.append(number);
        }
        this.postInvalidate();
    }

    public void showInputMethod() {
        // Posting defers the request to the view's message queue, so it runs on the UI thread
        // after the current construction or event finishes.
        post(() -> {
            inputMethodManager.viewClicked(NumberInputView.this);
            inputMethodManager.showSoftInput(NumberInputView.this, InputMethodManager.SHOW_FORCED); // 强制显示键盘
        });

    }

    /**
     * 用户输入密码失败的处理
     * 密码输错时进行的处理，清空之前数据并唤醒键盘
     */
    public void showInputMethodFailed() {
        post(() -> {
            if (!TextUtils.isEmpty(number)) {
                number.delete(0, number.length());
            }
            invalidate();
            inputMethodManager.viewClicked(NumberInputView.this);
            inputMethodManager.showSoftInput(NumberInputView.this, InputMethodManager.SHOW_FORCED); // 强制显示键盘
        });
    }

    private void hideInputMethodDelayed() {
        // Also posted, so the keyboard is hidden after the current draw pass instead of during it.
        post(() -> {
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(NumberInputView.this.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // 窗口失去焦点时隐藏键盘
        if (!hasWindowFocus && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(NumberInputView.this.getWindowToken(), 0);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
