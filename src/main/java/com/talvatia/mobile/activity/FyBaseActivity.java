/*
 * Shared base for the payment screens. On creation it rejects an intent whose action is the empty
 * string and registers the activity with FyActivityManager; on destroy it removes it again by
 * class. Subclasses get helpers to confirm abandoning a payment, to check that the launching
 * extras name the expected caller, and to check connectivity. Payment results reach the host
 * through the static FyPay.fyPayCallBack, which may be null, so each use is guarded.
 */
package com.talvatia.mobile.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.util.DialogUtils;
import com.talvatia.mobile.util.NetworkUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public abstract class FyBaseActivity extends Activity {

    protected static final String FROM_ACTIVITY = "from_activity";
    private static HashMap<String, String> dataMap = new HashMap<>();
    public static final String ACTION_PAY = "com.talvatia.mobile.action_pay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before registration, so an activity rejected here throws out of onCreate without
        // ever being added to FyActivityManager.
        checkRequestAction();
        FyActivityManager.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void giveUpPay() {
        // On confirm, it reports cancellation code 0001 with the order bundle, then finishes this
        // activity and calls exitAppaction.
        DialogUtils.showDialog(FyBaseActivity.this, "放弃支付？", "提示",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        dialog.dismiss();
                        if (FyPay.fyPayCallBack != null) {
                            FyPay.fyPayCallBack.onPayComplete("0001", "用户取消支付", OrderBean.getInstance().getmBundle());
                        }
                        FyBaseActivity.this.finish();
                        FyActivityManager.exitAppaction();
                    }
                });
    }

    private void checkCallBackIsNull() {
        if (FyPay.fyPayCallBack == null) {
            DialogUtils.showDialogOneBtn(this, "操作超时，请重新支付", "提示", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    dialog.dismiss();
                    FyActivityManager.exitAppaction();
                }
            });
        }
    }

    private void checkRequestAction() {
        String action = getIntent().getAction();
        // Only an empty string is rejected; a null action passes because equals on the literal
        // returns false for null.
        if ("".equals(action)) {
            throw new IllegalArgumentException("illegal request");
        }
    }

    /**
     * Throws IllegalArgumentException when the intent has no extras or its FROM_ACTIVITY value
     * differs from callActClassName; a missing FROM_ACTIVITY value is null and fails the equals
     * check too.
     */
    protected void checkReqIllegal(String callActClassName) {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            throw new IllegalArgumentException();
        }
        String reqActClassName = extra.getString(FROM_ACTIVITY);
        if (!callActClassName.equals(reqActClassName)) {
            throw new IllegalArgumentException();
        }
    }

    public static void putMap(String key, String value) {
        dataMap.put(key, value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal is keyed by the runtime class rather than by this instance.
        FyActivityManager.removeActivity(this.getClass());
    }

    /**
     * 网络检测，无网络弹出提示
     */
    protected final boolean checkNetwork() {
        // A network type of -1 counts as no connection: a short toast is shown and false is
        // returned so the caller can stop.
        if (NetworkUtil.getNetworkType(this) == -1) {
            Toast.makeText(this, "网络不可用，请链接互联网", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
