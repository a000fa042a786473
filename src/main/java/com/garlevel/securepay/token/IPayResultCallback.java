package com.garlevel.securepay.token;

/**
 * The pay result as the plug-in takes it: the result code, the whole result as JSON text and its
 * message.
 */
public interface IPayResultCallback {

    void onPayResult(String resultCode, String resultInfo, String msg);
}
