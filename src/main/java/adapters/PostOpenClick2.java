/*
 * Opens the tapped post. It takes the adapter's listener, which must be a PostListLoadCallback,
 * reads the post at the bound position from that callback's posts list, and hands the activity's
 * context, root config, session and content layout to AppUtils.openPost.
 */
package adapters;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.activities.PostListLoadCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;

public final class PostOpenClick2 extends DebouncedClickListener {
    public final PostListAdapter3.PostViewHolder holder;
    public final int position;

    public PostOpenClick2(PostListAdapter3.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {
        // A tap does nothing while no listener has been assigned to the adapter.
        if (holder.adapter.listener != null) {
            PostListLoadCallback callback = (PostListLoadCallback) holder.adapter.listener;
            PostListByTypeActivity activity = callback.activity;
            // Uses the position fixed when the row was bound, not one looked up at tap time.
            AppUtils.openPost(activity.context, activity.rootConfig, activity.session, activity.binding.contentLayout, (Post) callback.posts.get(position), 0, "");
        }
    }


}
