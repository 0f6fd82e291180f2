/*
 * Cancel button handler for the wallet purchase dialog, which closes it and then notifies the
 * callback.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.WalletPurchaseCallback;

public final class WalletPurchaseCancelAction extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogHelper.DialogCallback callback;

    public WalletPurchaseCancelAction(Dialog dialog, WalletPurchaseCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onDebouncedClick() {
        // Dismissal precedes onCancel, and a null callback means the dialog just closes.
        dialog.dismiss();
        if (callback != null) callback.onCancel();
    }
}
