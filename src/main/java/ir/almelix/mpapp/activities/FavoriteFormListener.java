/*
 * Dialog callback for the favorites screen: cancel closes the activity, confirm launches the
 * action with type "105" and empty data through IntentLauncher, and neutral does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class FavoriteFormListener implements DialogHelper.DialogCallback {

    public final FavoriteActivity activity;

    public FavoriteFormListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() { activity.finish(); }

    @Override
    public void onConfirm() {
        new IntentLauncher(activity.views.rootLayout, activity.self,
                activity.sessionManager, activity.rootConfig)
                .launch("105", "");
    }

    @Override
    public void onNeutral() {}
}
