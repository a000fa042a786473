package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EwalletYmtBankListActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    @Test
    public void opensWithItsTitleAndNoBankYet() {
        EwalletYmtBankListActivity activity = Host.start(EwalletYmtBankListActivity.class, EwalletYmtBankListActivity.getIntent2Me(null));
        assertEquals(activity.getString(R.string.ymt_receiving_bank_title),
                activity.getTitleBar().getTitleView().getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_ymt_receiving_bank)).getCount());
    }
}
