/*
 * Listener for a post list request on the by-type screen. Results go to
 * PostListByTypeActivity.showPostList together with the post type captured at construction, and
 * errors go to showError. Both are dropped once the activity's context is destroyed, so a late
 * reply does not touch a closed screen.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class PostListByTypeCallback implements OnlineDAO.PostListListener {

    public final PostListByTypeActivity activity;
    public final String postType;

    public PostListByTypeCallback(PostListByTypeActivity activity, String postType) {
        this.activity = activity;
        this.postType = postType;
    }

    @Override
    public void onError(SimpleError error) {
        if (!activity.context.isDestroyed()) {
            PostListByTypeActivity.showError(activity, error);
        }
    }

    @Override
    public void onSuccess(List<Post> result) {
        if (!activity.context.isDestroyed()) {
            PostListByTypeActivity.showPostList(activity, result, postType);
        }
    }
}
