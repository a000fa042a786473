/*
 * Builds a centered pair of columns, month first and year second. Each column stacks a + button,
 * an empty text and a - button under the ids it is given. The code that steps and shows the values
 * finds these views by id.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garlevel.securepay.token.model.ResIds;

/**
 * The date picker's content: a month column and a year column, each with a + and a - button.
 */
public class DatePickerLayout extends LinearLayout {

    public DatePickerLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(column(context, ResIds.monthIncrease, ResIds.monthText, ResIds.monthDecrease));
        addView(column(context, ResIds.yearIncrease, ResIds.yearText, ResIds.yearDecrease));
    }

    /**
     * Stacks increase, text and decrease top to bottom; the text takes its size, colour and
     * padding from PaySignView.text and starts empty.
     */
    private static LinearLayout column(Context context, int increase, int text, int decrease) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        Button up = new Button(context);
        up.setId(increase);
        up.setText("+");
        column.addView(up);
        column.addView(PaySignView.text(context, text, ""));
        Button down = new Button(context);
        down.setId(decrease);
        down.setText("-");
        column.addView(down);
        return column;
    }
}
