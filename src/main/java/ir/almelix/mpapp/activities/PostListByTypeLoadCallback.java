/*
 * Listener for loading the by-type post list. A successful list goes to showPostList with the
 * postType given at construction, and a failure goes to showError. Both calls are skipped when the
 * activity's context has been destroyed, because the reply may arrive after the screen closed.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class PostListByTypeLoadCallback implements OnlineDAO.PostListListener {

    public final PostListByTypeActivity activity;
    public final String postType;

    public PostListByTypeLoadCallback(PostListByTypeActivity activity, String postType) {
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
    public void onSuccess(List<Post> list) {
        if (!activity.context.isDestroyed()) {
            PostListByTypeActivity.showPostList(activity, list, postType);
        }
    }
}
