/*
 * Handles pull-to-refresh on the main screen by refetching the root configuration with the user's
 * token. On success the new config replaces the activity's copy and is saved to the session, then
 * the background, homepage, navigation drawer and bottom bar are rebuilt from it. Without a
 * network, or on error, the spinner is stopped and a snackbar explains why.
 */
package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity activity;

    public MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The token is read before the request and passed as is; after a forced logout it has been
        // set to an empty string.
        String token = activity.userSession.getUserToken();
        if (AppUtils.isNetworkAvailable(activity.activityRef)) {
            activity.onlineDao.getAppConfig(token, new OnlineDAO.ConfigListener() {
                @Override
                public void onSuccess(RootConfig rootConfig) {
                    // The reply arrives later, so UI work is skipped if the activity has been
                    // destroyed in the meantime.
                    if (!activity.self.isDestroyed()) {
                        activity.rootConfig = rootConfig;
                        activity.userSession.saveRootConfig(rootConfig);

                        // A forceLogout value of 1 clears the stored token by setting it to an
                        // empty string; the screens are still rebuilt below.
                        if (rootConfig.getForceLogout() == 1) {
                            AppUtils.showSnackbar(activity.appConfig,
                                    activity.self,
                                    activity.binding.rootLayout,
                                    activity.appText.getForceLogoutHappened());
                            activity.userSession.setUserToken("");
                        }

                        // The spinner stops before the rebuild, and the setup calls then run in
                        // this order on the same activity.
                        activity.binding.mainContent.swipeRefresh.setRefreshing(false);
                        activity.applyHomeBackground();
                        MainActivity.setupHomepage(activity);
                        MainActivity.setupNavigationDrawer(activity);
                        MainActivity.setupBottomBar(activity);
                    }
                }

                @Override
                public void onError(SimpleError simpleErrorResponse) {
                    if (!activity.self.isDestroyed()) {
                        activity.binding.mainContent.swipeRefresh.setRefreshing(false);
                        AppUtils.showSnackbar(activity.appConfig,
                                activity.self,
                                activity.binding.rootLayout,
                                activity.appText.getError() + " " + simpleErrorResponse.getErrorMessage());
                    }
                }
            });
        } else {
            activity.binding.mainContent.swipeRefresh.setRefreshing(false);
            AppUtils.showSnackbar(activity.appConfig,
                    activity.self,
                    activity.binding.rootLayout,
                    activity.appText.getErrorNoInternet());
        }
    }
}
