/*
 * Callback for the delete request sent after the user confirms in the popup. Both outcomes
 * re-enable the action button that $2$1 disabled before sending, and both close the progress
 * dialog. A page reload through the fragment's page controller happens only for a completed
 * response without a status error. Unlike the $1$1 callback, a failure shows no toast.
 */
package com.cyrotec.app.mass.pay.fragment;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.apache.http.Header;

class CorporateAccountDetailFragment$2$1$1 extends APICallback<AccountDetailsApi.CorporateAccountDelResponse> {

    final CorporateAccountDetailFragment$2$1 outer;

    CorporateAccountDetailFragment$2$1$1(CorporateAccountDetailFragment$2$1 listener) {
        this.outer = listener;
    }

    @Override
    public void completedResponse(IAPIRequest request, AccountDetailsApi.CorporateAccountDelResponse response) {
        onDeleteResponse(request, response);
    }

    public void onDeleteResponse(IAPIRequest request, AccountDetailsApi.CorporateAccountDelResponse response) {
        // Re-enabling comes first, so the button is usable again even when the response carries a
        // status error.
        this.outer.outer.fragment.actionButton.setEnabled(true);
        DialogHelper.dismissProgressDialog();
        if (!response.isStatusError()) {
            this.outer.outer.fragment.pageController.refreshPageData();
        }
    }

    @Override
    public void failedResponse(int statusCode, String content, Header[] headers) {
        // The base class handling runs before this screen's own cleanup.
        super.failedResponse(statusCode, content, headers);
        DialogHelper.dismissProgressDialog();
        this.outer.outer.fragment.actionButton.setEnabled(true);
    }
}
