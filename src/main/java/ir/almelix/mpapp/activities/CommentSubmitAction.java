/*
 * Sends a comment once NativeStringParser hands back its text. onSuccess builds a Comment/write
 * request on the comments screen's OnlineDAO and registers a listener that updates the captcha
 * dialog when the reply arrives. The holder supplies the dialog, its progress and form views, and
 * the reply position; CommentsActivity supplies the session, post id and DAO. On success the
 * comment list reloads and the dialog closes, while on error the dialog stays open with its form
 * visible again.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.ActivityBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class CommentSubmitAction implements NativeStringParser.DecryptCallback {

    public final CaptchaSubmitAction holder;
    public final String showName;

    public CommentSubmitAction(CaptchaSubmitAction holder, String showName) {
        this.holder = holder;
        this.showName = showName;
    }

    @Override
    public final void onSuccess(String response) {
        // A user who is not logged in sends an empty user id; only a logged-in session supplies
        // one.
        String userId = "";
        if (holder.commentsActivity.userSession.isLoggedIn()) {
            userId = holder.commentsActivity.userSession.getUserId();
        }

        OnlineDAO nDAO = holder.commentsActivity.onlineDAO;
        String postId = holder.commentsActivity.postId;
        // holder.position is sent as the reply target in text form, e.g. position 3 becomes "3".
        String replyId = String.valueOf(holder.position);
        // The listener is stored on the shared DAO before the request is queued. Both callbacks
        // return early if the activity was destroyed while the call was pending.
        nDAO.loginListener = new OnlineDAO.LoginListener() {
            @Override
            public final void onSuccess(Bs5Response data) {
                if (holder.commentsActivity.context.isDestroyed()) return;
                CommentsActivity.loadComments(holder.commentsActivity, false);
                holder.captchaViews.progress.setVisibility(View.GONE);
                holder.captchaViews.form.setVisibility(View.VISIBLE);
                // After success the dialog is gone, so the snackbar is anchored to the activity's
                // own anchorView.
                holder.dialog.dismiss();
                AppUtils.showSnackbar(
                        holder.commentsActivity.appConfig,
                        holder.commentsActivity.context,
                        holder.commentsActivity.binding.anchorView,
                        data.getFa());
            }

            @Override
            public final void onError(SimpleError error) {
                if (holder.commentsActivity.context.isDestroyed()) return;
                holder.captchaViews.progress.setVisibility(View.GONE);
                holder.captchaViews.form.setVisibility(View.VISIBLE);
                // The error snackbar is anchored to the dialog's decor view, so it appears on top
                // of the dialog, which is still open.
                AppUtils.showSnackbar(
                        holder.commentsActivity.appConfig,
                        holder.commentsActivity.context,
                        (ViewGroup) holder.dialog.getWindow().getDecorView(),
                        error.getErrorMessage());
            }
        };
        HashMap map = new HashMap<>();
        map.put("packagename", "com.example.app");
        map.put("show_name", showName);
        map.put("user_id", userId);
        map.put("comment", response);
        map.put("post_id", postId);
        map.put("id", userId);
        map.put("reply_of_comment_id", replyId);
        MajorRequestJson json = new MajorRequestJson(nDAO.authToken, "Comment", "write", map);
        nDAO.api.request(json).enqueue(new ActivityBs5Callback(nDAO));
    }

    @Override
    public final void onError(String response) {

    }
}
