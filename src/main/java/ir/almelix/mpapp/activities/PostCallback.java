/*
 * Receives a post loaded for PostActivity. On success the post is kept on the activity and saved
 * by id as JSON. It then sets the background and the selected title, hides the loading indicator
 * and applies the access gate. On error the error view appears, along with a dialog whose confirm
 * action finishes the activity.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.ArrayList;

public final class PostCallback implements OnlineDAO.PostListener {
    public final PostActivity activity;
    public final int postId;

    public PostCallback(PostActivity self, int postId) {
        this.activity = self;
        this.postId = postId;
    }

    @Override
    public final void onError(SimpleError error) {
        if (!activity.hostActivity.isDestroyed()) {
            activity.binding.errorView.setVisibility(View.VISIBLE);
            String message = error.getErrorMessage();
            // Error code 26404 replaces the server message with the app's post-not-found text;
            // other codes keep the server message.
            if (error.getErrorCode().intValue() == 26404) {
                message = activity.appText.getPostNotFound404Error();
            }
            new DialogHelper(activity.binding.rootLayout, activity.hostActivity, activity.dataManager, activity.rootConfig).showCustomDialog(false, activity.appText.getError(), message, activity.appText.getOk(), "", "", new DialogHelper.DialogCallback() {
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
            });
        }
    }

    @Override
    public final void onSuccess(Post response) {
        if (!activity.hostActivity.isDestroyed()) {
            activity.currentPost = response;
            // The JSON is saved under postId, the id this callback was built with.
            activity.dataManager.savePost(postId, response.toJson());
            activity.setupBackground(activity.currentPost);
            ArrayList<String> titles = new ArrayList<>();
            titles.add(activity.currentPost.getTitle());
            // The title list holds a single entry, indexed by GetPositionById applied to the API
            // client's id.
            activity.binding.titleView.setText((String) titles.get(activity.GetPositionById(activity.onlineDao.apiClient.id)));
            activity.binding.titleView.setSelected(true);
            activity.binding.loadingIndicator.setVisibility(View.GONE);
            // The access gate runs last, after the post and its views are in place.
            activity.applyAccessGate();
        }
    }
}
