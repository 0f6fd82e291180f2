/*
 * Click listener that opens the post before the current one, at currentIndex - 1, with the
 * serialized post list, then finishes this screen; it mirrors NextPostAction in the other
 * direction.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;

public final class PreviousPostAction extends DebouncedClickListener {
    public final PostActivity activity;

    public PreviousPostAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity a = this.activity;
        int pos = a.currentIndex - 1;
        // At currentIndex 0, pos is -1, so the first post shows the "no post found" snackbar
        // instead of wrapping around.
        if (pos < 0 || pos >= a.posts.size()) {
            AppUtils.showSnackbar(a.appConfig, a.hostActivity, a.binding.rootLayout, "no post found");
        } else {
            Post post = (Post) a.posts.get(pos);
            AppUtils.openPost(a.hostActivity, a.rootConfig, a.dataManager, a.binding.rootLayout, post, 1, AppUtils.serializePosts(a.posts));
            a.finish();
        }
    }
}
