/*
 * Receives the result of a comments request and updates the comments screen. On success it splits
 * the comments into top-level ones and replies, gives both lists to a new CommentsAdapter on a
 * vertical list, and builds a holder whose list puts each reply after the comment it answers. On
 * error it hides the list. Error code 26404 shows the notice with the server's message and can
 * lead to the send-comment dialog or a login prompt. Any other code shows a simple error dialog.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.CommentsAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.SimpleError;

import java.util.ArrayList;
import java.util.List;

public final class CommentsResponseCallback
        implements OnlineDAO.TokenListener {

    public final CommentsActivity activity;
    /**
     * When true, a 26404 error also opens the send-comment dialog or a login prompt; when false,
     * only the notice is shown.
     */
    public final boolean showLoginPrompt;

    public CommentsResponseCallback(
            CommentsActivity activity,
            boolean showLoginPrompt
    ) {
        this.activity = activity;
        this.showLoginPrompt = showLoginPrompt;
    }

    @Override
    public void onSuccess(List<Comment> items) {
        // Returns early if the screen was destroyed while the request ran, so no views of a
        // finished activity are touched; onError does the same.
        if (activity.context.isDestroyed()) return;
        activity.binding.progressView.setVisibility(View.GONE);
        activity.binding.commentsList.setVisibility(View.VISIBLE);
        activity.binding.emptyView.setVisibility(View.GONE);
        // An empty result shows only the empty view, and no adapter is set.
        if (items.size() > 0) {
            ArrayList<Comment> topComments = new ArrayList<>();
            ArrayList<Comment> subComments = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // A reply-of id of 0 marks a top-level comment, and any other value is the id of
                // the comment being answered. Example: ids 1 and 2 with reply-of 0 and id 3 with
                // reply-of 1 give topComments [1, 2] and subComments [3].
                if (items.get(i).getReplyOfCommentId() == 0) {
                    topComments.add(items.get(i));
                } else {
                    subComments.add(items.get(i));
                }
            }
            activity.binding.commentsList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(activity.context);
            activity.binding.commentsList.setLayoutManager(layoutManager);
            activity.binding.commentsList.setItemAnimator(
                    new DefaultItemAnimator()
            );
            CommentsAdapter adapter = new CommentsAdapter(
                    topComments,
                    subComments,
                    activity.rootConfig,
                    activity.fontProvider,
                    activity.context,
                    activity.darkTheme
            );
            activity.binding.commentsList.setAdapter(adapter);
            // replies follow the comment they answer
            ArrayList<Comment> comments = new ArrayList<>();
            // Continuing the example, the merged list is [1, 3, 2]. A reply whose parent is not a
            // top-level comment matches no outer entry and is left out. Comparing intValue()
            // compares numbers, not Integer references.
            for (int i = 0; i < topComments.size(); i++) {
                comments.add(topComments.get(i));
                for (int j = 0; j < subComments.size(); j++) {
                    if (topComments.get(i).getId().intValue()
                            == subComments.get(j).getReplyOfCommentId().intValue()) {
                        comments.add(subComments.get(j));
                    }
                }
            }
            CommentsListHolder holder =
                    new CommentsListHolder(activity, comments);
            // The adapter keeps the two separate lists, while the listener holder gets the merged,
            // reply-ordered list.
            adapter.listener = holder;
        } else {
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (activity.context.isDestroyed()) return;
        activity.binding.progressView.setVisibility(View.GONE);
        activity.binding.commentsList.setVisibility(View.GONE);
        // For 26404 the notice and empty views show the server's message, and a prompt may be
        // shown as well; every other code only gets an error dialog.
        if (error.getErrorCode() == 26404) {
            if (showLoginPrompt) {
                // Logged-in users go straight to the send-comment dialog, and so do guests when
                // the guest-comment setting is the string "1".
                if (activity.userSession.isLoggedIn()) {
                    CommentsActivity.showSendCommentDialog(activity, false, "", 0);
                } else {
                    if (activity.appConfig
                            .getCommentAllowedForGuest()
                            .equals("1")) {
                        CommentsActivity.showSendCommentDialog(activity, false, "", 0);
                    } else {
                        // Other guests see a login dialog. Confirm launches the IntentLauncher
                        // target "105", cancel closes the comments screen, and neutral does
                        // nothing.
                        new DialogHelper(
                                activity.binding.rootLayout,
                                activity.context,
                                activity.userSession,
                                activity.rootConfig
                        ).showCustomDialog(
                                false,
                                activity.appText.getError(),
                                activity.appText.getYouNeedLoginToAccessThis(),
                                activity.appText.getLogin(),
                                activity.appText.getCancel(), "",
                                new DialogHelper.DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        new IntentLauncher(
                                                activity.binding.rootLayout,
                                                activity.context,
                                                activity.userSession,
                                                activity.rootConfig
                                        ).launch(
                                                "105",
                                                ""
                                        );
                                    }

                                    @Override
                                    public void onCancel() {
                                        activity.finish();
                                    }

                                    @Override
                                    public void onNeutral() {
                                    }
                                }
                        );
                    }
                }

            }
            // These lines run for every 26404 error, whether or not a dialog was shown above.
            activity.binding.emptyView.setVisibility(View.VISIBLE);
            activity.binding.messageText.setText(error.getErrorMessage());
            activity.binding.noticeView.setVisibility(View.VISIBLE);
        } else {
            new DialogHelper(
                    activity.binding.rootLayout,
                    activity.context,
                    activity.userSession,
                    activity.rootConfig
            ).showSuperSimpleDialog(
                    activity.appText.getError(),
                    error.getErrorMessage(), false
            );
        }
    }
}
