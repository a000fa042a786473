/*
 * Handles the reply to the delete request sent by the status-4 action button. On completion it
 * closes the shared progress dialog and, if the response has no status error, asks the fragment's
 * page controller to reload. On a transport failure it closes the dialog and shows a toast asking
 * the user to retry later. It reaches the fragment through the click listener that created it.
 */
package com.cyrotec.app.mass.pay.fragment;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class CorporateAccountDetailFragment$1$1 extends APICallback<AccountDetailsApi.CorporateAccountDelResponse> {

    final CorporateAccountDetailFragment$1 outer;

    CorporateAccountDetailFragment$1$1(CorporateAccountDetailFragment$1 listener) {
        this.outer = listener;
    }

    @Override
    public void completedResponse(IAPIRequest request, AccountDetailsApi.CorporateAccountDelResponse response) {
        // Delegates so that all completion handling lives in one public method.
        onDeleteResponse(request, response);
    }

    public void onDeleteResponse(IAPIRequest request, AccountDetailsApi.CorporateAccountDelResponse response) {
        DialogHelper.dismissProgressDialog();
        //删除成功，刷新页面
        if (!response.isStatusError()) {
            // A status error leaves the page as it is and shows no message; only the dialog is
            // closed.
            this.outer.fragment.pageController.refreshPageData();
        }
    }

    @Override
    public void failedResponse(int statusCode, String content, Header[] headers) {
        super.failedResponse(statusCode, content, headers);
        DialogHelper.dismissProgressDialog();
        ToastUtil.show("服务暂不可用，请稍后重试");
    }
}
