/*
 * Preview listener for the hand-held ID photo. refreshGv ignores its index: it drops the photo's
 * uploaded address, shows the upload prompt again, empties the image and disables the upload
 * button. retry does nothing.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.plugin.common.view.ShowBigBitmapPopPublish;

class PswUploadPhotoActivity$1 implements ShowBigBitmapPopPublish.RefreshGvListener {
    final PswUploadPhotoActivity activity;

    PswUploadPhotoActivity$1(PswUploadPhotoActivity activity) {
        this.activity = activity;
    }

    public void refreshGv(int videoIndex) {
        // 删除该身份证照片
        this.activity.handInPhotoUrl = null;
        this.activity.handInPhotoText.setText(PayApp.getInstance().getString(R.string.up_pic));
        this.activity.handInPhotoText.setVisibility(View.VISIBLE);
        // With no drawable left, the next tap on this row opens the camera instead of the preview.
        this.activity.handInPhotoImage.setImageDrawable(null);
        this.activity.uploadButton.setEnabled(false);
    }

    public void retry(VideoPicPreviewEntity entity) {

    }
}
