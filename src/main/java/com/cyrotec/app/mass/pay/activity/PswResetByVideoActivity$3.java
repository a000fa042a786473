/*
 * Click handler that starts the OCR flow and hands it the activity's password field, only while
 * the video card reports STATE_NONE; in other states the click does nothing.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class PswResetByVideoActivity$3 implements View.OnClickListener {
	final PswResetByVideoActivity activity;
	PswResetByVideoActivity$3(PswResetByVideoActivity _activity) {
		activity=_activity;
	}

    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        if (activity.videoCardView.getCardStatus() == PswResetByVideoActivity.STATE_NONE) {
            PluginWorkHelper.setPsw4Ocr(activity.psw);
            PluginWorkHelper.goOcr(1);
        }

    }

}
