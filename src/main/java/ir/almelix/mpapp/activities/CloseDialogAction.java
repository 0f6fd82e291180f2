/*
 * Click listener that dismisses the dialog given at construction; clicks arrive through
 * onDebouncedClick of the DebouncedClickListener base.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class CloseDialogAction extends DebouncedClickListener {
    public final Dialog dialog;

    public CloseDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        this.dialog.dismiss();
    }
}
