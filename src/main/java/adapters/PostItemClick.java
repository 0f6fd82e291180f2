/*
 * Debounced post-card click that passes the stored posts index to the owner adapter's listener,
 * read at click time; the click is dropped when no listener is set.
 */
package adapters;

import app.widget.DebouncedClickListener;

public final class PostItemClick extends DebouncedClickListener {
    public final PostLineAdapter.PostViewHolder holder;
    public final int position;

    public PostItemClick(PostLineAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick() {
        if (holder.owner.listener != null) {
            holder.owner.listener.onItemClick(position);
        }
    }
}
