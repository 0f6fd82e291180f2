/*
 * Closes the wrapped dialog when a debounced click arrives; nothing runs after the dismissal and
 * the constructor keeps only the dialog.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.ReturnRequestHandler;

public final class DismissDialogAction extends DebouncedClickListener {

    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog, ReturnRequestHandler requestHandler) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
