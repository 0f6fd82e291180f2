/*
 * The constructor that ran decides which path a tap takes. The search path casts the search
 * adapter's listener to SearchResultCallback.PostClickListener and opens the post from that
 * listener's list. The favourites path casts the favourites adapter's listener to
 * FavoritesResponseCallback and opens the post from that listener's list. Both paths then hand the
 * post to AppUtils.openPost.
 */
package adapters;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.activities.FavoritesResponseCallback;
import ir.almelix.mpapp.activities.SearchResultCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;

/**
 * Opens the post at the position kept from bind time: a row of the favourites list
 * (PostListAdapter) or of the search results (SearchPostAdapter), whichever holder it was made
 * with.
 */
public final class PostClickHandler extends DebouncedClickListener {
    public final PostListAdapter.PostViewHolder holder;
    /** The search row's holder; null for a favourites row. */
    public final SearchPostAdapter.PostViewHolder searchHolder;
    /**
     * Captured at bind time; it indexes the listener's own posts list.
     */
    public final int position;

    public PostClickHandler(PostListAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.searchHolder = null;
        this.position = position;
    }

    public PostClickHandler(SearchPostAdapter.PostViewHolder holder, int position) {
        this.holder = null;
        this.searchHolder = holder;
        this.position = position;
    }

    @Override public final void onDebouncedClick() {
        // A non-null searchHolder marks a search row, and only the search constructor sets it.
        if (searchHolder != null) {
            SearchPostAdapter.PostListener listener = searchHolder.adapter.listener;
            if (listener != null) {
                SearchResultCallback.PostClickListener postListener = (SearchResultCallback.PostClickListener) listener;
                // The post comes from the listener's untyped list and is cast to Post; 0 and ""
                // are passed as fixed arguments.
                AppUtils.openPost(postListener.owner.activity.context, postListener.owner.activity.rootConfig,
                        postListener.owner.activity.configManager, postListener.owner.activity.binding.mainLayout,
                        (Post) postListener.posts.get(position), 0, "");
            }
            // Returning here keeps the favourites path, where holder is null, from running for a
            // search row.
            return;
        }
        PostListAdapter.PostListener onItemClickListener = holder.adapter.listener;
        // Either path does nothing while its adapter's listener is null.
        if (onItemClickListener == null) return;
        FavoritesResponseCallback l = (FavoritesResponseCallback) onItemClickListener;
        FavoriteActivity act = l.outer.activity;
        AppUtils.openPost(act.self, act.rootConfig, act.sessionManager, act.views.rootLayout, l.posts.get(position), 0, "");
    }
}
