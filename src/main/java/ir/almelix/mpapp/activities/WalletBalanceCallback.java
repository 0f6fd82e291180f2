/*
 * Loads the wallet balance once an earlier step has completed. onComplete requests the balance
 * with the session's user token. On success the data is turned into an int, stored in the root
 * config's user object, saved to the session and shown as a formatted price. If the balance
 * request fails, the screen shows an error text and a message; if the earlier step fails, onError
 * hides the progress and shows a toast.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class WalletBalanceCallback
        implements OnlineDAO.CompletionListener {

    public final WalletActivity activity;

    public WalletBalanceCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.onlineDAO.getWalletBalance(
                activity.session.getUserToken(),
                new OnlineDAO.Bs5Listener() {
                    @Override
                    public void onError(SimpleError error) {
                        // Both inner callbacks stop early if the activity was destroyed while the
                        // request ran.
                        if (activity.activity.isDestroyed()) return;
                        activity.views.progressView.setVisibility(View.GONE);
                        activity.views.balanceText.setVisibility(View.VISIBLE);
                        activity.views.balanceText.setText(
                                activity.appText.getErrorInReceiveWalletBalance()
                        );
                        AppUtils.showMessage(
                                0,
                                activity.appConfig,
                                activity.activity,
                                activity.views.rootLayout,
                                error.getErrorMessage()
                        );
                    }

                    @Override
                    public void onSuccess(Bs5Response entry) {
                        if (activity.activity.isDestroyed()) return;
                        activity.views.progressView.setVisibility(View.GONE);
                        // The converted value is saved with saveRootConfig before it is shown, so
                        // the stored user object matches what the screen displays.
                        int walletBalance =
                                AppUtils.toInt(entry.getData());
                        activity.rootConfig
                                .getUserObject()
                                .setWalletBalance(walletBalance);
                        activity.session.saveRootConfig(activity.rootConfig);
                        activity.views.balanceLayout.setVisibility(View.VISIBLE);
                        activity.views.balanceText.setVisibility(View.VISIBLE);
                        activity.views.balanceText.setText(
                                AppUtils.formatPrice(
                                        activity.appConfig,
                                        walletBalance
                                )
                        );
                    }
                }
        );
    }

    @Override
    public void onError(String errorMessage) {
        // Only the progress view is hidden here; the balance views keep their current state.
        activity.views.progressView.setVisibility(View.GONE);
        AppUtils.showToast(activity.hostActivity, errorMessage);
    }
}
