package ir.almelix.mpapp.activities;

import android.view.View;

import billing.BillingHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import purchases.BillingResult;

/**
 * Gets the decrypted market key of the listed market gateway, sets up in-app billing with it and
 * then frees the pay button. A key that cannot be decrypted or a set-up that fails ends in the
 * error state with the "is the market app installed?" hint.
 */
public final class BazaarTokenListener implements NativeStringParser.DecryptCallback, BillingHelper.SetupListener {
    public final GatewayActivity activity;

    public BazaarTokenListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (activity.appActivity.isDestroyed()) {
            return;
        }
        activity.billingHelper = new BillingHelper(activity.appActivity, result);
        activity.billingHelper.startSetup(this);
    }

    @Override
    public void onError(String errorMessage) {
        if (!activity.appActivity.isDestroyed()) {
            activity.showErrorState(activity.appText.getError(), activity.getMarketNotInstalledMessage());
        }
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (activity.appActivity.isDestroyed()) {
            return;
        }
        if (result.responseCode == BillingResult.OK) {
            activity.isLoading = false;
            activity.binding.loading.setVisibility(View.GONE);
            activity.binding.loadingText.setVisibility(View.GONE);
            activity.binding.loadingSecondText.setVisibility(View.GONE);
            activity.setSubmitEnabled(true);
        } else {
            activity.showErrorState(activity.appText.getError(), activity.getMarketNotInstalledMessage());
        }
    }
}
