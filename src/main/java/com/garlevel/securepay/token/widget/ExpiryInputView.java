package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlevel.securepay.token.util.CardNumberFormatter;
import com.garlevel.securepay.token.util.PayUtils;
import com.garlevel.securepay.token.widget.dialog.DatePickerDialogs;
import com.garlevel.securepay.token.widget.dialog.DateSelectListener;

/**
 * A credit card's expiry: shows month and year, and a tap opens the date picker. It starts at this
 * month unless setStartDate gives another.
 */
public class ExpiryInputView extends TextView implements DateSelectListener, View.OnClickListener {
    /**
     * Field initializers run before the constructor body, so show() already sees this month.
     */
    private int year = PayUtils.getCurrentYear();
    private int month = PayUtils.getCurrentMonth();

    public ExpiryInputView(Context context) {
        super(context);
        setOnClickListener(this);
        show();
    }

    public void setStartDate(int year, int month) {
        onDateSelected(year, month);
    }

    @Override
    public void onDateSelected(Integer year, Integer month) {
        this.year = year;
        this.month = month;
        show();
    }

    private void show() {
        // No zero padding: month 3 shows as "3月", not "03月".
        setText(month + "月/" + year + "年");
    }

    @Override
    public void onClick(View v) {
        // The picker opens at the shown date and reports back through onDateSelected.
        DatePickerDialogs.create(getContext(), year, month, this);
    }

    /**
     * The expiry as the bank takes it, MMYY.
     */
    public String getValidString() {
        return CardNumberFormatter.formatValidDate(month, year);
    }

    /**
     * Same value as getValidString.
     */
    public String getExpiryDate() {
        return getValidString();
    }
}
