/*
 * Base AsyncTask whose background step reports to ThreadMonitor and then passes the params, cast
 * to JSONObject[], to doTask, which subclasses override; the default returns null.
 */
package com.garlevel.base.iprouter.task;

import android.os.AsyncTask;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import org.json.JSONObject;

public abstract class IPBaseTask extends AsyncTask {
	protected JSONObject doTask(JSONObject... paramArrayOfJSONObject) {
		return null;
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfJSONObject) {
		ThreadMonitor.preRunAction("com/garlevel/base/iprouter/task/IPBaseTask", "AsyncTask");
		return doTask((JSONObject[]) paramArrayOfJSONObject);
	}

}
