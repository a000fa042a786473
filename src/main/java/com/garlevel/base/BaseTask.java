/*
 * Runs one signed JSON service call as an AsyncTask and sends its reply to success, special or
 * error handlers. request picks a private key by the global mode and posts through HttpRequest.
 * onPreExecute shows a progress dialog when progress text was given. onPostExecute passes the
 * reply to handleResult, which closes the dialog and branches on ret_code. Errors either show
 * ret_msg as a toast or pass a notify payload to BaseUtil.deliverResult. addDeviceInfo is a
 * separate helper that fills a request object with device and app fields.
 */
package com.garlevel.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garlevel.base.http.HttpRequest;
import com.garlevel.base.model.RequestParams;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask extends AsyncTask<JSONObject, Integer, JSONObject>
{
  /**
   * Progress text; when it is empty, onPreExecute shows no dialog.
   */
  private String message = "";
  /**
   * Set only when onPreExecute showed a dialog and null otherwise, which is why handleResult
   * checks it before dismissing.
   */
  private Dialog progressDialog;
  protected Context context;
  private static final String TAG = "BaseTask";
  /**
   * Only recorded by request; nothing here reads it back.
   */
  private String serviceName = "";
  /**
   * Set by handleError: true when the reply took the notify route (error_show_mode "1"), false
   * when it fell back to a toast.
   */
  protected boolean showErrorDialog = false;

  public BaseTask(Context context) {
    this.context = context;
    this.message = "";
  }

  /**
   * Resolves a string resource id into the progress text, so the context must already be able to
   * return resources here.
   */
  public BaseTask(Context context, int message)
  {
    this.context = context;
    this.message = this.context.getResources().getString(message);
  }

  public BaseTask(Context context, String message) {
    this.context = context;
    this.message = message;
  }

  /**
   * Records serviceName, then posts requestData with the private key chosen by GlobalInfo's
   * current mode. It returns whatever HttpRequest.postRequest returns.
   */
  protected JSONObject request(JSONObject requestData, String serviceName)
  {
    this.serviceName = serviceName;
    String privateKey = "";
    // Mode 1 uses the alternate key
    if (GlobalInfo.getCurrentMode() == 1)
      privateKey = ConfigConstants.rsaPrivateKeyAlt;
    else {
      privateKey = ConfigConstants.rsaPrivateKey;
    }

    // HttpRequest gets the application context, not the task's own context.
    return HttpRequest.postRequest(this.context.getApplicationContext(), requestData, serviceName, privateKey, false);
  }

  /**
   * Dismisses any progress dialog first, then dispatches on ret_code. "0000" goes to onSuccess,
   * "8888" goes to onSpecialResult, and anything else goes to handleError, including a missing
   * code, which is read as "". A null result only closes the dialog and calls no handler.
   */
  protected void handleResult(JSONObject result)
  {
    super.onPostExecute(result);
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    if (result == null) {
      return;
    }
    String retCode = result.optString("ret_code", "");
    if (retCode.equals("0000")) {
      onSuccess(result);
    } else if (retCode.equals("8888")) {
      onSpecialResult(result);
    } else {
      handleError(result);
    }
  }

  /**
   * Called on the main thread, and only when ret_code is "0000".
   */
  public abstract void onSuccess(JSONObject paramJSONObject);

  /**
   * Does nothing by default; override it to handle ret_code "8888".
   */
  public void onSpecialResult(JSONObject result)
  {
  }

  /**
   * Code "1144" is dropped with no toast or notify, and showErrorDialog keeps its old value.
   * Otherwise error_show_mode "1" takes the notify route, and any other value, absent included,
   * shows ret_msg as a toast.
   */
  public void handleError(JSONObject result) {
    String retCode = result.optString("ret_code");
    String errorShowMode = result.optString("error_show_mode");

    if ("1144".equals(retCode))
    {
      return;
    }

    if ("1".equals(errorShowMode)) {
      this.showErrorDialog = true;
      handleNotify(result);
    } else {
      this.showErrorDialog = false;
      showErrorToast(result);
    }
  }

  public void showErrorToast(JSONObject result)
  {
    String retMessage = result.optString("ret_msg");
    // An absent ret_msg is read as empty text.
    ToastUtil.showToastText(this.context, retMessage, 0);
  }

  /**
   * Delivers exactly one JSON object: pay_notify parsed as JSON if it is non-empty, else
   * sign_notify parsed, else the result itself. For example, pay_notify "" and sign_notify
   * "{"a":1}" deliver {"a":1}. When both are empty, or the chosen string is not valid JSON,
   * error_show_mode is removed from result before result is delivered.
   */
  public void handleNotify(JSONObject result)
  {
    String payNotify = result.optString("pay_notify");
    String signNotify = result.optString("sign_notify");

    if ((TextUtils.isEmpty(payNotify)) && (TextUtils.isEmpty(signNotify)))
    {
      if (result.has("error_show_mode")) {
        result.remove("error_show_mode");
      }
      BaseUtil.deliverResult(result);
    } else {
      try {
        // pay_notify wins when both strings are present.
        JSONObject tempResult = NBSJSONObjectInstrumentation.init(TextUtils.isEmpty(payNotify) ? signNotify : payNotify);
        BaseUtil.deliverResult(tempResult);
      } catch (JSONException e) {
        if (result.has("error_show_mode")) {
          result.remove("error_show_mode");
        }
        BaseUtil.deliverResult(result);
      }
    }
  }

  // Adds device and app details to the request under "basicSettingDomain"
  public void addDeviceInfo(JSONObject paramObj)
  {
    JSONObject obj = paramObj;
    if (!(obj instanceof JSONObject)) {
      obj = new JSONObject();
    }

    // Optional fields go in only when non-empty. imei_request, ver_sdk, os_sdk, net_type and
    // machine_id are put without that check.
    JSONObject basicSettingDomain = new JSONObject();
    try {
      RequestParams requestParams = RequestParams.getInstance();
      basicSettingDomain.put("imei_request", requestParams.getImei());
      String imsi = requestParams.getImsi();
      if (!TextUtils.isEmpty(imsi)) {
        basicSettingDomain.put("imsi_request", imsi);
      }
      String mac = requestParams.getMac();
      if (!TextUtils.isEmpty(mac)) {
        basicSettingDomain.put("mac_request", mac);
      }
      String appVersion = requestParams.getAppVersion();
      if (!TextUtils.isEmpty(appVersion)) {
        basicSettingDomain.put("ver_app", appVersion);
      }
      // Fixed SDK version text, not read from RequestParams.
      basicSettingDomain.put("ver_sdk", "4.0.6");

      String latitude = requestParams.getLatitude();
      if (!TextUtils.isEmpty(latitude)) {
        basicSettingDomain.put("latitude", latitude);
      }
      String longitude = requestParams.getLongitude();
      if (!TextUtils.isEmpty(longitude)) {
        basicSettingDomain.put("longitude", longitude);
      }
      String stationInfo = requestParams.getStationInfo();
      if (!TextUtils.isEmpty(stationInfo)) {
        basicSettingDomain.put("station_info", stationInfo);
      }
      String appId = requestParams.getPackageName();
      if (!TextUtils.isEmpty(appId)) {
        basicSettingDomain.put("app_id", appId);
      }
      String appName = requestParams.getAppName();
      if (!TextUtils.isEmpty(appName)) {
        basicSettingDomain.put("app_name", appName);
      }
      String screen = requestParams.getScreen();
      if (!TextUtils.isEmpty(screen)) {
        basicSettingDomain.put("screen", screen);
      }
      String manufacturer = requestParams.getManufacturer();
      if (!TextUtils.isEmpty(manufacturer)) {
        basicSettingDomain.put("manufacturer", manufacturer);
      }
      String osModel = requestParams.getDeviceModel();
      if (!TextUtils.isEmpty(osModel)) {
        basicSettingDomain.put("os_model", osModel);
      }
      int osSDK = requestParams.getSdkVersion();
      // The integer SDK level is sent as text.
      basicSettingDomain.put("os_sdk", String.valueOf(osSDK));
      String osRelease = requestParams.getSoftwareVersion();
      if (!TextUtils.isEmpty(osRelease)) {
        basicSettingDomain.put("os_release", osRelease);
      }
      String netWork = requestParams.getNetworkOperator();
      if (!TextUtils.isEmpty(netWork)) {
        basicSettingDomain.put("net_work", netWork);
      }
      String netType = requestParams.getNetworkType();
      // String.valueOf turns a null network type into the text "null" rather than dropping the
      // key.
      basicSettingDomain.put("net_type", String.valueOf(netType));
      basicSettingDomain.put("machine_id", requestParams.getMachineId());
      LogUtil.logInfo("BaseTask", "imei: " + requestParams.getImei());
      LogUtil.logInfo("BaseTask", "machineID: " + requestParams.getMachineId());
      LogUtil.logInfo("BaseTask", "imsi: " + imsi);
      LogUtil.logInfo("BaseTask", "mac: " + mac);
      LogUtil.logInfo("BaseTask", "latitude: " + latitude);
      LogUtil.logInfo("BaseTask", "longitude: " + longitude);
      LogUtil.logInfo("BaseTask", "stationInfo: " + stationInfo);
      LogUtil.logInfo("BaseTask", "osRelease: " + osRelease);
      LogUtil.logInfo("BaseTask", "netWork: " + netWork);
      LogUtil.logInfo("BaseTask", "netType: " + netType);
      LogUtil.logInfo("BaseTask", "appName: " + appName);
      LogUtil.logInfo("BaseTask", "packageName: " + appId);
      LogUtil.logInfo("BaseTask", "osModel: " + osModel);
      LogUtil.logInfo("BaseTask", "osSDK: " + osSDK);
      LogUtil.logInfo("BaseTask", "manufacture: " + manufacturer);
      LogUtil.logInfo("BaseTask", "screenPx: " + screen);
      // Both keys go on the caller's object, and basicSettingDomain is stored as a JSON string
      // rather than a nested object.
      obj.put("flag_chnl", "0");
      obj.put("basicSettingDomain", !(basicSettingDomain instanceof JSONObject) ? basicSettingDomain.toString() : NBSJSONObjectInstrumentation.toString(basicSettingDomain));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs on the main thread after the background work; all reply handling goes through
   * handleResult.
   */
  @Override
  protected void onPostExecute(JSONObject result) {
    handleResult(result);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    // A dialog is shown only for non-empty progress text, with an empty title.
    if (!TextUtils.isEmpty(this.message))
      this.progressDialog = ProgressDialog.show(this.context, "", this.message);
  }

}
