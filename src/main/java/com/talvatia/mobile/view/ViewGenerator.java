/*
 * Builds the keyboard views in code, with no layout resources: a vertical panel with a row holding
 * a text field and a confirm button, above an empty three-column grid, plus the key cells for that
 * grid. Callers find the field, button and grid by the tags set on them and fill the grid with
 * cells from getKeyBoardItem.
 */
package com.talvatia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 乱序键盘的视图，在代码中生成：输入框（tag "showEdit"）、确定按钮（"confirm"）和按键网格（"grid"）
 */
public final class ViewGenerator {
    private static final int KEY_TEXT_SIZE = 22;

    private ViewGenerator() {
    }

    public static View getKeyBoardPopLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#D5D8DC"));
        LinearLayout top = new LinearLayout(context);
        EditText edit = new EditText(context);
        edit.setTag("showEdit");
        edit.setBackgroundColor(Color.WHITE);
        edit.setTextColor(Color.BLACK);
        // Width 0 with weight 1 gives the field all of the row's width that the button does not
        // take.
        top.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setTag("confirm");
        confirm.setText("确定");
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#1E88E5"));
        top.addView(confirm);
        layout.addView(top);
        GridView grid = new GridView(context);
        grid.setTag("grid");
        // Three columns with 2-pixel gaps; the grid sets no background, so the panel's grey shows
        // through the gaps as separator lines.
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(2);
        grid.setVerticalSpacing(2);
        layout.addView(grid);
        return layout;
    }

    public static View getKeyBoardItem(Context context, String text) {
        return getKeyBoardItem(context, text, KEY_TEXT_SIZE);
    }

    public static View getKeyBoardItem(Context context, String text, int textSize) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(Color.WHITE);
        key.setGravity(Gravity.CENTER);
        // 52 dp converted to pixels for this display, e.g. 104 px at density 2.0, so keys keep the
        // same physical height on any screen.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                context.getResources().getDisplayMetrics());
        // AbsListView.LayoutParams is the type GridView expects for its item views; the width
        // fills the column.
        key.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return key;
    }

    /**
     * 以 color 显示文字的按键
     */
    public static View getKeyBoardItem(Context context, String color, String text) {
        // Starts from the default 22 sp cell and changes only the text color; parseColor throws on
        // a color string it cannot parse.
        TextView key = (TextView) getKeyBoardItem(context, text);
        key.setTextColor(Color.parseColor(color));
        return key;
    }
}
