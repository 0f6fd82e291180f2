/*
 * Debounced click listener that dismisses the dialog it was built with.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DialogCloseAction extends DebouncedClickListener {
    public final Dialog dialog;

    public DialogCloseAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
