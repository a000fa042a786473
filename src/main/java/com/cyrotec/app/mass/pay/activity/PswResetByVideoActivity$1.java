/*
 * Broadcast receiver that closes its activity when an incoming intent passes the OCR-result action
 * check.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PswResetByVideoActivity$1 extends BroadcastReceiver {
	final PswResetByVideoActivity activity;
	PswResetByVideoActivity$1(PswResetByVideoActivity _activity) {
		activity=_activity;
	}

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored; the intent's action is passed to endsWith on the literal.
        if (intent != null && "ocr_got_result".endsWith(intent.getAction())) {
            activity.finish();
        }
    }
}
