/*
 * Confirm button handler for the order payment dialog, which dismisses it and then reports the
 * confirm to the callback.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.OrderPaymentCallback;

public final class OrderPaymentConfirmAction extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogHelper.DialogCallback callback;

    public OrderPaymentConfirmAction(Dialog dialog, OrderPaymentCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onDebouncedClick() {
        // Dismiss comes first; with a null callback nothing else happens.
        dialog.dismiss();
        if (callback != null) callback.onConfirm();
    }
}
