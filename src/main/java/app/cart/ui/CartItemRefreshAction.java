/*
 * Dialog callback that holds every argument of one CartFragment.updateQuantity call and replays
 * that call when the dialog is cancelled; confirm and neutral do nothing.
 */
package app.cart.ui;

import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.CartItem;

public final class CartItemRefreshAction implements DialogHelper.DialogCallback {
    public final CartFragment cartFragment;
    public final CartItem cartItem;
    public final int position;
    public final boolean enabled;
    public final int quantity;
    public final AVLoadingIndicatorView loadingView;
    public final TextView priceView;

    public CartItemRefreshAction(CartFragment cartFragment, CartItem cartItem, int position, boolean enabled, int quantity, AVLoadingIndicatorView loadingView, TextView priceView) {
        this.cartFragment = cartFragment;
        this.cartItem = cartItem;
        this.position = position;
        this.enabled = enabled;
        this.quantity = quantity;
        this.loadingView = loadingView;
        this.priceView = priceView;
    }

    @Override
    public final void onCancel() {
        // Cancel is the only button that acts: it passes the captured item, position, enabled
        // flag, quantity, loading indicator and price view straight back to updateQuantity.
        cartFragment.updateQuantity(cartItem, position, enabled, quantity, loadingView, priceView);
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onNeutral() {
    }
}
