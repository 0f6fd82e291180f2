/*
 * Dismisses the Dialog given at construction when the bound control gets a debounced click.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

/**
 * Simple "dismiss dialog" click handler.
 */
public final class DismissDialogAction2 extends DebouncedClickListener {

    public final Dialog dialog;

    public DismissDialogAction2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
