/*
 * Click handler for the cart's checkout control: after its base class debounces the click, it
 * pushes the next checkout screen onto the cart activity through CartActivity.pushFragment. It
 * picks either a verify step or a shipping step.
 */
package app.cart.ui;

import app.cart.shipping.CartShippingFragment;
import app.cart.shipping.CartVerifyFragment;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.libraries.AppUtils;

public final class CartCheckoutAction extends DebouncedClickListener {
    public final CartFragment fragment;

    public CartCheckoutAction(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // app.widget.DebouncedClickListener
    public final void onDebouncedClick() {
        CartFragment cartFragment = this.fragment;
        // When the app config and the activity's combineMode disable shipping, the shipping screen
        // is skipped and the verify screen is pushed instead. The early return stops both screens
        // from being pushed.
        if (AppUtils.isShippingDisabled(cartFragment.appConfig, cartFragment.cartActivity.combineMode)) {
            CartVerifyFragment cartVerifyFragment = new CartVerifyFragment();
            CartFragment cartFragment2 = this.fragment;
            CartActivity.pushFragment(cartFragment2.appConfig, cartFragment2.cartActivity, cartVerifyFragment, "CartVerifyFragment");
            return;
        }
        CartShippingFragment cartShippingFragment = new CartShippingFragment();
        CartFragment cartFragment3 = this.fragment;
        CartActivity.pushFragment(cartFragment3.appConfig, cartFragment3.cartActivity, cartShippingFragment, "CartShippingFragment");
    }
}
