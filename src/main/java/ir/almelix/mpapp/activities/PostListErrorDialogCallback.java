package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * The error dialog of the post list by type: its only button (OK) closes the list page, which has
 * nothing to show.
 */
public final class PostListErrorDialogCallback implements DialogHelper.DialogCallback {
    public final PostListByTypeActivity activity;

    public PostListErrorDialogCallback(PostListByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
