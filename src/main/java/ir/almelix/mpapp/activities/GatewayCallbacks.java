package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * Dialog callback for the payment gateway screen: cancel reshows the payment form with the stored
 * enabled flag, neutral checks the option toggle, and confirm does nothing.
 */
public final class GatewayCallbacks implements DialogHelper.DialogCallback {

    public final GatewayActivity activity;
    public final boolean enabled;

    public GatewayCallbacks(GatewayActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onCancel() { GatewayActivity.showPaymentForm(activity, enabled); }

    @Override
    public void onConfirm() {}

    @Override
    public void onNeutral() { activity.binding.optionToggle.setChecked(true); }
}
