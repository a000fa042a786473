/*
 * Replaces TextView's own line wrapping: onLayout wraps each paragraph by measured width, one
 * character at a time, and resizes the height for the new line count. onDraw draws every character
 * on its own and widens the gaps so a line fills the width, except the last line of each
 * paragraph, which is placed by the align setting. needsSplit, set by onTextChanged, or a width
 * change makes onLayout wrap again. Clicks within 500 ms of the last accepted one are swallowed.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** 自动换行的TextView，可实现两端对齐 **/
public class AutoSplitTextView extends TextView {
    /**
     * Only affects paragraph-end lines; every other line is stretched across the full width.
     */
    public enum Align {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    private List<String> lines = new ArrayList<String>();
    /**
     * Indexes into lines of each paragraph's last line, which onDraw draws without stretching.
     */
    private List<Integer> justifiedLines = new ArrayList<Integer>();
    private Align align = Align.ALIGN_LEFT;
    private boolean needsSplit = true;
    private float lineSpacing;
    private int viewWidth;
    /**
     * Time in milliseconds of the last click that performClick let through.
     */
    private long lastClickTime =0 ;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // TextView的Width要在onLayout方法中才能得到
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (needsSplit || width != viewWidth) {
            viewWidth = width;

            String text = this.getText().toString();
            TextPaint paint = this.getPaint();

            // The height holds the lines shown so far: the TextView's own at first, then this
            // view's last wrap.
            int shownLines = lines.isEmpty() ? this.getLineCount() : lines.size();
            lines.clear();
            justifiedLines.clear();

            // Each newline-separated paragraph is wrapped on its own, so no wrapped line spans a
            // newline.
            String[] originLines = text.split("\\n");
            for (String line : originLines) {
                splitLines(paint, line);
            }

            // 重新计算控件高度
            int height = this.getHeight() + this.getLineHeight()
                    * (lines.size() - shownLines);
            // For example, a height of 100 with line height 20, going from 2 shown lines to 4,
            // becomes 140.
            setHeight(height);

            // Wrapping runs again when the text or the width changes.
            needsSplit = false;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsSplit = true;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = this.getDrawableState();

        Paint.FontMetrics fm = paint.getFontMetrics();
        Layout layout = this.getLayout();
        if (layout == null) {
            return;
        }

        viewWidth = getMeasuredWidth();
        lineSpacing = fm.descent - fm.ascent;
        // The row step is the font's ascent-to-descent height times the layout's spacing
        // multiplier, plus its spacing add.
        lineSpacing = lineSpacing * layout.getSpacingMultiplier()
                + layout.getSpacingAdd();
        float y = this.getTextSize();

        // 控件竖直居中
        if ((this.getGravity() & 0x1000) == 0) {
            y += (lineSpacing - y) / 2;
        }

        int leftPadding = this.getPaddingLeft();
        int rightPadding = this.getPaddingRight();
        // The width is worked out again here as the measured width minus padding, the same width
        // onLayout wrapped to.
        viewWidth = viewWidth - leftPadding - rightPadding;

        for (int i = 0; i < lines.size(); i++) {
            float lineY = i * lineSpacing + y;

            String str = lines.get(i);
            float x = leftPadding;
            float width = paint.measureText(str); // 该字符串的长度
            // Extra gap after each character: a 200 px area, a line measuring 180 px and 11
            // characters give 2 px per gap.
            float xx = (viewWidth - width) / (str.length() - 1);
            // Lines in justifiedLines get no extra gap; center and right alignment shift them by
            // half or all of the unused width.
            if (justifiedLines.contains(i)) {
                xx = 0; // 段落末行不做两端对齐
                if (align == Align.ALIGN_CENTER) {
                    x += (viewWidth - width) / 2;
                } else if (align == Align.ALIGN_RIGHT) {
                    x += (viewWidth - width);
                }
            }

            for (int index = 0; index < str.length(); index++) {
                // Each character's x is the measured width of the text before it plus one extra
                // gap for each preceding character.
                float charX = paint.measureText(str.substring(0, index)) + index * xx;
                canvas.drawText(str.substring(index, index + 1), charX + x, lineY, paint);
            }
        }
    }

    /**
     * 设置对齐方式
     *
     * @param align
     */
    public void setAlign(Align align) {
        this.align = align;
        invalidate();
    }

    /**
     * 按控件宽度将一段文字拆分成多行
     */
    private void splitLines(Paint paint, String text) {
        // An empty paragraph keeps a blank row in lines and returns before it is recorded in
        // justifiedLines.
        if (text.length() == 0) {
            lines.add("\n");
            return;
        }

        StringBuffer sb = new StringBuffer("");
        int start = 0, end;
        for (end = 0; end < text.length(); end++) {
            // When the text from start through end no longer fits, the buffer becomes a line and
            // the current character opens the next one: 12 characters with 5 fitting give lines of
            // 5, 5 and 2.
            if (paint.measureText(text.substring(start, end + 1)) > viewWidth) {
                lines.add(sb.toString()); // 添加一行
                sb = new StringBuffer();
                start = end;// 下一行截取的开始字符
            }
            sb.append(text.charAt(end));// 进行添加一个字符操作
        }

        if (sb.length() > 0) {
            lines.add(sb.toString());
        }

        // 记录段落的最后一行，绘制时不做两端对齐
        justifiedLines.add(lines.size() - 1);
    }

    @Override
    public boolean performClick() {
        //如果500毫秒内按钮激活过了，则不再激活button
        long currentClick = System.currentTimeMillis();
        // Within 500 ms the click is consumed, returning true without running the click handling.
        if (currentClick - lastClickTime > 500) {
            lastClickTime = currentClick;
            return super.performClick();
        } else {
            return true;
        }
    }
}
