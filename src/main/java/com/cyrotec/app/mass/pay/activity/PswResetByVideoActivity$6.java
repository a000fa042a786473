/*
 * Click handler that opens the video player for the recorded file, passing the local file path, a
 * fixed file type of 1 and the preview path, with request code 12.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class PswResetByVideoActivity$6 implements View.OnClickListener {
	final PswResetByVideoActivity activity;
	PswResetByVideoActivity$6(PswResetByVideoActivity _activity) {
		activity=_activity;
	}


    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        PluginWorkHelper.jumpForResult("video_play" + "?filePathOrUrl=" + activity.videoFilePath + "&videoFileType=1" + "&videoPreviewImgUrl=" + activity.videoPreviewPath, 12);
    }

}
