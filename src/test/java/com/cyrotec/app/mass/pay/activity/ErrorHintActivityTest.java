/*
 * Robolectric tests of ErrorHintActivity built from getIntent2Me, checking that the title, hint
 * and button texts reach their views and what a button tap does with or without a listener.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ErrorHintActivityTest {
    /**
     * Each listener appends its arguments here, and JUnit makes a new test instance for every
     * test, so the buffer starts empty each time.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void attach() {
        Host.attach();
    }

    @Test
    public void showsTheHintAndHandsTheTapToItsListener() {
        ActivityController<ErrorHintActivity> page = Robolectric.buildActivity(ErrorHintActivity.class, ErrorHintActivity.getIntent2Me(null,
                "银行卡列表", "暂未获取到认证信息", "去认证", (status, key) -> calls.append(status).append(key))).setup();
        ErrorHintActivity activity = page.get();
        assertEquals("银行卡列表", activity.getTitleBar().getTitleView().getText().toString());
        assertEquals("暂未获取到认证信息", ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        TextView button = activity.findViewById(R.id.btn_confirm);
        assertEquals("去认证", button.getText().toString());

        button.performClick();
        // The expected text is only "0", so the tap must pass a status that prints as 0 and a key
        // that appends nothing.
        assertEquals("0", calls.toString());
        // Handing the tap to the listener also finishes the page.
        assertTrue(activity.isFinishing());
        page.destroy();
    }

    @Test
    public void theListenerOutlivesARotation() {
        ActivityController<ErrorHintActivity> page = Robolectric.buildActivity(ErrorHintActivity.class, ErrorHintActivity.getIntent2Me(null,
                "", "", "", (status, key) -> calls.append(status))).setup();
        // The tap goes to the rebuilt instance, so seeing "0" shows the listener still reaches the
        // buffer after recreation.
        page.recreate();
        page.get().findViewById(R.id.btn_confirm).performClick();
        assertEquals("0", calls.toString());
    }

    @Test
    public void withoutAListenerTheButtonLeavesThePageOpen() {
        // The one-argument getIntent2Me sets no listener, and the tap must then leave the page
        // running.
        ErrorHintActivity activity = Host.start(ErrorHintActivity.class, ErrorHintActivity.getIntent2Me(null));
        activity.findViewById(R.id.btn_confirm).performClick();
        assertFalse(activity.isFinishing());
    }
}
