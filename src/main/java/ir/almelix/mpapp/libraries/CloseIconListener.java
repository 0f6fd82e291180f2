/*
 * Click handler that only dismisses its dialog. DialogHelper sets it on the close icon of the
 * simple message dialog.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class CloseIconListener extends DebouncedClickListener {
    public final Dialog dialog;

    public CloseIconListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
