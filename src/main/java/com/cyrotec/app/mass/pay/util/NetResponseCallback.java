package com.cyrotec.app.mass.pay.util;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * The pay flow's answer to a request: {@code onSuccess} gets the response, {@code onMismatch} an
 * answer with an error status (its message is shown unless the caller handles it), and
 * {@code onError} a request that could not be answered.
 */
public abstract class NetResponseCallback<T extends YmtResponse> extends APICallback<T> {

    public abstract void onSuccess(T response);

    /**
     * Return true when the error is handled; false has its message shown as a toast.
     */
    public boolean onMismatch(API.ErrorResponse errorResponse) {
        return false;
    }

    public void onError(Exception error, String targetUrl) {
    }

    @Override
    public void completedResponse(IAPIRequest request, T response) {
        if (!response.isStatusError()) {
            onSuccess(response);
        } else if (!onMismatch(new API.ErrorResponse(String.valueOf(response.status), response.msg))) {
            ToastUtil.show(response.msg);
        }
    }

    @Override
    public void failedResponse(int reason, String message, Header[] headers) {
        // The reason code and headers are dropped; only the message reaches onError, and the URL
        // is always null.
        onError(new Exception(message), null);
    }
}
