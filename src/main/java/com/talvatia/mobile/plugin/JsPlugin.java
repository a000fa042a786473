/*
 * Bridges a payment web page to native code: each @JavascriptInterface method is called from the
 * page, posts its work to a main-looper handler, and answers through a JSCallBack. It answers
 * either by loading a javascript: URL that calls a payOrder function or a page-named function, or
 * by forwarding an event such as pay success, give-up or exit. setJsCallBack must be called before
 * the page calls in, and most methods skip their work while it is null. Data is wrapped with DES
 * and RSA before it goes back to the page, and device details are sent along with an MD5
 * fingerprint of the files under ZipUtil's root path.
 */
package com.talvatia.mobile.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.GetDevicInformation;
import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.bean.DeviceBean;
import com.talvatia.mobile.util.DESUtils;
import com.talvatia.mobile.util.EncryptUtils;
import com.talvatia.mobile.util.KeyUtilRandom;
import com.talvatia.mobile.util.MD5Util;
import com.talvatia.mobile.util.ZipUtil;
import com.talvatia.mobile.view.KeyBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class JsPlugin {
    public static final String jsInterfaceName = "fypay";
    Context mContext;
    JSCallBack jsCallBack;
    /**
     * Bound to the context's main looper. WebView invokes JavaScript interface methods on a
     * background thread, so each method posts here to reach the callback and views on the UI
     * thread.
     */
    private Handler mHandler;

    public JsPlugin(Context context) {
        this.mContext = context;
        mHandler = new Handler(mContext.getMainLooper());
    }

    public void setJsCallBack(JSCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    /**
     * Joins two arrays with buf1's bytes first, treating null as empty; lengths 3 and 2 give 5
     * bytes with buf2 starting at offset 3. If both are null or empty, it returns null rather than
     * an empty array.
     */
    public static byte[] arraycat(byte[] buf1, byte[] buf2) {
        int len1 = 0;
        int len2 = 0;
        byte[] buf3 = null;
        if (buf1 != null) len1 = buf1.length;
        if (buf2 != null) len2 = buf2.length;
        if (len1 + len2 > 0) buf3 = new byte[len1 + len2];
        if (len1 > 0) System.arraycopy(buf1, 0, buf3, 0, len1);
        if (len2 > 0) System.arraycopy(buf2, 0, buf3, len1, len2);
        return buf3;
    }

    @JavascriptInterface
    public void encry(final String url, final String data) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    Random random = new Random();
                    // The random 8-character string serves as the one-time DES key for this call.
                    String ran = KeyUtilRandom.getRandom(8,KeyUtilRandom.TYPE.LETTER_CAPITAL_NUMBER_SIGN);
                    // DES-encrypt the data with a random key, then RSA-encrypt that key
                    String desStr = DESUtils.encryptDES(data, ran);
                    String enCrpStr = EncryptUtils.rsaEncrypt(ran);

                    byte[] funddata = com.talvatia.mobile.util.Base64.decode(desStr);
                    byte[] rsadata = com.talvatia.mobile.util.Base64.decode(enCrpStr);
                    // The DES ciphertext bytes come first and the RSA-encrypted key follows, and
                    // the page receives them as one Base64 string.
                    byte[] key = arraycat(funddata, rsadata);

                    // Single quotes turn the URL and the payload into JavaScript string literals
                    // inside the generated call.
                    String urlParam = "'" + url + "'";
                    String dataParam = "'" + com.talvatia.mobile.util.Base64.encode(key) + "'";

                    jsCallBack.loadUrl("javascript:payOrder.sendPost(" + urlParam + "," + dataParam + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @JavascriptInterface
    public void getCmtInfo(final String provider) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.setDevMac(GetDevicInformation.getDevMac(mContext));
                deviceBean.setDevModel(Build.MANUFACTURER + Build.MODEL);
                deviceBean.setDevSn(GetDevicInformation.getDevSn(mContext));
                deviceBean.setSysVersion(Build.VERSION.RELEASE);
                // Each argument is quoted the same way, so payWithBankCard receives three strings:
                // device details, the file fingerprint and the provider's MD5.
                String device = "'" + deviceBean.toString() + "'";
                String devicmac = "'" + processLocalFileMac() + "'";
                String sign = "'" + processSign(provider) + "'";
                jsCallBack.loadUrl("javascript:payOrder.payWithBankCard(" + device + "," + devicmac + "," + sign + ")");
            }
        });
    }

    protected String processSign(String provider) {
        return EncryptUtils.md5Encrypt(provider);
    }

    /**
     * mFileList is shared state that getFile appends to, so it must be cleared before each scan or
     * entries from earlier scans would repeat.
     */
    private List mFileList = new ArrayList();
    private String mMd5, mMd5s;
    private String mMAC;

    protected String processLocalFileMac() {
        File file = new File(ZipUtil.getRootPath(mContext), "mobilepaysdk.zip");
        mFileList.clear();
        // Resetting to null makes the first += produce "null" followed by the first hash, which
        // the replaceAll below removes.
        mMd5s = null;
        mMAC = null;
        List filelist = getFile(file);
        for (int i = 0; i < filelist.size(); i++) {
            File filem = (File) filelist.get(i);
            mMd5 = MD5Util.getFileMD5(filem);
            mMd5s += mMd5;
            // For example, hashes "ab" and "cd" give mMd5s "nullabcd" and mMAC "abcd". The final
            // fingerprint therefore depends on the order in which files are listed.
            mMAC = mMd5s.replaceAll("null", "").trim();
        }
        return EncryptUtils.md5Encrypt(mMAC);
    }

    /**
     * Walks ZipUtil's root path up to three levels deep. Within each directory, its children are
     * added before the directory itself, so third-level entries precede their parent and
     * second-level entries precede theirs.
     */
    public List getFile(File files) {
        File[] dir = new File(ZipUtil.getRootPath(mContext)).listFiles();
        for (File file : dir) {
            if (file.isDirectory()) {
                File[] files2 = file.listFiles();
                for (File f : files2) {
                    if (f.isDirectory()) {
                        File[] files3 = f.listFiles();
                        for (File fi : files3) {
                            mFileList.add(fi);
                        }
                    }
                    mFileList.add(f);
                }
            }
            mFileList.add(file);
        }
        return mFileList;
    }


    @JavascriptInterface
    public void getOrderBaseInfo(final String functionName) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The order info is handed to the page function whose name the page supplied.
                if (jsCallBack != null)
                    jsCallBack.loadJsFunction(functionName, FyPay.getInstance().getOrderInfo());
            }
        });
    }

    @JavascriptInterface
    public void giveUpPay() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (jsCallBack != null)
                    jsCallBack.giveUpPay();
            }
        });
    }

    @JavascriptInterface
    public void paySuccess(final String orderID) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (jsCallBack != null)
                    jsCallBack.paySuccess(orderID);
            }
        });

    }

    @JavascriptInterface
    public void showKeyBoard(final String functionName) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (jsCallBack != null) {
                    KeyBoardView keyboards;
                    keyboards = new KeyBoardView(mContext);
                    // Requires mContext to be a FyWebActivity, because the keyboard attaches to
                    // that activity's decor view.
                    keyboards.initKeyboard(((FyWebActivity) mContext).getWindow().getDecorView(), KeyBoardView.KEYBOARD_TYPE.PLAINTEXT);
                    keyboards.setOnResultCallback(new KeyBoardView.onResultCallback() {

                        @Override
                        public void onResult(String finalCardId, String inputType) {
                            // Only inputType is passed back, quoted as the argument of the
                            // page-named function.
                            jsCallBack.loadUrl("javascript:" + functionName + "('" + inputType + "')");

                        }

                    });
                }
            }
        });

    }

    @JavascriptInterface
    public void exit(final String params) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (jsCallBack != null)
                    jsCallBack.exit(params);
            }
        });

    }

    @JavascriptInterface
    public void getRSA(final String functionName, final String plainText) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (jsCallBack != null) {
                    try {
                        String encryptText = EncryptUtils.rsaEncrypt(plainText);
                        jsCallBack.loadJsFunction(functionName, encryptText);
                    } catch (Exception e) {
                        // On failure, an empty string is sent so the page callback still fires.
                        jsCallBack.loadJsFunction(functionName, "");
                    }

                }

            }

        });
    }

    /**
     * Implemented by the host to run JavaScript in the WebView and to receive payment-flow events.
     * JsPlugin uses the two-argument loadJsFunction, loadUrl, paySuccess(String), giveUpPay and
     * exit.
     */
    public interface JSCallBack {
        public void loadJsFunction(String js);

        public void loadJsFunction(String js, String param);

        public void loadJsFunction(String js, boolean param);

        public void loadUrl(String url);

        public void paySuccess();

        public void paySuccess(String params);

        public void giveUpPay();

        public void exit(String params);
    }
}
