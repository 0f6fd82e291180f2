/*
 * Turns a debounced tap on a homepage category card into a launch through IntentLauncher. The
 * handler keeps the holder and bound position, then builds the launcher from the adapter's
 * listener, its layout and its owner's activity, session manager and root config.
 */
package adapters;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.HomeFragment;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CategoriesItem;

public final class CategoryClickHandler extends DebouncedClickListener {
    public final HomepageCategoryAdapter.CategoryViewHolder holder;
    public final int position;

    public CategoryClickHandler(HomepageCategoryAdapter.CategoryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {
        HomepageCategoryAdapter.CategoryListener listener = holder.adapter.listener;
        // A null listener makes the tap do nothing. The category id is read from the listener's
        // own categories list, not the adapter's, at the position captured when the row was bound.
        if (listener != null) {
            HomeFragment.CategoryClickListener categoryListener = (HomeFragment.CategoryClickListener) listener;
            new IntentLauncher(categoryListener.layout, categoryListener.owner.activity,
                    categoryListener.owner.sessionManager, categoryListener.owner.rootConfig)
                    .launch("100", String.valueOf(
                            ((CategoriesItem) categoryListener.categories.get(position)).getId()));
        }
    }
}
