/*
 * Dialog callback for the active-sessions screen. Confirming launches intent type "105" with empty
 * data through IntentLauncher, using the session views container, session store and root config.
 * Cancelling finishes the activity, and the neutral choice does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class ActiveSessionsListener implements DialogHelper.DialogCallback {
    public final ActiveSessionsActivity activity;

    public ActiveSessionsListener(ActiveSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        new IntentLauncher(activity.sessionViews.container, activity.self, activity.appSessionStore, activity.rootConfig).launch("105", "");
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }

    @Override
    public final void onNeutral() {
    }
}
