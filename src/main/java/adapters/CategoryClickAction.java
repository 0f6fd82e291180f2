/*
 * Handles a tap on a category cell in SearchResultsAdapter: after debouncing, it reads the
 * adapter's callback through the holder and passes it the category index, dropping the click when
 * no callback is set.
 */
package adapters;

import app.widget.DebouncedClickListener;

public final class CategoryClickAction extends DebouncedClickListener {
    public final SearchResultsAdapter.CategoryViewHolder holder;
    public final int categoryIndex;

    public CategoryClickAction(SearchResultsAdapter.CategoryViewHolder holder, int categoryIndex) {
        this.holder = holder;
        this.categoryIndex = categoryIndex;
    }

    @Override
    public final void onDebouncedClick() {
        SearchResultsAdapter.ItemClickListener listener = holder.owner.callback;
        if (listener != null) {
            listener.onCategoryClick(categoryIndex);
        }
    }
}
