package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.widget.dialog.SignDialog;

/**
 * Signs a card whose four elements the merchant gave: no layout of its own, it hosts the SMS sign
 * dialog and hands it a changed mobile.
 */
public class SignCardFourPreActivity extends BaseActivity {
    private SignDialog signDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signDialog = new SignDialog(this);
        signDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 answers with the changed mobile. A cancel, or a result without data, leaves
        // the mobile as it was.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra stores null, which CardStore reads back as "".
            CardStore.setBindMob(data.getStringExtra("bind_mob"));
            signDialog.onPhoneModified("modifyPhone");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the page.
        AppUtils.dismissDialog(signDialog);
    }
}
