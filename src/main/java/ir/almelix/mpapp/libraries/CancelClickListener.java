/*
 * Handles a tap on a dialog's cancel button. It dismisses the dialog, then calls onCancel on the
 * callback if one was given.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class CancelClickListener extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogHelper.DialogCallback callback;

    public CancelClickListener(Dialog dialog, DialogHelper.DialogCallback dialogCallback) {
        this.dialog = dialog;
        callback = dialogCallback;
    }

    @Override
    public final void onDebouncedClick() {
        // Dismissal comes first, so the callback runs after dismiss() is called. With a null
        // callback, the dialog just closes.
        dialog.dismiss();
        DialogHelper.DialogCallback dialogCallback = callback;
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
    }
}
