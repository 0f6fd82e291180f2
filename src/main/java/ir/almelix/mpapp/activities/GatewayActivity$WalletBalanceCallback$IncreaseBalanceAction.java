package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.widget.LinearLayout;

import session.SessionManager;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;

/**
 * Click handler for "increase balance". It opens action "132" and then runs a delayed follow-up on
 * the gateway activity.
 */
public final class GatewayActivity$WalletBalanceCallback$IncreaseBalanceAction
extends DebouncedClickListener {
    public final GatewayActivity$WalletBalanceCallback this$1;

    public GatewayActivity$WalletBalanceCallback$IncreaseBalanceAction(GatewayActivity$WalletBalanceCallback callback) {
        super();
        this.this$1 = callback;
    }

    @Override
    public final void onDebouncedClick() {
        RootConfig rootConfig = this.this$1.activity.rootConfig;
        SessionManager session = this.this$1.activity.session;
        GatewayActivity gatewayActivity2 = this.this$1.activity.appActivity;
        LinearLayout linearLayoutContainer = this.this$1.activity.binding.container;
        new IntentLauncher(linearLayoutContainer, gatewayActivity2, session, rootConfig).launch("132", "");
        new Handler().postDelayed(new GatewayDelayedTask(this.this$1.activity), 600L);
    }
}
