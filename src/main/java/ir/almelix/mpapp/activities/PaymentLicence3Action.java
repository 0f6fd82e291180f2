/*
 * Opens the third payment-licence target on click. IntentLauncher receives the payment container,
 * activity, session and root config, then launches the intent type and data read from appConfig.
 * Both values are read at click time, so they are current on every click.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class PaymentLicence3Action extends DebouncedClickListener {

    public final GatewayActivity activity;

    public PaymentLicence3Action(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        new IntentLauncher(
                activity.binding.paymentContainer,
                activity.appActivity,
                activity.session,
                activity.rootConfig).launch(
                activity.appConfig.getPaymentLicence3IntentType(),
                activity.appConfig.getPaymentLicence3IntentData()
        );
    }
}
