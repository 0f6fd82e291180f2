/*
 * Click handler that only dismisses its dialog. DialogHelper sets it on the custom dialog's close
 * icon, so no callback method runs.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DismissDialogListener extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
