/*
 * Completion callback for the edit request that editBankAccount sends. It reads the status of a
 * non-null response and changes neither the activity nor its views.
 */
package com.cyrotec.app.sdk.pay.activity;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;

class ReceivingBankAccountAddActivity$5 extends APICallback {
    final ReceivingBankAccountAddActivity activity;

    public void completedResponse(IAPIRequest request, IAPIResponse responseData) {
        if (responseData != null) {
            responseData.isStatusError();
        }
    }

    ReceivingBankAccountAddActivity$5(final ReceivingBankAccountAddActivity activity) {
        this.activity = activity;
    }
}
