package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;

/**
 * Stand-in for the host app's full-size picture popup: it shows the picture over the page in
 * front, with a button that removes it from the page ({@link RefreshGvListener#refreshGv}).
 */
public class ShowBigBitmapPopPublish {

    public ShowBigBitmapPopPublish(String path, final int index, final RefreshGvListener listener) {
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        ImageView image = new ImageView(activity);
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        new AlertDialog.Builder(activity).setView(image)
                .setPositiveButton("删除", (dialog, which) -> listener.refreshGv(index))
                .setNegativeButton("关闭", null)
                .show();
    }

    /** Told when the user removes the picture shown. */
    public interface RefreshGvListener {
        void refreshGv(int index);

        void retry(VideoPicPreviewEntity entity);
    }
}
