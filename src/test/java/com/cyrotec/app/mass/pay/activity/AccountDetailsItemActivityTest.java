/*
 * Opens the single-record page with an entity that carries only a serial number, then checks the
 * fields the page fills. The amount, type and remark shown are never set on the entity, so the
 * page has to fill them from the serial number. Type 1 shows a ledger entry together with the
 * balance after it, and type 2 shows an order with the balance row hidden.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailsEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsItemActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** A ledger entry shows with the balance after it, an order without. */
    @Test
    public void showsOneRecordInFull() {
        // Serial L0003 with type 1 shows an income of +288.00 and a balance after it of 1,788.00.
        AccountDetailsItemActivity entry = open("L0003", 1);
        assertEquals("+288.00", text(entry, R.id.tv_trade_income));
        assertEquals("收入", text(entry, R.id.tv_trade_type));
        assertEquals("1,788.00", text(entry, R.id.tv_trade_balance));
        assertEquals("订单货款转入", text(entry, R.id.tv_remark));

        AccountDetailsItemActivity order = open("T0002", 2);
        assertEquals("-100.00", text(order, R.id.tv_trade_income));
        assertEquals("提现", text(order, R.id.tv_trade_type));
        // For type 2 the whole ll_balance row is GONE, not only its text.
        assertEquals(View.GONE, order.findViewById(R.id.ll_balance).getVisibility());
    }

    /**
     * Builds the entity with nothing but serial_no, so each page must load the rest of the record
     * itself.
     */
    private static AccountDetailsItemActivity open(String serialNo, int type) {
        AccountDetailsEntity entity = new AccountDetailsEntity();
        entity.serial_no = serialNo;
        return Host.start(AccountDetailsItemActivity.class, AccountDetailsItemActivity.getIntent2Me(null, entity, type));
    }

    /**
     * Reads a TextView's text as a String for comparison.
     */
    private static String text(AccountDetailsItemActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
