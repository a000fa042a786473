/*
 * Parses the FYSDKPay result a second way, from the sdk_data value in SharedPreferences. It
 * reports through fySdkPay.callBack with the same code mapping as the direct callback, passing
 * sdkData as data.
 */
package com.cyrotec.app.mass.pay.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

    /**
     * Fallback path for the Talvatia result. It waits until the SDK writes "sdk_data" into
     * SharedPreferences, then parses it in the same way as the direct callback.
     */
    class YMTPayUtil$FYSDKPay$2 implements SharedPreferences.OnSharedPreferenceChangeListener {
        final YMTPayUtil.FYSDKPay fySdkPay;

        YMTPayUtil$FYSDKPay$2(YMTPayUtil.FYSDKPay fySdkPay) {
            this.fySdkPay = fySdkPay;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            // Every changed key is logged, including keys this listener ignores.
            LogUtil.print(key);
            if ("sdk_data".equals(key)) {
                String sdkData = preferences.getString(key, "");
                // An empty or missing sdk_data value keeps the listener registered for the next
                // write. A non-empty value unregisters it first, so it handles at most one value
                // even if parsing later fails.
                if (!TextUtils.isEmpty(sdkData)) {
                    preferences.unregisterOnSharedPreferenceChangeListener(this);
                    String responseXml = null;

                    try {
                        // Same cut as the direct callback: adding 11 keeps the closing tag. A
                        // missing <RESPONSE> throws and is caught, and the null responseXml then
                        // reports 99 without calling finishPay.
                        responseXml = sdkData.substring(sdkData.indexOf("<RESPONSE>"), sdkData.lastIndexOf("</RESPONSE>") + 11);
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$FYSDKPay$2");
                        e.printStackTrace();
                        responseXml = null;
                    }

                    if (responseXml == null) {
                        if (this.fySdkPay.callBack != null) {
                            this.fySdkPay.callBack.onResult(99, this.fySdkPay.payUtil.getResString(R.string.payway_result_error_sdk), sdkData);
                        }

                    } else {
                        try {
                            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                            parser.setInput(new StringReader(responseXml));
                            String responseCode = null;

                            // 只检查第一个开始标签
                            for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                                // START_TAG is 2 and TEXT is 4 in XmlPullParser. responseCode
                                // stays null unless the first start tag is RESPONSECODE followed
                                // by text.
                                if (eventType == 2) {
                                    if ("RESPONSECODE".equals(parser.getName()) && parser.next() == 4) {
                                        responseCode = parser.getAttributeValue(0);
                                    }
                                    break;
                                }
                            }

                            // finishPay runs before callBack is null-checked, so the flow is
                            // finished even when no callback will receive the result.
                            this.fySdkPay.finishPay();
                            if (this.fySdkPay.callBack != null) {
                                // 0000 maps to 1000 with the success string, 100017 to 99 with the
                                // amount-error string, 0001 to 3 with the user-cancel message, and
                                // anything else, null included, to 99 with the SDK-error string.
                                if ("0000".equals(responseCode)) {
                                    this.fySdkPay.callBack.onResult(1000, this.fySdkPay.payUtil.getResString(R.string.payway_result_succ), sdkData);
                                } else if ("100017".equals(responseCode)) {
                                    this.fySdkPay.callBack.onResult(99, this.fySdkPay.payUtil.getResString(R.string.payway_result_error_amount_error), sdkData);
                                } else if ("0001".equals(responseCode)) {
                                    this.fySdkPay.callBack.onResult(3, "用户取消", sdkData);
                                } else {
                                    this.fySdkPay.callBack.onResult(99, this.fySdkPay.payUtil.getResString(R.string.payway_result_error_sdk), sdkData);
                                }
                            }

                        } catch (XmlPullParserException e) {
                            // Parse failures are only logged. The listener is already
                            // unregistered, so later writes to sdk_data are not handled by it.
                            LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$FYSDKPay$2");
                            e.printStackTrace();
                        } catch (IOException e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$FYSDKPay$2");
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
