/*
 * Debounced click for the leading image cell of a post line, forwarded to the owner adapter's
 * onMoreClick; ignored while no listener is set.
 */
package adapters;

import app.widget.DebouncedClickListener;

public final class LinePostsMoreClick extends DebouncedClickListener {
    public final PostLineAdapter.PostViewHolder holder;

    public LinePostsMoreClick(PostLineAdapter.PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick() {
        if (holder.owner.listener != null) {
            holder.owner.listener.onMoreClick();
        }
    }
}
