/*
 * Closes the held Dialog each time the DebouncedClickListener base invokes onDebouncedClick, the
 * same behavior as DismissDialogAction.
 */
package app.fonts;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DismissDialogOnRun extends DebouncedClickListener {

    public final Dialog dialog;

    public DismissDialogOnRun(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick() {
        dialog.dismiss();
    }
}
