/*
 * Tests the address list and the address editor against the pay server's seeded addresses. One
 * test makes a new default, checks it moves to the top, and checks that tapping a row returns it
 * as the selection. Another saves a new address through the location chooser and finds it as the
 * last used address and at the end of the list. The last checks the editor's name and phone rules.
 * fill sets the two contact fields the editor tests share.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.OrderPrefrences;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The address and payer lists, and their editing. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAdressTest {
    private PayApp app;

    @Before
    public void attach() {
        app = Host.attach();
    }

    @Test
    public void aNewDefaultComesFirstAndATappedAddressIsSelected() {
        ShippingAdressManageActivity page = Host.start(ShippingAdressManageActivity.class, ShippingAdressManageActivity.getIntent2Me(app, "1", "0"));
        ListView list = page.findViewById(R.id.lv_shipping_adress);
        // Two addresses are seeded.
        assertEquals(2, list.getAdapter().getCount());
        // the default one comes first once an address was used; the other is made the default
        int other = ((ShippingAdressEntity) list.getAdapter().getItem(0)).is_default == 1 ? 1 : 0;
        // The non-default row gets the tap, so the test works in either seeded order.
        list.getAdapter().getView(other, null, list).findViewById(R.id.rl_default_adress).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        ShippingAdressEntity first = (ShippingAdressEntity) list.getAdapter().getItem(0);
        assertEquals("王建国", first.name);
        // After the change the new default, 王建国, sits first.
        assertEquals(1, first.is_default);

        // Tapping a row selects it and sets the result the caller reads.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(ShippingAdressManageActivity.RESULT_ADRESS_SELECTED, shadowOf(page).getResultCode());
        // Checked by id: the selected extra is the first row's address.
        assertEquals(first.id, ((ShippingAdressEntity) shadowOf(page).getResultIntent().getParcelableExtra("selected_adress")).id);
    }

    @Test
    public void aNewAddressIsSavedRememberedAndListed() {
        ShippingAdressEditActivity edit = Host.start(ShippingAdressEditActivity.class, ShippingAdressEditActivity.getIntent2Me(app, 1, true));
        fill(edit, "赵小红", "13511112222");
        edit.findViewById(R.id.et_shipping_adress).performClick();
        // Tapping the location field asks for a chooser for result.
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The chooser answers with code 1, a location id and the full region name.
        shadowOf(edit).receiveResult(chooser, 1, new Intent().putExtra("result_extra_location_id", 440305)
                .putExtra("result_extra_location_fullname", "广东省深圳市南山区"));
        ((EditText) edit.findViewById(R.id.et_shipping_adress_detail)).setText("科技园1号");
        edit.findViewById(R.id.btn_save).performClick();
        Host.idle();
        // Saving adds the address and returns RESULT_ADDED.
        assertEquals(ShippingAdressEditActivity.RESULT_ADDED, shadowOf(edit).getResultCode());
        // The saved address is remembered as the last used one; 303 is the id it got.
        assertEquals(303, OrderPrefrences.getInstance().getLastUsedAddress().id);

        ShippingAdressManageActivity page = Host.start(ShippingAdressManageActivity.class, ShippingAdressManageActivity.getIntent2Me(app, "1", "1"));
        ListView list = page.findViewById(R.id.lv_shipping_adress);
        // Index 2 comes after the two seeded addresses.
        ShippingAdressEntity added = (ShippingAdressEntity) list.getAdapter().getItem(2);
        // The list keeps the region and the street apart: 广东省深圳市南山区 plus 科技园1号.
        assertEquals("广东省深圳市南山区科技园1号", added.rough_location + added.detailed_location);
    }

    @Test
    public void anEmptyNameOrAWrongPhoneIsRefused() {
        ShippingAdressEditActivity edit = Host.start(ShippingAdressEditActivity.class, ShippingAdressEditActivity.getIntent2Me(app, 2, false));
        fill(edit, "", "13511112222");
        // An empty name is refused before the phone is checked.
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写2个字以上的姓名", ShadowToast.getTextOfLatestToast());
        // 2351111222 has ten digits and starts with 2, unlike the eleven-digit 13511112222
        // accepted above.
        fill(edit, "赵小红", "2351111222");
        // The second save comes a second of looper time after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        // Neither refused save closes the editor.
        assertFalse(edit.isFinishing());
    }

    private static void fill(ShippingAdressEditActivity edit, String name, String phone) {
        ((EditText) edit.findViewById(R.id.et_shipping_customer_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_shipping_customer_phone)).setText(phone);
    }
}
