/*
 * Click listener on the payment gateway screen that builds an IntentLauncher from the activity's
 * root layout, activity, session and root config, then launches the intent type and data
 * configured in appConfig as payment licence 1.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class GatewayLicence1Action extends DebouncedClickListener {
    public final GatewayActivity activity;

    public GatewayLicence1Action(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        GatewayActivity a = this.activity;
        new IntentLauncher(a.binding.rootLayout, a.appActivity, a.session, a.rootConfig).launch(a.appConfig.getPaymentLicence1IntentType(), a.appConfig.getPaymentLicence1IntentData());
    }
}
