/*
 * Callback for the recovery request sent by submitApply. When the request finishes it always
 * closes the progress dialog. Only a successful fetch whose BaseResponse reports no status error
 * returns RESULT_OK and closes the activity; otherwise the screen stays open with both photos, so
 * the user can submit again.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pay.api.BaseResponse;

class PswUploadPhotoActivity$3 implements IAPICallback {
    final PswUploadPhotoActivity activity;

    PswUploadPhotoActivity$3(PswUploadPhotoActivity activity) {
        this.activity = activity;
    }

    public void onRequestStarted(IAPIRequest apiRequest, DataResponse dataResponse) {

    }

    public void onRequestFinished(IAPIRequest apiRequest, DataResponse dataResponse) {
        this.activity.dismissProgressDialog();
        if (dataResponse != null && dataResponse.success) {
            if(dataResponse.responseData != null && !((BaseResponse)dataResponse.responseData).isStatusError()) {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
        }
    }
}
