package com.garlevel.securepay.token.widget.dialog;

/**
 * Hears the date picker's confirm.
 */
public interface DateSelectListener {

    /**
     * Year and month may be null if the picker's tags were never set.
     */
    void onDateSelected(Integer year, Integer month);
}
