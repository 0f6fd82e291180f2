package adapters;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.SearchResultCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;

/**
 * Click action for a search row. It does nothing when the adapter has no listener.
 */
public final class PostClickHandler extends DebouncedClickListener {
    public final SearchPostAdapter.PostViewHolder holder;
    public final int position;

    public PostClickHandler(SearchPostAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {
        SearchPostAdapter.PostListener listener = holder.adapter.listener;
        if (listener != null) {
            // Throws ClassCastException for any other PostListener implementation. The post comes
            // from the listener's posts list at the bound position, not from the adapter's list.
            SearchResultCallback.PostClickListener postListener = (SearchResultCallback.PostClickListener) listener;
            AppUtils.openPost(postListener.owner.activity.context, postListener.owner.activity.rootConfig,
                    postListener.owner.activity.configManager, postListener.owner.activity.binding.mainLayout,
                    (Post) postListener.posts.get(position), 0, "");
        }
    }
}
