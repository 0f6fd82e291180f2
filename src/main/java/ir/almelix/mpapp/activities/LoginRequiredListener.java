package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * The payment screen's "login required" dialog: login opens the login screen (intent "105") over
 * the payment screen, cancel closes the payment screen.
 */
public final class LoginRequiredListener implements DialogHelper.DialogCallback {
    public final GatewayActivity activity;

    public LoginRequiredListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        new IntentLauncher(activity.binding.rootLayout, activity.appActivity, activity.session, activity.rootConfig).launch("105", "");
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {
    }
}
