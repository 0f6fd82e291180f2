/*
 * Handles the server reply that opens a pending store purchase on the gateway screen. Both
 * outcomes clear the loading flag and hide the progress view. On success the gateway, pay and
 * discount views are also hidden, and the reply data is split on "_##_" into a purchase id and a
 * store SKU. The id and purchase type are saved to prefs before launchPurchaseFlow starts with the
 * SKU. Nothing runs once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class GatewayBazaarPurchaseCallback implements OnlineDAO.PendingPurchaseListener {
    public final GatewayActivity activity;

    public GatewayBazaarPurchaseCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SimpleError error) {
        GatewayActivity a = activity;
        if (!a.appActivity.isDestroyed()) {
            a.isLoading = false;
            a.binding.progressLayout.setVisibility(View.GONE);
            a.showErrorState(error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        GatewayActivity a = activity;
        if (!a.appActivity.isDestroyed()) {
            a.isLoading = false;
            a.binding.progressLayout.setVisibility(View.GONE);
            a.binding.gatewayLayout.setVisibility(View.GONE);
            a.binding.payButton.setVisibility(View.GONE);
            a.binding.discountLayout.setVisibility(View.GONE);
            String[] split = response.getData().split("_##_");

            // For example, "42_##_" splits to just ["42"], because String.split drops trailing
            // empty strings. The endsWith check therefore tells a missing SKU apart from data with
            // no separator at all, such as "42".
            if (split.length < 2) {
                if (response.getData().endsWith("_##_")) {
                    a.showErrorState("Bazaar SKU is not defined for this " + a.purchaseType);
                } else {
                    a.showErrorState("bazaar response data is not correct: " + response.getData());
                }
            } else {
                String purchaseId = split[0];
                String purchaseSku = split[1];
                a.prefs.putString("purchase_id", purchaseId);
                a.prefs.putString("purchase_type", a.purchaseType);
                GatewayActivity.launchPurchaseFlow(a, purchaseSku);
            }
        }
    }
}
