/*
 * Receives the outcome of the corporate-account verify-amount request for its enclosing fragment.
 * Both outcomes dismiss the progress dialog and re-enable the commit button. A completed response
 * calls hideImm when the current activity is a YmtPluginActivity and refreshes the page only when
 * there is no status error. A failure shows a toast.
 */
package com.cyrotec.app.mass.pay.fragment;

import com.cyrotec.app.activityBase.PageEventActivity;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class CorporateAccountVerifyAmtFragment$1 extends APICallback<AccountDetailsApi.CorporateAccountVerifyAmtResponse> {
  /**
   * The enclosing fragment; both callbacks reach its commitButton, and success reaches its
   * controller.
   */
  final  CorporateAccountVerifyAmtFragment fragment;

  CorporateAccountVerifyAmtFragment$1( CorporateAccountVerifyAmtFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void completedResponse(IAPIRequest req, AccountDetailsApi.CorporateAccountVerifyAmtResponse response) {
    DialogHelper.dismissProgressDialog();
    fragment.commitButton.setEnabled(true);
    PageEventActivity pageEventActivity = YMTApp.getApp().getCurrentActivity();
    if (pageEventActivity instanceof YmtPluginActivity) {
      ((YmtPluginActivity) pageEventActivity).hideImm();
    }
    // A response flagged with a status error leaves the page data as it is.
    if (!response.isStatusError()) {
      fragment.controller.refreshPageData();
    }
  }

  @Override
  public void failedResponse(int errCode, String errorString, Header[] headers) {
    // The base handling runs before the dialog and button reset that both paths share.
    super.failedResponse(errCode, errorString, headers);
    DialogHelper.dismissProgressDialog();
    fragment.commitButton.setEnabled(true);
    ToastUtil.show("服务暂不可用，请稍候");
  }
}
