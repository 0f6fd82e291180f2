/*
 * Receives the root config requested by ItemSelectCallback and updates the logged-in screen. Each
 * outcome runs only while the account activity is alive, clears the fragment's initialized flag
 * and stops the swipe-refresh spinner. On success the config replaces the fragment's copy and is
 * saved in the session, then the user name and formatted wallet balance are shown and the account
 * items are rebuilt. On error only a snackbar is shown.
 */
package app.account;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class ProfileLoadCallback implements OnlineDAO.ConfigListener {
    public final ItemSelectCallback state;

    public ProfileLoadCallback(ItemSelectCallback state) {
        this.state = state;
    }

    @Override
    public final void onSuccess(RootConfig config) {
            ItemSelectCallback a_frmpr = state;
            if (!a_frmpr.fragment.accountActivity.isDestroyed()) {
                // Clearing the flag lets the next pull-to-refresh reach the logout call in
                // RefreshListener again.
                a_frmpr.fragment.initialized = false;
                a_frmpr.fragment.binding.swipeLayout.setRefreshing(false);
                a_frmpr.fragment.rootConfig = config;
                a_frmpr.fragment.session.saveRootConfig(config);
                a_frmpr.fragment.binding.loading.setVisibility(View.GONE);
                a_frmpr.fragment.binding.username.setText(config.getUserShowName());
                a_frmpr.fragment.session.saveUserShowName(config.getUserShowName());
                a_frmpr.fragment.binding.username.setVisibility(View.VISIBLE);
                a_frmpr.fragment.binding.userDetails.setVisibility(View.VISIBLE);
                a_frmpr.fragment.binding.walletBalance.setText(AppUtils.formatPrice(a_frmpr.fragment.appConfig, config.getUserObject().getWalletBalance()));
                // Runs after the fragment's root config has been replaced with the new one.
                LogedInUserFragment.populateAccountItems(a_frmpr.fragment);
            }
    }

    @Override
    public final void onError(SimpleError simpleError) {
            ItemSelectCallback a_frmpr = state;
            if (!a_frmpr.fragment.accountActivity.isDestroyed()) {
                a_frmpr.fragment.initialized = false;
                a_frmpr.fragment.binding.swipeLayout.setRefreshing(false);
                AppUtils.showStyledSnackbar(0, a_frmpr.fragment.appConfig, a_frmpr.fragment.accountActivity, a_frmpr.fragment.binding.coordinatorLayout, simpleError.getErrorMessage());
            }
    }
}
