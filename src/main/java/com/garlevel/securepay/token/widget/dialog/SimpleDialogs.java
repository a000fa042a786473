/*
 * Factory for a prompt dialog with a text body, an optional icon above it, a fixed prompt header
 * and up to two buttons. The shorter overloads fill in the default cancel and confirm titles and a
 * null icon, then delegate to the full form. That form returns a dialog that is already shown.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.widget.PrimaryButton;
import com.garlevel.securepay.token.widget.SecondaryButton;

public class SimpleDialogs {
    public static ActionDialog create(Context context, String message, View.OnClickListener listenerCancel,
                                      View.OnClickListener listenerConfirm) {
        return create(context, message, listenerCancel, StringIds.cancel, listenerConfirm, StringIds.confirm);
    }

    public static ActionDialog create(Context context, String message, View.OnClickListener listenerCancel,
                                      View.OnClickListener listenerConfirm, Drawable iconTop) {
        return create(context, message, listenerCancel, StringIds.cancel, listenerConfirm, StringIds.confirm, iconTop);
    }

    public static ActionDialog create(Context context, String message, View.OnClickListener listenerCancel,
                                      String titleCancel, View.OnClickListener listenerConfirm, String titleConfirm) {
        return create(context, message, listenerCancel, titleCancel, listenerConfirm, titleConfirm, null);
    }

    public static ActionDialog create(Context context, String message, View.OnClickListener listenerCancel,
                                      String titleCancel, View.OnClickListener listenerConfirm, String titleConfirm, Drawable iconTop) {
        final ActionDialog dialog = new ActionDialog(context);
        // A null listener leaves its button out. Each given listener is wrapped so that fast
        // repeat clicks are dropped. The wrappers do not dismiss the dialog, so the caller's
        // listener must do that.
        if (listenerCancel != null) {
            dialog.bindButton(new ThrottledClickListener(listenerCancel), titleCancel, new SecondaryButton(context));
        }
        if (listenerConfirm != null) {
            dialog.bindButton(new ThrottledClickWrapper(listenerConfirm), titleConfirm, new PrimaryButton(context));
        }
        // With no listeners, showButtons is skipped and the row keeps the visibility
        // DialogRootLayout gave it.
        if (listenerConfirm != null || listenerCancel != null) {
            dialog.showButtons();
        }
        // message goes into the body, and in this method the header is always
        // StringIds.promptTitle.
        dialog.addTextItem(message, iconTop);
        dialog.setMessage(StringIds.promptTitle);
        dialog.show();
        return dialog;
    }
}
