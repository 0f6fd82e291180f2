/*
 * Click listener that dismisses the dialog given at construction through onDebouncedClick; it
 * behaves exactly like CloseDialogAction.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DismissDialogAction extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        this.dialog.dismiss();
    }
}
