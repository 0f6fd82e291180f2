/*
 * Closes the dialog on a debounced click, then tells the callback the choice was confirmed.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DismissAndNotifyAction extends DebouncedClickListener {

    public final Dialog dialog;
    public final DialogHelper.DialogCallback listener;

    public DismissAndNotifyAction(Dialog dialog, DialogHelper.DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
        // onConfirm runs after dismiss, so the callback sees the dialog already closed; a null
        // callback just dismisses.
        if (listener != null) listener.onConfirm();
    }
}
