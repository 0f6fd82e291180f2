/*
 * Reacts to the three buttons of a dialog shown over the comments screen. Cancelling finishes the
 * activity held by the wrapped click handler. Confirming launches intent type "105" with empty
 * data through IntentLauncher, and the neutral button does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class CommentsDialogListener2 implements DialogHelper.DialogCallback {
    public CommentsDialogListener2(CommentPostClickHandler commentsTask) {
        this.commentsTask = commentsTask;
    }

    public final CommentPostClickHandler commentsTask;

    @Override
    public final void onCancel() {
        commentsTask.activity.finish();
    }

    @Override
    public final void onConfirm() {
        new IntentLauncher(
                commentsTask.activity.binding.rootLayout,
                commentsTask.activity.context,
                commentsTask.activity.userSession,
                commentsTask.activity.rootConfig
        ).launch("105", "");
    }

    @Override
    public final void onNeutral() {
    }
}
