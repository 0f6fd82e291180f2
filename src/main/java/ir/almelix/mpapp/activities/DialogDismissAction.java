/*
 * Debounced click handler that dismisses the dialog it was built with and holds no other state.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DialogDismissAction extends DebouncedClickListener {

    public final Dialog dialog;

    public DialogDismissAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick() {
        dialog.dismiss();
    }
}
