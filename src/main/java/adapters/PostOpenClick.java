/*
 * Debounced click for a search-result post. It reads the adapter's callback when tapped and passes
 * it the stored post index; when no callback is set, the click is dropped.
 */
package adapters;

import app.widget.DebouncedClickListener;

public final class PostOpenClick extends DebouncedClickListener {
    public final SearchResultsAdapter.PostViewHolder holder;
    public final int postIndex;

    public PostOpenClick(SearchResultsAdapter.PostViewHolder holder, int postIndex) {
        this.holder = holder;
        this.postIndex = postIndex;
    }

    @Override
    public final void onDebouncedClick() {
        SearchResultsAdapter.ItemClickListener listener = holder.owner.callback;
        if (listener != null) {
            listener.onPostClick(postIndex);
        }
    }
}
