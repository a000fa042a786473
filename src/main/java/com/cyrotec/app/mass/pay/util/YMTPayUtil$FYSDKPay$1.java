/*
 * Receives the pay SDK's callbacks for FYSDKPay and reports through fySdkPay.callBack, which is
 * read when each result arrives rather than stored here. onPayComplete always reports 3 with a
 * user-cancel message, whatever code arrives. onPayBackMessage cuts the RESPONSE block out of the
 * message, reads a response code with XmlPullParser, calls finishPay and maps the code to a
 * result. If the cut fails, it reports 99 with the SDK-error string without calling finishPay.
 */
package com.cyrotec.app.mass.pay.util;

import android.os.Bundle;

import com.talvatia.mobile.FyPayCallBack;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

    /**
     * Callback for the Talvatia SDK. It reads RESPONSECODE from the XML in the returned message and
     * maps it to a result code.
     */
    class YMTPayUtil$FYSDKPay$1 implements FyPayCallBack {
        final YMTPayUtil.FYSDKPay fySdkPay;

        YMTPayUtil$FYSDKPay$1(YMTPayUtil.FYSDKPay fySdkPay) {
            this.fySdkPay = fySdkPay;
        }

        @Override
        public void onPayComplete(String code, String message, Bundle extras) {
            if (this.fySdkPay.callBack != null) {
                this.fySdkPay.callBack.onResult(3, "用户取消", message);
            }

        }

        @Override
        public void onPayBackMessage(String message) {
            String responseXml = null;

            try {
                // Adding 11, the length of "</RESPONSE>", keeps the closing tag: with <RESPONSE>
                // at 5 and </RESPONSE> at 40 the slice runs from 5 to 51. A missing opening tag
                // gives -1, the substring throws, and the catch leaves responseXml null.
                responseXml = message.substring(message.indexOf("<RESPONSE>"), message.lastIndexOf("</RESPONSE>") + 11);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$FYSDKPay$1");
                e.printStackTrace();
                responseXml = null;
            }

            if (responseXml == null) {
                if (this.fySdkPay.callBack != null) {
                    this.fySdkPay.callBack.onResult(99, this.fySdkPay.payUtil.getResString(R.string.payway_result_error_sdk), message);
                }

            } else {
                try {
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(new StringReader(responseXml));
                    String responseCode = null;

                    // 只检查第一个开始标签
                    for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                        // In XmlPullParser, 1 is END_DOCUMENT, 2 is START_TAG and 4 is TEXT.
                        // responseCode is set only when the first start tag is RESPONSECODE
                        // followed by text; otherwise it stays null and the final else reports the
                        // SDK-error string.
                        if (eventType == 2) {
                            if ("RESPONSECODE".equals(parser.getName()) && parser.next() == 4) {
                                responseCode = parser.getAttributeValue(0);
                            }
                            break;
                        }
                    }

                    this.fySdkPay.finishPay();
                    if (this.fySdkPay.callBack != null) {
                        // 0000 maps to 1000 with the success string, 100017 to 99 with the
                        // amount-error string, and 0001 to 3 with the user-cancel message. The raw
                        // message is passed as data in every case.
                        if ("0000".equals(responseCode)) {
                            this.fySdkPay.callBack.onResult(1000, this.fySdkPay.payUtil.getResString(R.string.payway_result_succ), message);
                        } else if ("100017".equals(responseCode)) {
                            this.fySdkPay.callBack.onResult(99, this.fySdkPay.payUtil.getResString(R.string.payway_result_error_amount_error), message);
                        } else if ("0001".equals(responseCode)) {
                            this.fySdkPay.callBack.onResult(3, "用户取消", message);
                        } else {
                            this.fySdkPay.callBack.onResult(99, this.fySdkPay.payUtil.getResString(R.string.payway_result_error_sdk), message);
                        }
                    }

                } catch (XmlPullParserException e) {
                    // A parse or read failure is only logged, so no result reaches callBack.
                    LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$FYSDKPay$1");
                    e.printStackTrace();
                } catch (IOException e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$FYSDKPay$1");
                    e.printStackTrace();
                }
            }
        }
    }
