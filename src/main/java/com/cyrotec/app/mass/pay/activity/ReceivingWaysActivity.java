/*
 * Screen for choosing where received payments go, an e-wallet or a bank card, with a default
 * checkbox and a confirm button. Creation runs through EventHandler.aroundOnCreate into
 * onCreateBody. That method sets the layout and title, turns the right-hand title button into a
 * link to the order list, looks up the views and fills the two HTML tips. Clicks pass through
 * aroundOnClick and aroundViewClick before dispatchClick. dispatchClick keeps the two choice
 * checkboxes exclusive and sets the confirm button's text to match the choice.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 专门用于实现收款途径的设置
 */
@PageName(value = "支付密码安全|支付密码安全页面")
@PageID(value = "page_receiving_ways")
public class ReceivingWaysActivity extends YMTPayActivity implements View.OnClickListener {

    /**
     * Made once by initStaticParts; each onCreate or onClick call builds its own JoinPoint from
     * them.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * All filled by initViews during onCreateBody; every handler that reads them assumes creation
     * has finished.
     */
    private LinearLayout ewalletLayout;
    private CheckBox ewalletCheckBox;
    private TextView ewalletText;
    private TextView ewalletTipText;
    private LinearLayout bankcardLayout;
    private CheckBox bankcardCheckBox;
    private TextView bankcardText;
    private TextView bankcardTipText;
    private CheckBox defaultCheckBox;
    private Button confirmButton;

    static {
        initStaticParts();
    }

    /**
     * The signature strings name onCreate(Bundle) and onClick(View) of this class as public void
     * methods.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ReceivingWaysActivity.java", ReceivingWaysActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.pay.activity.ReceivingWaysActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 37);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.pay.activity.ReceivingWaysActivity",
                "android.view.View", "v", "", "void"), 74);
    }

    /**
     * Order matters: the superclass onCreate first, then the layout. initViews must come before
     * the listener and tip lines, which use the fields it fills and would throw
     * NullPointerException before it.
     */
    static final void onCreateBody(ReceivingWaysActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_receiving_ways);
        activity.setTitleText(PayApp.getInstance().getString(R.string.checkstand_receive_ways));
        activity.getRightBtn().setText(PayApp.getInstance().getString(R.string.checkstand_receive_ways_order_details));
        // The right-hand title button gets its own listener, so its clicks never reach this
        // activity's onClick.
        activity.getRightBtn().setOnClickListener(new ReceivingWaysActivity$1(activity));
        //初始化上面定义的所有view控件
        activity.initViews();
        //监听check box被选中的效果
        activity.ewalletLayout.setOnClickListener(activity);
        activity.bankcardLayout.setOnClickListener(activity);

        // The tip strings are HTML resources, rendered into styled text by Html.fromHtml.
        activity.ewalletTipText.setText(Html.fromHtml(PayApp.getInstance().getString(R.string.checkstand_receive_to_ewallet_tip)));
        activity.bankcardTipText.setText(Html.fromHtml(PayApp.getInstance().getString(R.string.checkstand_receive_to_bankcard_tip)));
        activity.bankcardTipText.setOnClickListener(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same wrapping as onClick: AjcClosure1 unpacks the activity, bundle and join point in
        // this order and runs onCreateBody.
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, savedInstanceState, point};
        handler.aroundOnCreate(((AroundClosure) new ReceivingWaysActivity$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    /**
     * Each checkbox's own clicks come here too, alongside the row clicks set in onCreateBody, so
     * tapping the box or the row gives the same result.
     */
    private void initViews() {
        ewalletLayout = (LinearLayout) findViewById(R.id.ll_receiving_to_ewallet);
        ewalletCheckBox = (CheckBox) findViewById(R.id.cb_receive_to_ewallet);
        ewalletText = (TextView) findViewById(R.id.tv_receive_to_ewallet);
        ewalletTipText = (TextView) findViewById(R.id.tv_receive_to_ewallet_tip);
        bankcardLayout = (LinearLayout) findViewById(R.id.ll_receiving_to_bankcard);
        bankcardCheckBox = (CheckBox) findViewById(R.id.cb_receive_to_bankcard);
        bankcardText = (TextView) findViewById(R.id.tv_receive_to_bankcard);
        bankcardTipText = (TextView) findViewById(R.id.tv_receive_to_bankcard_tip);
        defaultCheckBox = (CheckBox) findViewById(R.id.cb_setdefault);
        confirmButton = (Button) findViewById(R.id.btn_receiving_comfirm);

        bankcardCheckBox.setOnClickListener(this);
        ewalletCheckBox.setOnClickListener(this);
    }

    /**
     * Makes the two choices exclusive by setting both boxes explicitly. Example: with the bank
     * card checked, a tap on the e-wallet row checks e-wallet, unchecks the bank card and sets the
     * e-wallet confirm text. A second tap on the e-wallet box leaves it checked, since
     * setChecked(true) runs after the box's own toggle.
     */
    static final void dispatchClick(ReceivingWaysActivity activity, View v, JoinPoint point) {

        switch (v.getId()){
            case R.id.ll_receiving_to_ewallet:
            case R.id.cb_receive_to_ewallet:
                activity.ewalletCheckBox.setChecked(true);
                activity.bankcardCheckBox.setChecked(false);
                activity.confirmButton.setText(PayApp.getInstance().getString(R.string.checkstand_receive_to_ewallet_confirm));
                break;
            case R.id.ll_receiving_to_bankcard:
            case R.id.cb_receive_to_bankcard:
                activity.bankcardCheckBox.setChecked(true);
                activity.ewalletCheckBox.setChecked(false);
                activity.confirmButton.setText(PayApp.getInstance().getString(R.string.checkstand_receive_to_bankcard_confirm));
                break;
            // Other ids, such as the clickable bank-card tip, fall through with no change.
            default:
                break;
        }

    }

    /**
     * Middle click layer: wraps dispatchClick in AjcClosure3 for aroundViewClick, after
     * aroundOnClick has run the outer layer.
     */
    static final void onClickAdvice(ReceivingWaysActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {activity, v, point};
        handler.aroundViewClick(((AroundClosure) new ReceivingWaysActivity$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Throwables from either layer are rethrown unchanged through sneakyThrow.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundOnClick(((AroundClosure) new ReceivingWaysActivity$AjcClosure5(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the Throwable unchecked; T is inferred at the call site, so onClick needs no throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, since super can't be used from a
     * static method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
