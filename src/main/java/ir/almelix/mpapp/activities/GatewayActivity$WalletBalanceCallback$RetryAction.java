package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * Retry link shown after a failed balance request.
 */
public final class GatewayActivity$WalletBalanceCallback$RetryAction
extends DebouncedClickListener {
    public final GatewayActivity$WalletBalanceCallback this$1;

    public GatewayActivity$WalletBalanceCallback$RetryAction(GatewayActivity$WalletBalanceCallback callback) {
        super();
        this.this$1 = callback;
    }

    @Override
    public final void onDebouncedClick() {
        GatewayActivity gatewayActivity = this.this$1.activity;
        int n = GatewayActivity.DEFAULT_CODE;
        gatewayActivity.loadWalletBalance(this.this$1.binding);
    }
}
