/*
 * Asks a router service for the preferred IP of a domain and records the answer in IPRouterInfo.
 * doTask skips the request with "noFresh" when currentIp already matches the stored IP, and
 * otherwise POSTs an empty body to the requestParams URL. handleResult checks the reply's "sign"
 * against an HMAC of its data with empty values dropped. A failed call to the primary router is
 * retried once against the backup. A valid "ok" reply stores preferedIp directly, or else pings
 * each IP in ipList in parallel through FastestIpTestTask, which uses the two shared collections
 * below.
 */
package com.garlevel.base.iprouter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterInfo;
import com.garlevel.base.iprouter.conn.HmacHelper;
import com.garlevel.base.iprouter.conn.IPHttpRequest;
import com.garlevel.base.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPRouterTask extends IPBaseTask {
	Context context;
	String domain;
	private String currentIp;
	private String requestParams;
	/**
	 * Concurrent collections, because each FastestIpTestTask runs on
	 * AsyncTask.THREAD_POOL_EXECUTOR and writes into them.
	 */
	ConcurrentHashMap<String, Long> ipLatencyMap = new ConcurrentHashMap();
	List<String> pendingIps = new CopyOnWriteArrayList();

	@Override
	protected synchronized JSONObject doTask(JSONObject... paramArrayOfJSONObject) {
		// A non-empty currentIp equal to the stored IP means there is nothing to refresh.
		if (currentIp != null && !TextUtils.isEmpty(currentIp) && IPRouterInfo.getInstance(context).getIp(domain).equals(currentIp)) {
			try {
				return new JSONObject().put("result", "noFresh");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		} else {
			// requestParams is passed as the URL argument; the empty string is the POST body.
			JSONObject jsonObject = IPHttpRequest.requestJson("", requestParams, false);
			return jsonObject;
		}
	}

	protected synchronized void handleResult(JSONObject jsonObject) {
		super.onPostExecute(jsonObject);
		// "noFresh" keeps the stored IP: nothing was fetched.
		if (jsonObject != null && "noFresh".equals(jsonObject.optString("result"))) {
			return;
		}
		boolean signValid = true;

		if (jsonObject == null || jsonObject.optString("sign", null) == null) {
			IPRouterInfo.getInstance(context).removeIp(domain);
		}
		try {
			if (jsonObject == null || jsonObject.optString("sign", null) == null) {
				signValid = false;
				// retry with the backup router address when the primary one failed
				if (requestParams != null) {
					// Only a failure on the primary URL retries, and the new task holds the backup
					// URL, so a failing backup does not start another task.
					if (requestParams.equals(IPRouterHelper.getInstance().getPrimaryRouterUrl())) {
						new IPRouterTask(context, domain, currentIp, IPRouterHelper.getInstance().getBackupRouterUrl()).execute(new JSONObject[0]);
					}
				}
			} else if (jsonObject.getString("sign") != null) {
				String sign = jsonObject.getString("sign");

				JSONObject _data = NBSJSONObjectInstrumentation.init("" + jsonObject.getJSONObject("data"));
				// Keys with empty values are collected first and removed afterwards, because
				// removing them while iterating keys() could break the iteration.
				List<String> listWaitRemove = new ArrayList<String>();
				for (Iterator<String> iterator = _data.keys(); iterator.hasNext(); ) {
					String key = iterator.next();
					if (TextUtils.isEmpty(_data.getString(key))) {
						listWaitRemove.add(key);
					}
				}

				for (int i = 0; i < listWaitRemove.size(); i++) {
					_data.remove(listWaitRemove.get(i));
				}

				if (!HmacHelper.verifySign(sign, HmacHelper.computeSign(_data))) {
					signValid = false;
				} else {
					signValid = true;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			signValid = false;
		}

		if (signValid) {
			try {
				// getString and getJSONObject throw when "code", "data" or a field is missing; the
				// catch below then leaves the stored IP unchanged.
				if (jsonObject.getString("code") != null && !"ok".equals(jsonObject.getString("code"))) {
					IPRouterInfo.getInstance(context).removeIp(domain);
				} else {
					if (jsonObject.getString("code") != null && "ok".equals(jsonObject.getString("code")) && jsonObject.getJSONObject("data") != null &&
						jsonObject.getJSONObject("data").getString("preferedIp") != null) {
						String preferedIp = jsonObject.getJSONObject("data").getString("preferedIp");

						// An empty preferedIp falls through: the stored IP is removed and the
						// ipList race decides.
						if (!TextUtils.isEmpty(preferedIp)) {
							IPRouterInfo.getInstance(context).setIp(domain, preferedIp);
							return;
						}

						IPRouterInfo.getInstance(context).removeIp(domain);

						if (jsonObject.getJSONObject("data").getString("ipList") != null) {
							// "a,b" gives two entries, so two tasks are started and each one is
							// told to expect 2 results.
							List<String> ipList = Arrays.asList(jsonObject.getJSONObject("data").getString("ipList").split(","));
							int size = ipList.size();
							LogUtil.logDebug("TAG", "----" + size + "--");
							for (int m = 0; m < size; m++) {
								LogUtil.logDebug("TAG", "----" + size + "--" + m);
								// The empty domain only reaches IPTestTask; the fastest IP is
								// stored under owner.domain.
								new FastestIpTestTask(this, context, "", ipList.get(m).toString(), size).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject[0]);
							}
						}
					} else {
						IPRouterInfo.getInstance(context).removeIp(domain);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The arguments are, in order, the domain, the IP currently in use, and the router URL used by
	 * doTask.
	 */
	public IPRouterTask(Context paramContext, String paramString1, String paramString2, String paramString3) {
		this.context = paramContext;
		this.domain = paramString1;
		this.currentIp = paramString2;
		this.requestParams = paramString3;
		LogUtil.logDebug("TAG", "----" + domain + "--" + currentIp);
	}

	/**
	 * Overrides IPBaseTask's version, so ThreadMonitor.preRunAction is not called for this task.
	 */
	@Override
	protected Object doInBackground(Object[] paramArrayOfJSONObject) {
		return doTask((JSONObject[]) paramArrayOfJSONObject);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object param) {
		// param is the JSONObject, or null, that doTask returned.
		handleResult((JSONObject) param);
	}

}
