/*
 * Click handler whose only effect, through the onDebouncedClick hook, is dismissing its dialog.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

public final class DismissOnlyAction extends DebouncedClickListener {

    public final Dialog dialog;

    public DismissOnlyAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
