/*
 * Receives the root config fetched for MainActivity. The config is stored in every case, and the
 * token is cleared when forceLogout is 1. Only when the activity is alive does it also re-enable
 * the menu item, show the forced-logout snackbar, keep the config on the activity and rebuild the
 * bottom bar.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class MainConfigCallback implements OnlineDAO.ConfigListener {
    public final MainActivity activity;

    public MainConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(SimpleError error) {
        // On error only the menu item is re-enabled, and only while the activity is alive.
        if (!activity.self.isDestroyed()) {
            activity.binding.navBinding.menuItem.setEnabled(true);
        }
    }

    @Override
    public final void onSuccess(RootConfig config) {
        // The double negation makes this true when the activity is already destroyed. The config
        // is still saved, but no views are touched.
        if (!!activity.self.isDestroyed()) {
            activity.userSession.saveRootConfig(config);
            if (config.getForceLogout() == 1) {
                activity.userSession.setToken("");
            }
            return;
        }
        activity.binding.navBinding.menuItem.setEnabled(true);
        activity.userSession.saveRootConfig(config);
        if (config.getForceLogout() == 1) {
            AppUtils.showSnackbarError(activity.appConfig, activity.self, activity.binding.drawerLayout, activity.appText.getForceLogoutHappened());
            activity.userSession.setToken("");
        }
        activity.rootConfig = config;
        MainActivity.setupBottomBar(activity);
    }
}
