/*
 * Cancel button handler for the offline purchase dialog, which closes the dialog and then notifies
 * the supplied callback.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.OfflinePurchaseCallback;

public final class OfflinePurchaseCancelAction extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogHelper.DialogCallback callback;

    public OfflinePurchaseCancelAction(Dialog dialog, OfflinePurchaseCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onDebouncedClick() {
        // Dismissal happens before the callback runs, and a null callback leaves dismissal as the
        // only effect.
        dialog.dismiss();
        if (callback != null) callback.onCancel();
    }
}
