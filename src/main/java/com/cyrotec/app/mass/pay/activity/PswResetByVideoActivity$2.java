/*
 * Click handler for the submit action. It uploads the recorded video first when either stored URL
 * is missing, and otherwise submits the password reset at once with the URLs already held.
 */
package com.cyrotec.app.mass.pay.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.plugin.common.api.PublishVideoUploadApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

class PswResetByVideoActivity$2 implements View.OnClickListener {
	final PswResetByVideoActivity activity;
	PswResetByVideoActivity$2(PswResetByVideoActivity _activity) {
		activity=_activity;
	}


    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        // 提交修改
        if (TextUtils.isEmpty(activity.videoUrl) || TextUtils.isEmpty(activity.videoPreviewUrl)) {
            //上传视频
            ArrayList<String> imgUrls = new ArrayList<>();

            // The dialog stays up until the upload callback either dismisses it on failure or
            // moves on to the submission.
            DialogHelper.showProgressDialog(activity.d());
            // Uploads the local video file together with an empty image list.
            PublishVideoUploadApi.PublishVideoUploadRequestV5 uploadRequest = new PublishVideoUploadApi.PublishVideoUploadRequestV5(activity.videoFilePath, imgUrls, 6);
            activity.i.a(uploadRequest, new PswResetByVideoActivity$2$1(this));

        } else {
            activity.submitFindPsw();
        }

    }

}
