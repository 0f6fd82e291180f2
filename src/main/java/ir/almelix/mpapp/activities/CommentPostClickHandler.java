/*
 * Chooses what a debounced tap on the comment post control does in CommentsActivity. A logged-in
 * user gets the send-comment dialog. A guest gets the same dialog only when guest comments are
 * allowed, and is otherwise asked to log in.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class CommentPostClickHandler extends DebouncedClickListener {

    public final CommentsActivity activity;

    public CommentPostClickHandler(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        if (activity.userSession.isLoggedIn()) {
            CommentsActivity.showSendCommentDialog(activity, false, "", 0);
        } else if (activity.appConfig.getCommentAllowedForGuest().equals("1")) {
            CommentsActivity.showSendCommentDialog(activity, false, "", 0);
        } else {
            new DialogHelper(activity.binding.contentLayout, activity.context, activity.userSession, activity.rootConfig).showDialog(false, activity.appText.getError(), activity.appText.getYouNeedLoginToAccessThis(), activity.appText.getLogin(), activity.appText.getCancel(), "", new CommentsDialogListener2(this));
        }
    }
}
