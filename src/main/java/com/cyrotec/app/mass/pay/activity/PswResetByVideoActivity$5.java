/*
 * Click handler that opens the video verification page through the native page jump manager and
 * waits for its result under request code 11.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class PswResetByVideoActivity$5 implements View.OnClickListener {
	final PswResetByVideoActivity activity;
	PswResetByVideoActivity$5(PswResetByVideoActivity _activity) {
		activity=_activity;
	}


    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        try {
            activity.startActivityForResult(NativePageJumpManager.a().a(activity.d(), "ymtpage://com.cyrotec.app.mass/advance_verify_vedio?from_page=find_psw"), 11);
        } catch (NativePageJumpManager.NullReturnException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }

}
