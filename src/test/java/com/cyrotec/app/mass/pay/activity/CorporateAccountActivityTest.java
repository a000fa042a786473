/*
 * Walks the corporate account page through its states: the add form prefilled with the company
 * name, the test-amount check after binding, the bound view, and the form again after unbinding.
 * page is set by each test, and the helpers type into it, feed it answers from the pages it opens,
 * commit, and tap popup buttons. The second test makes PayServer answer the bind call with an
 * already bound account, so the page opens straight at the amount check.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.LocationEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class CorporateAccountActivityTest {
    private CorporateAccountActivity page;

    @Before
    public void attach() {
        Host.attach();
    }

    /** Bind the account, verify the test amount, view it, unbind it: the add form shows again. */
    @Test
    public void bindVerifyViewAndUnbind() {
        page = Host.start(CorporateAccountActivity.class, new Intent());
        assertEquals("示例农产品有限公司", text(R.id.et_company_name));
        // The bank picker answers with an id and a name, and the location picker with a
        // LocationEntity.
        pick(R.id.tv_bank_name, new Intent().putExtra("result_extra_bank_id", 5).putExtra("result_extra_bank_name", "招商银行"));
        pick(R.id.tv_bank_loction, new Intent().putExtra("result_extra_location", new LocationEntity(11, 1101, 0)));
        type(R.id.et_bank_full_name, "招商银行北京分行营业部");
        type(R.id.et_corporate_account, "110902345699999");
        commit();

        // With this amount the check passes in the test data, and the page moves to the bound
        // view.
        type(R.id.et_amt, "0.23");
        commit();
        assertEquals("对公账户已认证", text(R.id.tv_status_text));
        assertEquals("尾号：9999", text(R.id.tv_account_no));

        page.findViewById(R.id.btn_action).performClick();
        // Unbinding asks for confirmation in a dialog before the form shows again.
        tapInPopup("确认");
        assertEquals("示例农产品有限公司", text(R.id.et_company_name));
    }

    @Test
    public void aWrongTestAmountFailsTheCheck() throws Exception {
        PayServer.getInstance().answer("ymtpay_bankcard/bind_company", new JSONObject(
                "{\"payload\":{\"bank_id\":5,\"branch_bank_name\":\"招商银行北京分行\",\"account_no\":\"110902345699999\",\"province_id\":11,\"city_id\":1101}}"));
        page = Host.start(CorporateAccountActivity.class, new Intent());
        type(R.id.et_amt, "0.22");
        commit();
        // A wrong amount shows the failure text and turns the action button into re-adding the
        // account.
        assertEquals("打款金额不正确，请重新添加对公账户", text(R.id.tv_fail_info));
        assertEquals("重新添加对公账户", text(R.id.btn_action));
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private void commit() {
        page.findViewById(R.id.btn_commit).performClick();
        Host.idle();
    }

    /** Taps the field, and hands back what the host page it opened answers. */
    private void pick(int id, Intent answer) {
        page.findViewById(id).performClick();
        // The answer comes back with result code 1 to the request that the tap started.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, 1, answer);
    }

    private static void tapInPopup(String text) {
        // Taps the button with this text in the latest dialog, then idles so the page can act on
        // it.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        Host.idle();
    }

    /**
     * Searches depth-first and clicks the first Button whose text matches, stopping there. A view
     * that is not a ViewGroup fails the loop test at once, and the method returns false when
     * nothing matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            if (click(((ViewGroup) view).getChildAt(k), text)) {
                return true;
            }
        }
        return false;
    }
}
