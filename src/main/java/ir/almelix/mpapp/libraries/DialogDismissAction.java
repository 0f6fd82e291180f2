/*
 * Debounced click listener that dismisses the given dialog, with the same body as
 * DialogCloseAction.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DialogDismissAction extends DebouncedClickListener {
    public final Dialog dialog;

    public DialogDismissAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
