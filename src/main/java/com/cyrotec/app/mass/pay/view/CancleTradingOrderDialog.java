/*
 * Shows a centred dialog in which a seller rejects (action 302) or a buyer cancels (action 303) a
 * trading order by picking one reason and optionally typing more text. onCreate sizes the window
 * and inflates the layout, then populateReasons picks the title and reason list from
 * actionParams.action, builds one radio button per reason and wires the close, cancel and confirm
 * controls. Tapping a reason stores it in selectedReason. Confirm calls rejectOrder or
 * cancelOrder, which show a progress indicator and post the request; on success they dismiss the
 * dialog and notify the caller's callback or finish the current activity. Once populateReasons has
 * run, each dismissal clears the typed text, the stored reason and the radio check, so reopening
 * the same instance starts empty.
 */
package com.cyrotec.app.mass.pay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.PayPreferences;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.api.TransactionOrderApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.CommonComplainReasonEntity;
import com.cyrotec.app.plugin.common.entity.StatusActionParamsEntity;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.pageevent.PageEventActivity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * Holds the chosen reason and the extra-text field between populateReasons, the confirm handler
 * and the request methods; actionParams supplies the action code, the order id and the optional
 * callback.
 */
public class CancleTradingOrderDialog extends AlertDialog {
    /**
     * Reason from the last tapped radio button; it is null until a reason is tapped and again
     * after each dismissal, and confirm sends nothing while it is null.
     */
    CommonComplainReasonEntity selectedReason;
    /**
     * Looked up in populateReasons; its trimmed text goes with the request as the free-form reason
     * and may be empty.
     */
    EditText reasonInput;
    StatusActionParamsEntity actionParams;

    public CancleTradingOrderDialog(Context context, StatusActionParamsEntity actionParams) {
        // Passing a style makes the dialog wrap the context in a ContextThemeWrapper, which is why
        // showProgress and dismissProgress test getContext() for that type.
        super(context, R.style.ymt_dialog_fullscreen);
        this.actionParams = actionParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the current window attributes and overrides only gravity, width and height, so
        // the other attributes set by the style stay in place.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window win = getWindow();
        lp.copyFrom(win.getAttributes());
        lp.gravity = Gravity.CENTER;
        // Width is a fixed dimension resource and height follows the content, so a longer reason
        // list makes the dialog taller.
        lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.px_678);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Inflated with the app's current activity as context and no parent, so the root's layout
        // params come from setContentView.
        View rootView = View.inflate(BaseYMTApp.getApp().getCurrentActivity(), R.layout.view_cancle_trading_order_pop_up, null);
        setContentView(rootView);
        // Must run after setContentView, because populateReasons finds every view by id inside
        // this content.
        populateReasons();
    }

    /**
     * Can be called again: it clears selectedReason and removes the existing radio buttons before
     * adding new ones, so repeated calls do not stack duplicates, and each call replaces the
     * previous click and dismiss listeners.
     */
    public void populateReasons() {
        selectedReason = null;
        TextView titleTextView = (TextView) findViewById(R.id.tv_title_1);
        ArrayList<CommonComplainReasonEntity> pages = null;
        // Any code other than 302 or 303 keeps the layout's default title and an empty list, so no
        // reason can be picked and confirm only shows the missing-reason toast.
        if (actionParams.action == 302) {
            titleTextView.setText(PayApp.getContext().getString(R.string.cancle_order_seller_title));
            pages = getReasons("seller_cancle_order");
        } else if (actionParams.action == 303) {
            titleTextView.setText(PayApp.getContext().getString(R.string.cancle_order_buyer_title));
            pages = getReasons("buyer_cancle_order");
        } else {
            pages = new ArrayList<CommonComplainReasonEntity>();
        }
        RadioGroup reasonGroup = (RadioGroup) findViewById(R.id.rg_reason);
        reasonInput = (EditText) findViewById(R.id.et_extra_reason);
        TextView confirmTextView = (TextView) findViewById(R.id.tv_confirm);
        TextView rejectTextView = (TextView) findViewById(R.id.tv_cancle);
        ImageView closeImageView = (ImageView) findViewById(R.id.iv_cancle);

        // Removing the old buttons first keeps the group in step with the current list when this
        // method runs more than once.
        reasonGroup.removeAllViews();
        // 添加理由
        for (CommonComplainReasonEntity entity : pages) {
            // Each button is styled in code from dimension and colour resources because it is
            // created here, not inflated; for example, the text size is the px_32 dimension
            // applied as raw pixels through COMPLEX_UNIT_PX.
            RadioButton reasonButton = new RadioButton(getContext());
            reasonButton.setButtonDrawable(R.drawable.selector_rb_button);
            reasonButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.px_32));
            reasonButton.setTextColor(getContext().getResources().getColorStateList(R.color.text_666666_green_selector));
            reasonButton.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.px_8),0,0,0);
            reasonButton.setGravity(Gravity.CENTER_VERTICAL);
            reasonButton.setText(entity.getContent());
            // The entity is stored on the tag, so the click handler can recover which reason was
            // tapped without an index lookup.
            reasonButton.setTag(entity);
            reasonButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Drops a repeat tap that XClickUtil judges too fast, keyed by this listener's
                    // hash code; the instrumentation exit call still runs on this early return so
                    // it pairs with the enter call.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/pay/view/CancleTradingOrderDialog$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The RadioGroup keeps the visual choice single, and this line keeps
                    // selectedReason matched to it.
                    selectedReason = (CommonComplainReasonEntity) v.getTag();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            reasonGroup.addView(reasonButton);
            // The params exist only after addView, and the cast holds because RadioGroup is a
            // LinearLayout whose child params extend LinearLayout.LayoutParams; each button gets
            // the px_33 dimension as top spacing.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) reasonButton.getLayoutParams();
            lp.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.px_33), 0, 0);
            lp.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.px_33);
            reasonButton.setLayoutParams(lp);
        }

        // 关闭弹框
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/view/CancleTradingOrderDialog$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Dismissing triggers the dismiss listener set below, which resets the input and
                // the selection.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rejectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/view/CancleTradingOrderDialog$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The cancel text button behaves like the close icon: it only dismisses and sends
                // no request.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/view/CancleTradingOrderDialog$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Only the reason is required; the typed text may be empty. The dialog stays open
                // while the request runs and closes only on success.
                if (selectedReason != null) {
                    if (actionParams.action == 303) {//买家（采购商）取消订单
                        cancelOrder(actionParams);
                    } else if (actionParams.action == 302) {
                        rejectOrder(actionParams);
                    }
                } else {
                    ToastUtil.show(PayApp.getContext().getString(R.string.cancle_order_reason_null_tip));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Runs on every dismissal, whether from close, cancel, a successful request or the system.
        // reasonGroup is captured by this anonymous class, so the listener keeps working after
        // populateReasons returns.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reasonInput.setText("");
                selectedReason = null;
                reasonGroup.clearCheck();
            }
        });
    }


    /**
     * Picks where to show a spinner from the dialog's context: on a plugin activity directly, on a
     * plugin activity wrapped by a ContextThemeWrapper, or otherwise through DialogHelper on the
     * app's current activity. A ContextThemeWrapper whose base is not a plugin activity shows
     * nothing.
     */
    private void showProgress() {
        Context ctx = getContext();
        if (ctx != null) {
            if (ctx instanceof YmtPluginActivity) {
                ((YmtPluginActivity)ctx).showProgressDialog();
            } else if (ctx instanceof ContextThemeWrapper) {
                ContextThemeWrapper ctw = (ContextThemeWrapper) ctx;
                if (ctw.getBaseContext() instanceof YmtPluginActivity) {
                    ((YmtPluginActivity) ctw.getBaseContext()).showProgressDialog();
                }
            } else {
                DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
            }
        }
    }

    /**
     * Follows the same branches as showProgress, so a spinner is closed the same way it was opened
     * as long as the context is unchanged between the two calls.
     */
    final void dismissProgress() {
        Context ctx = getContext();
        if (ctx != null) {
            if (ctx instanceof YmtPluginActivity) {
                ((YmtPluginActivity)ctx).dismissProgressDialog();
            } else if (ctx instanceof ContextThemeWrapper) {
                ContextThemeWrapper ctw = (ContextThemeWrapper) ctx;
                if (ctw.getBaseContext() instanceof YmtPluginActivity) {
                    ((YmtPluginActivity) ctw.getBaseContext()).dismissProgressDialog();
                }
            } else {
                DialogHelper.dismissDialog();
            }
        }
    }

    /**
     * 拒绝订单
     */
    private void rejectOrder(final StatusActionParamsEntity entity){
        // Captured before the request, so the success path finishes the activity that was current
        // when the request started; the cast expects a PageEventActivity.
        final PageEventActivity currentActivity = (PageEventActivity) BaseYMTApp.getApp().getCurrentActivity();
        showProgress();
        String order_id = "0";
        try {
            order_id = entity.order_id;
        } catch (NumberFormatException e) {
            com.cyrotec.app.tools.classmodifier.LocalLog.log(e, "com/ymt360/app/mass/pay/view/CancleTradingOrderDialog");
            e.printStackTrace();
        }
        // Confirm calls this only after a reason is chosen; if no reason is set, the id sent is 0.
        int reasonId = (selectedReason != null) ? selectedReason.getId() : 0;
        // Sends the order id, the reason id and the trimmed extra text; for example, picking the
        // built-in seller reason 102 and typing nothing sends 102 and an empty string.
        TransactionOrderApi.SellerRejectOrderRequest request = new TransactionOrderApi.SellerRejectOrderRequest(order_id,
                reasonId, reasonInput.getText().toString().trim());
        // The request is tagged with the current stat page from YmtPluginApp.
        API.fetch(request, new APICallback() {
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                // The spinner is closed first on every completed response, whatever its status.
                dismissProgress();
                if (response.isStatusError()) {
                } else {
                    // On success the dialog closes, which runs the reset listener, and the
                    // callback receives true; with no callback, the captured activity is finished
                    // instead.
                    CancleTradingOrderDialog.this.dismiss();
                    if (entity.callBack != null) {
                        entity.callBack.onCallback(true);
                    } else {
                        currentActivity.finish();
                    }
                }
                // Runs only on a status error, so the callback then gets false.
                if (response.isStatusError() && entity.callBack != null) {
                    entity.callBack.onCallback(false);
                }
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                // On a transport failure the dialog stays open with its selection intact, so the
                // user can confirm again; the callback receives false and the base APICallback
                // handling then runs.
                dismissProgress();
                if (entity.callBack != null) {
                    entity.callBack.onCallback(false);
                }
                super.failedResponse(statusCode, content, headers);
            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }

    /**
     * 买家(采购商)取消订单
     */
    final void cancelOrder(final StatusActionParamsEntity entity){
        // Same flow as rejectOrder, but it builds a CancleOrderRequest and passes order_id through
        // directly.
        final PageEventActivity currentActivity = (PageEventActivity) BaseYMTApp.getApp().getCurrentActivity();
        showProgress();
        int reasonId = (selectedReason != null) ? selectedReason.getId() : 0;
        TransactionOrderApi.CancleOrderRequest request = new TransactionOrderApi.CancleOrderRequest(
                entity.order_id, reasonId, reasonInput.getText().toString().trim());
        API.fetch(request, new APICallback() {
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                dismissProgress();
                if (response.isStatusError()) {
                } else {
                    CancleTradingOrderDialog.this.dismiss();
                    if (entity.callBack != null) {
                        entity.callBack.onCallback(true);
                    } else {
                        currentActivity.finish();
                    }
                }
                // Runs only on a status error, so the callback then gets false.
                if (response.isStatusError() && entity.callBack != null) {
                    entity.callBack.onCallback(false);
                }
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                dismissProgress();
                if (entity.callBack != null) {
                    entity.callBack.onCallback(false);
                }
                super.failedResponse(statusCode, content, headers);
            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }

    // 获取拒绝订单或者取消订单理由
    private ArrayList<CommonComplainReasonEntity> getReasons(String type){
        // Starts as an empty list, which is what an unrecognised type returns.
        ArrayList<CommonComplainReasonEntity> pages = new ArrayList<>();
        // 买家(采购商)取消或者卖家拒绝理由
        if ("buyer_cancle_order".equals(type)) {
            // Stored reasons for the type come first; only a null or empty result falls back to
            // the four built-in entries, so a stored list of any length fully replaces them.
            pages = PayPreferences.getInstance().getCommonComplainReasons("buyer_cancle_order");
            if (pages == null || pages.size() == 0) {
                pages = buildBuyerReasons();
            }
        } else if ("seller_cancle_order".equals(type)) {
            // 卖家(供应商)取消的理由
            pages = PayPreferences.getInstance().getCommonComplainReasons("seller_cancle_order");
            if (pages == null || pages.size() == 0) {
                pages = buildSellerReasons();
            }
        }
        return pages;
    }

    /**
     * Built-in seller reasons with ids 101 to 104 in display order; the chosen id reaches the
     * request as reasonId.
     */
    private ArrayList<CommonComplainReasonEntity> buildSellerReasons() {
        ArrayList<CommonComplainReasonEntity> pages = new ArrayList<>();
        final CommonComplainReasonEntity entity1 = new CommonComplainReasonEntity();
        entity1.setType("seller_cancle_order");
        entity1.setId(101);
        entity1.setContent("我们在线下交易了");
        pages.add(entity1);

        final CommonComplainReasonEntity entity2 = new CommonComplainReasonEntity();
        entity2.setType("seller_cancle_order");
        entity2.setId(102);
        entity2.setContent("没现货/已下市");
        pages.add(entity2);

        final CommonComplainReasonEntity entity3 = new CommonComplainReasonEntity();
        entity3.setType("seller_cancle_order");
        entity3.setId(103);
        entity3.setContent("单价谈不拢/运费太贵");
        pages.add(entity3);

        final CommonComplainReasonEntity entity4 = new CommonComplainReasonEntity();
        entity4.setType("seller_cancle_order");
        entity4.setId(104);
        entity4.setContent("买家不想买了");
        pages.add(entity4);

        return pages;
    }

    /**
     * Built-in buyer reasons with ids 201 to 204; their type field holds the same string as the
     * seller list, and this dialog reads only the id and the content.
     */
    private ArrayList<CommonComplainReasonEntity> buildBuyerReasons() {
        ArrayList<CommonComplainReasonEntity> pages = new ArrayList<>();
        final CommonComplainReasonEntity entity1 = new CommonComplainReasonEntity();
        entity1.setType("seller_cancle_order");
        entity1.setId(201);
        entity1.setContent("我们在线下交易了");
        pages.add(entity1);

        final CommonComplainReasonEntity entity2 = new CommonComplainReasonEntity();
        entity2.setType("seller_cancle_order");
        entity2.setId(202);
        entity2.setContent("回复太晚，已买到供应");
        pages.add(entity2);

        final CommonComplainReasonEntity entity3 = new CommonComplainReasonEntity();
        entity3.setType("seller_cancle_order");
        entity3.setId(203);
        entity3.setContent("单价谈不拢/坐地起价");
        pages.add(entity3);

        final CommonComplainReasonEntity entity4 = new CommonComplainReasonEntity();
        entity4.setType("seller_cancle_order");
        entity4.setId(204);
        entity4.setContent("运费太贵");
        pages.add(entity4);

        return pages;
    }

    /**
     * Returns the current choice, which is null before any tap and after each dismissal.
     */
    public CommonComplainReasonEntity getSelectedReason() {
        return selectedReason;
    }
}
