/*
 * Callback for a request whose success marks the activity RESULT_OK and finishes it.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class PswResetByVideoActivity$4 extends APICallback {
	final PswResetByVideoActivity activity;
	PswResetByVideoActivity$4(PswResetByVideoActivity _activity) {
		activity=_activity;
	}


    public void a(IAPIRequest request, IAPIResponse response) {
        DialogHelper.dismissProgressDialog();
        // An error status only dismisses the dialog and returns, leaving the activity open with no
        // result set.
        if (response.isStatusError()) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }


    @Override
    public void a(int thrown, String errString, Header[] headers) {
        // A transport failure shows a toast and closes the dialog but does not finish the
        // activity, unlike the upload failure path.
        super.a(thrown, errString, headers);
        ToastUtil.a("服务暂不可用，请稍后重试");
        DialogHelper.dismissProgressDialog();
    }

}
