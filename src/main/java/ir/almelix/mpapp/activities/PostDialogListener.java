/*
 * Handles a dialog raised from the post screen's favorite action. Only confirm acts: it launches
 * intent type "105" with empty data via IntentLauncher on the post activity's coordinator layout.
 * Cancel and neutral do nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class PostDialogListener implements DialogHelper.DialogCallback {
    public PostDialogListener(FavoriteButtonAction postTask) {
        this.postTask = postTask;
    }

    public final FavoriteButtonAction postTask;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        PostActivity postActivity = postTask.activity;
        new IntentLauncher(postActivity.binding.coordinatorLayout, postActivity.hostActivity, postActivity.session, postActivity.rootConfig).launch("105", "");
    }

    @Override
    public final void onNeutral() {
    }
}
