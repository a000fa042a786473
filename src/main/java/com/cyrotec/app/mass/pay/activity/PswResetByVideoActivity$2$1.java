/*
 * Handles the result of the video upload started by the submit button. A usable response stores
 * both returned URLs on the activity and continues to the password-reset submission. Any bad
 * response or request failure closes the progress dialog and the activity.
 */
package com.cyrotec.app.mass.pay.activity;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.api.PublishVideoUploadApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class PswResetByVideoActivity$2$1 extends APICallback {
	final PswResetByVideoActivity$2 parent;
	PswResetByVideoActivity$2$1(PswResetByVideoActivity$2 _parent) {
		parent=_parent;
	}


    public void a(IAPIRequest request, IAPIResponse response) {

        PublishVideoUploadApi.PublishVideoUploadResponseV5 result = (PublishVideoUploadApi.PublishVideoUploadResponseV5) response;
        // Both URLs must be present; a missing one counts as a failed upload, the same as a null
        // or error-status response.
        if (result == null || result.isStatusError() || TextUtils.isEmpty(result.url) || TextUtils.isEmpty(result.pre_url)) {
            DialogHelper.dismissProgressDialog();
            parent.activity.finish();
        } else {
            // Keeping the URLs lets a later submit skip the upload, since the click handler checks
            // these two fields.
            parent.activity.videoUrl = result.url;
            parent.activity.videoPreviewUrl = result.pre_url;
            // 提交找回密码
            parent.activity.submitFindPsw();
        }
    }


    @Override
    public void a(int thrown, String errString, Header[] headers) {
        super.a(thrown, errString, headers);
        DialogHelper.dismissProgressDialog();
        ToastUtil.a("上传视频服务暂不可用，请稍后重试");
        parent.activity.finish();
    }

}
