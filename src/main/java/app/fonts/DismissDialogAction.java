/*
 * Click action that closes the Dialog given to its constructor whenever the DebouncedClickListener
 * base calls onDebouncedClick.
 */
package app.fonts;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DismissDialogAction extends DebouncedClickListener {

    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick() {
        dialog.dismiss();
    }
}
