/*
 * Click handler that only dismisses its dialog. DialogHelper sets it on the OK text of the simple
 * message dialog.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class OkDismissListener extends DebouncedClickListener {
    public final Dialog dialog;

    public OkDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
