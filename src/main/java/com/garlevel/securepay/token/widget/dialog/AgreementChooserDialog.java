/*
 * Shows a list dialog of agreement titles and, when one is picked, opens ProtocolActivity with
 * that agreement's URL and title as extras. show() builds the dialog and keeps it in the dialog
 * field, which onClick later dismisses, so show() must run before any item click. The instance
 * itself is the item listener, while the cancel button goes to DismissDialogListener.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garlevel.securepay.token.activity.ProtocolActivity;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.model.StringIds;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 对话框， 点击后显示网页
 */
public class AgreementChooserDialog implements DialogInterface.OnClickListener {
    private Context context;
    private AlertDialog dialog;
    private List<Agreement> agreements;

    public AgreementChooserDialog(Context context, List<Agreement> agreements) {
        this.context = context;
        this.agreements = agreements;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");

        // A null or empty list gets a failure message instead of items, so no item click can reach
        // onClick.
        if (null == agreements || 0 == agreements.size()) {
            builder.setMessage("服务协议加载失败");
        } else {
            String[] agreementNames = new String[agreements.size()];

            // Titles are copied in list order, so the index passed to onClick maps straight back
            // into agreements.
            for (int i = 0; i < agreements.size(); i++) {
                agreementNames[i] = agreements.get(i).getTitle();
            }
            builder.setItems(agreementNames, this);
        }
        builder.setNegativeButton(StringIds.CANCEL, new DismissDialogListener(this));

        dialog = builder.create();
        if (null != dialog) {
            dialog.show();
        }
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        SensorsDataAutoTrackHelper.trackDialog(di, which);

        Intent intent = new Intent(context, ProtocolActivity.class);

        // The bounds check only guards the extras; the activity starts and the dialog closes for
        // any index.
        if (null != agreements && agreements.size() > which) {
            intent.putExtra("agreement_url", agreements.get(which).getUrl());
            intent.putExtra("agreement_title", agreements.get(which).getTitle());
        }
        context.startActivity(intent);
        dialog.dismiss();
    }
}
