/*
 * Receives the result of a cart list request for a CartFragment and updates that fragment's views.
 * On success it stores the items on the cart activity and renders them, or shows the empty cart.
 * On failure it shows an error dialog whose confirm button closes the activity. Both paths first
 * check that the activity has not been destroyed.
 */
package app.cart.ui;

import android.view.View;
import android.widget.LinearLayout;

import session.SessionManager;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class CategoriesLoadCallback implements OnlineDAO.CartListListener {
    public final CartFragment fragment;

    public CategoriesLoadCallback(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public final void onError(SimpleError simpleError) {
        CartFragment cartFragment = this.fragment;
        // The destroyed check keeps a late response from touching views of a closed screen. The
        // swipe spinner and loading view are cleared before the dialog appears.
        if (!cartFragment.cartActivity.isDestroyed()) {
            cartFragment.binding.swipeRefresh.setRefreshing(false);
            cartFragment.binding.loadingView.setVisibility(View.GONE);
            SessionManager sessionManager = cartFragment.session;
            RootConfig rootConfig = cartFragment.rootConfig;
            LinearLayout linearLayout = cartFragment.binding.rootLayout;
            CartActivity cartActivity = cartFragment.cartActivity;
            new DialogHelper(linearLayout, cartActivity, sessionManager, rootConfig).showCustomDialog(false, cartFragment.appText.getError(), simpleError.getErrorMessage(), cartFragment.appText.getOk(), "", "", new DialogHelper.DialogCallback() {
                @Override // ir.almelix.mpapp.libraries.DialogHelper.DialogCallback
                public final void onCancel() {
                }

                @Override // ir.almelix.mpapp.libraries.DialogHelper.DialogCallback
                public final void onNeutral() {
                }

                @Override // ir.almelix.mpapp.libraries.DialogHelper.DialogCallback
                public final void onConfirm() {
                    // Confirming the error dialog finishes the whole cart activity; cancel and
                    // neutral leave it open.
                    CategoriesLoadCallback.this.fragment.cartActivity.finish();
                }
            });
        }
    }

    public final void onSuccess(List<CartItem> list) {
        CartFragment cartFragment = this.fragment;
        if (!cartFragment.cartActivity.isDestroyed()) {
            cartFragment.binding.swipeRefresh.setRefreshing(false);
            // The list is stored on the activity before the size check, so an empty result also
            // replaces any earlier items.
            cartFragment.cartActivity.cartItems = list;
            if (list.size() <= 0) {
                cartFragment.showEmptyCart();
                return;
            }
            cartFragment.binding.loadingView.setVisibility(View.GONE);
            cartFragment.binding.nothingFoundView.setVisibility(View.GONE);
            cartFragment.binding.nothingFoundView.setVisibility(View.GONE);
            cartFragment.binding.itemsLayout.setVisibility(View.VISIBLE);
            // Rendering and the summary both read the activity's stored list, the same one just
            // assigned.
            cartFragment.renderItems(cartFragment.cartActivity.cartItems);
            cartFragment.updateSummary(cartFragment.cartActivity.cartItems);
        }
    }
}
