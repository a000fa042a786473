/*
 * Result screen that reads a paid amount and an order number from its launching intent, shows
 * them, and wires two links that open the balance and details screens. onCreate does not do the
 * setup itself. It builds a join point and passes an OnCreateClosure to EventHandler.aroundCreate,
 * and onCreateBody runs only when that closure does. getIntent2Me builds the intent this screen
 * expects, so its extra keys must match the ones onCreateBody reads.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.util.StringUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "提现成功|提现成功页面")
@PageID(value = "page_pos_pay_succ")
public class PosPaySuccActivity extends YMTPayActivity {

    /**
     * Set by the static initializer; onCreate passes it to makeJP on every call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private TextView shouldPayText;
    private TextView orderIdText;
    private TextView checkBalanceText;
    private TextView checkDetailText;
    private ImageView abenImage;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PosPaySuccActivity.java", PosPaySuccActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.pay.activity.PosPaySuccActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 43);
    }

    // Body of onCreate, run through the EventHandler advice.
    static final void onCreateBody(PosPaySuccActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_pos_pay_succ);
        // A missing extra yields 0, so the amount line then shows zero formatted.
        double payAmount = activity.getIntent().getDoubleExtra("payAmount", 0);
        // This is null when absent, and TextView.setText then shows empty text.
        String orderId = activity.getIntent().getStringExtra("pay_number");

        // Views must be bound before the setText and setOnClickListener calls below, or those
        // fields are still null and throw NullPointerException.
        activity.bindViews();
        activity.setTitleText(PayApp.getContext().getString(R.string.checkstand_checkout_pay));
        // The stored amount is divided by 100 before formatting; for example, an extra of 1250.0
        // is formatted as 12.5.
        activity.shouldPayText.setText(PayApp.getContext().getString(R.string.checkstand_checkout_suffix, StringUtil.formatNumber(payAmount / 100)));
        activity.orderIdText.setText(orderId);
        // Each listener keeps this activity so it can start the next screen from it.
        activity.checkBalanceText.setOnClickListener(new PosPaySuccActivity$1(activity));
        activity.checkDetailText.setOnClickListener(new PosPaySuccActivity$2(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        // If the advice never runs the closure, super.onCreate, the layout and the listeners are
        // all skipped.
        EventHandler.getInstance().aroundCreate(new PosPaySuccActivity$OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * money must parse as a double, such as "1250". Text that does not parse makes
     * Double.parseDouble throw NumberFormatException, and null throws NullPointerException.
     */
    public static Intent getIntent2Me(Context activity, String money, String orderId) {

        Intent intent = createIntent(PosPaySuccActivity.class);
        // These key names must stay equal to the ones read in onCreateBody.
        intent.putExtra("payAmount", Double.parseDouble(money));
        intent.putExtra("pay_number", orderId);
        return intent;
    }

    /**
     * Called once from onCreateBody after setContentView. findViewById returns null for any id not
     * in the inflated layout.
     */
    private void bindViews() {
        abenImage = (ImageView) findViewById(R.id.iv_aben);
        shouldPayText = (TextView) findViewById(R.id.tv_pos_should_pay);
        orderIdText = (TextView) findViewById(R.id.tv_pos_pay_order_id);
        checkBalanceText = (TextView) findViewById(R.id.tv_check_balance);
        checkDetailText = (TextView) findViewById(R.id.tv_check_detail);
    }

    /**
     * A static method cannot call super.onCreate, so onCreateBody reaches the superclass through
     * this instance method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
