package app.cart.shipping;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.libraries.AppUtils;

/**
 * The shipping step's "confirm and continue": with a complete address and a chosen shipping
 * method it opens the order confirmation step, otherwise it says what is missing.
 */
public final class GotoNextClickListener extends DebouncedClickListener {
    public final CartShippingFragment fragment;

    public GotoNextClickListener(CartShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        if (!fragment.addressComplete) {
            AppUtils.showMessage(0, fragment.appConfig, fragment.cartActivity, fragment.binding.background, fragment.appText.getEnterAddressFirst());
        } else if (!fragment.shippingMethodChecked || fragment.cartActivity.shippingCost == null) {
            AppUtils.showMessage(0, fragment.appConfig, fragment.cartActivity, fragment.binding.background, fragment.appText.getShippingMethod() + ": " + fragment.appText.getSelectAnOption());
        } else {
            CartActivity.pushFragment(fragment.appConfig, fragment.cartActivity, new CartVerifyFragment(), "CartVerifyFragment");
        }
    }
}
