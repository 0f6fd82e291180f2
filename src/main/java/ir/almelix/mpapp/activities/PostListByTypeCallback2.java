/*
 * Receives the result of a post-list request for one post type. It forwards the result to
 * PostListByTypeActivity's static showPostList or showError, and drops it if the activity is
 * already destroyed.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class PostListByTypeCallback2 implements OnlineDAO.PostListListener {

    public final PostListByTypeActivity activity;
    /**
     * Passed along with the posts so the list is shown for the type that was requested.
     */
    public final String postType;

    public PostListByTypeCallback2(PostListByTypeActivity activity, String postType) {
        this.activity = activity;
        this.postType = postType;
    }

    @Override
    public final void onError(SimpleError error) {
        // Errors that arrive after destruction are dropped silently.
        if (!activity.context.isDestroyed()) {
            PostListByTypeActivity.showError(activity, error);
        }
    }

    @Override
    public final void onSuccess(List<Post> posts) {
        if (!activity.context.isDestroyed()) {
            PostListByTypeActivity.showPostList(activity, posts, postType);
        }
    }
}
