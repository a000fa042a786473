/*
 * Holds four device fields that are set one by one, and renders them as a JSON object string
 * through toString.
 */
package com.talvatia.mobile.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，以 JSON 交给支付页面
 */
public class DeviceBean {
	private String devMac, devModel, devSn, sysVersion;

	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	@Override
	public String toString() {
		JSONObject object = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so a field that was never set is
			// left out of the output rather than written as null.
			object.put("devMac", devMac);
			object.put("devModel", devModel);
			object.put("devSn", devSn);
			object.put("sysVersion", sysVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
