/*
 * Downloads a file on a background thread, then, back on the main thread, unzips it into savePath
 * and deletes the archive. It reports THREAD_FINISHED or THREAD_ERROR to the given handler.
 */
package com.talvatia.mobile.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvatia.mobile.http.HttpDownloader;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.io.File;

public class AppLibTask extends AsyncTask<Void, Void, FileUtils.WRITE_STATUS> {

	private String downLoadUrl = "";
	private String savePath = "";
	private String localFileName = "";
	private Handler handler;

	/**
	 * 消息线程
	 */
	public static final int THREAD_BEGIN = 1, THREAD_FINISHED = 2, THREAD_ERROR = 3;

	public AppLibTask(String downLoadUrl, String savePath, String localFileName, Handler handler) {
		this.downLoadUrl = downLoadUrl;
		this.savePath = savePath;
		this.localFileName = localFileName;
		this.handler = handler;
	}

	@Override
	protected FileUtils.WRITE_STATUS doInBackground(Void... arg0) {
		ThreadMonitor.preRunAction("com/talvatia/mobile/util/AppLibTask", "AsyncTask");
		return HttpDownloader.downFile(downLoadUrl, savePath, localFileName);
	}

	@Override
	protected void onPostExecute(FileUtils.WRITE_STATUS writeStatus) {
		super.onPostExecute(writeStatus);
		// Exactly one message is sent on every path, so the handler always learns the outcome.
		Message message = new Message();
		if (writeStatus == FileUtils.WRITE_STATUS.SUCCESS) {
			// The path is plain concatenation: "/x/lib/" and "a.zip" give "/x/lib/a.zip". savePath
			// therefore needs a trailing separator.
			File file = new File(savePath + localFileName);
			if (UnzipHelper.unzip(file, savePath)) {
				// The archive is deleted only after a successful unzip, and a failed unzip leaves
				// it in place.
				file.delete();
				message.what = THREAD_FINISHED;
				handler.sendMessage(message);
			} else {
				message.what = THREAD_ERROR;
				handler.sendMessage(message);
			}
		} else {
			message.what = THREAD_ERROR;
			handler.sendMessage(message);
		}
	}
}
