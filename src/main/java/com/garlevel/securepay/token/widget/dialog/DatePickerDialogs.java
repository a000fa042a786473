/*
 * Builds and shows a year and month picker inside an ActionDialog. Each text view keeps its
 * current number as an Integer tag. The arrow listener steps those tags with wrap-around and
 * rewrites the text, and the confirm listener reads the tags back. create returns the dialog
 * already shown.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.ui.DatePickerLayout;
import com.garlevel.securepay.token.widget.PrimaryButton;
import com.garlevel.securepay.token.widget.SecondaryButton;

import java.util.Locale;

/***
 * 封装日期选择事件
 */
public class DatePickerDialogs {

    public static Dialog create(Context context, int initialYear, int initialMonth, DateSelectListener listener) {
        final ActionDialog dialog = new ActionDialog(context);

        final View layout = new DatePickerLayout(context);
        final TextView monthView = (TextView) layout.findViewById(ResIds.monthText);
        final TextView yearView = (TextView) layout.findViewById(ResIds.yearText);

        // Initial values go through the same setters the arrows use, so both tags exist before any
        // click reads them.
        setYearText(context, yearView, initialYear);
        setMonthText(context, monthView, initialMonth);

        final View.OnClickListener rollListener = new DateAdjustListener(context, monthView, yearView);
        layout.findViewById(ResIds.monthIncrease).setOnClickListener(rollListener);
        layout.findViewById(ResIds.monthDecrease).setOnClickListener(rollListener);
        layout.findViewById(ResIds.yearIncrease).setOnClickListener(rollListener);
        layout.findViewById(ResIds.yearDecrease).setOnClickListener(rollListener);

        // Cancel is bound first and so sits left of confirm. Both are bound before showButtons, so
        // both reach the row.
        dialog.bindButton(new DismissClickListener(dialog), StringIds.cancel, new SecondaryButton(context));
        dialog.bindButton(new DateConfirmClickListener(listener, yearView, monthView, dialog), StringIds.confirm,
                new PrimaryButton(context));
        dialog.showButtons();
        dialog.setMessage(StringIds.datePickerTitle);
        dialog.addContentView(layout);
        dialog.show();

        return dialog;
    }

    private static void setMonthText(Context context, TextView view, int month) {
        // The text uses the StringIds.monthFormat pattern in the default locale, while the tag
        // keeps the bare number.
        String monthText = String.format(Locale.getDefault(), StringIds.monthFormat, month);
        view.setText(monthText);
        view.setTag(month);
    }

    private static void setYearText(Context context, TextView view, int year) {
        // The text is a plain decimal with no grouping, and the tag keeps the number.
        view.setText(year + "");
        view.setTag(year);
    }

    static void incrementMonth(Context context, TextView tv) {
        Integer monthOfYear = (Integer) tv.getTag();
        // Wraps 12 to 1. The check is exact equality, so a start value outside 1 to 12 just keeps
        // counting.
        monthOfYear = (monthOfYear == 12) ? 1 : monthOfYear + 1;
        setMonthText(context, tv, monthOfYear);
    }

    static void decrementMonth(Context context, TextView tv) {
        Integer monthOfYear = (Integer) tv.getTag();
        // Wraps 1 to 12.
        monthOfYear = (monthOfYear == 1) ? 12 : monthOfYear - 1;
        setMonthText(context, tv, monthOfYear);
    }

    static void incrementYear(Context context, TextView tv) {
        Integer year = (Integer) tv.getTag();
        // Years cycle through 2013 to 2099, wrapping 2099 to 2013. A year outside that range only
        // moves by one.
        year = (year == 2099) ? 2013 : year + 1;
        setYearText(context, tv, year);
    }

    static void decrementYear(Context context, TextView tv) {
        Integer year = (Integer) tv.getTag();
        // Wraps 2013 down to 2099.
        year = (year == 2013) ? 2099 : year - 1;
        setYearText(context, tv, year);
    }
}
