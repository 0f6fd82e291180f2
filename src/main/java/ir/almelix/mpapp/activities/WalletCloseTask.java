/*
 * Closes the wallet screen by finishing its WalletActivity when the debounced click fires.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class WalletCloseTask extends DebouncedClickListener {
    public WalletCloseTask(WalletActivity activity) {
        this.activity = activity;
    }

    public final WalletActivity activity;

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
