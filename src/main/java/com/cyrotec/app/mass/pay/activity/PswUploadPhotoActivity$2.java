/*
 * Preview listener for the back-of-ID photo, mirroring the hand-held one. refreshGv ignores its
 * index: it drops the uploaded address, restores the prompt, empties the image and disables the
 * upload button. retry does nothing.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.plugin.common.view.ShowBigBitmapPopPublish;

class PswUploadPhotoActivity$2 implements ShowBigBitmapPopPublish.RefreshGvListener {
    final PswUploadPhotoActivity activity;

    PswUploadPhotoActivity$2(PswUploadPhotoActivity activity) {
        this.activity = activity;
    }

    public void refreshGv(int videoIndex) {
        // 删除该身份证照片
        this.activity.backPhotoUrl = null;
        this.activity.backPhotoText.setText(PayApp.getInstance().getString(R.string.up_pic));
        this.activity.backPhotoText.setVisibility(View.VISIBLE);
        // With no drawable left, the next tap on this row opens the album instead of the preview.
        this.activity.backPhotoImage.setImageDrawable(null);
        this.activity.uploadButton.setEnabled(false);
    }

    public void retry(VideoPicPreviewEntity entity) {

    }
}
