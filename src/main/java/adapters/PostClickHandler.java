package adapters;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.activities.FavoritesResponseCallback;
import ir.almelix.mpapp.libraries.AppUtils;

/**
 * Opens the post at the position kept from bind time.
 */
public final class PostClickHandler extends DebouncedClickListener {
    public final PostListAdapter.PostViewHolder holder;
    public final int position;

    public PostClickHandler(PostListAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override public final void onDebouncedClick() {
        PostListAdapter.PostListener onItemClickListener = holder.adapter.listener;
        // A click is ignored while no listener is set.
        if (onItemClickListener == null) return;
        FavoritesResponseCallback l = (FavoritesResponseCallback) onItemClickListener;
        FavoriteActivity act = l.outer.activity;
        // The post comes from the callback's own list, l.posts. That list must follow the same
        // order as the adapter's posts.
        AppUtils.openPost(act.selfActivity, act.appConfig, act.appText, act.binding.rootLayout, l.posts.get(position), 0, "");
    }
}
