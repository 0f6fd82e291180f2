/*
 * Handles a debounced tap on a category card by opening a new CategoriesFragment for the tapped
 * subcategory. Nothing happens while the adapter's listener is null.
 */
package adapters;

import app.cart.ui.CategoriesFragment;
import app.cart.ui.CategoriesFragmentListener;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.models.CategoriesItem;

public final class CategoryClickAction2 extends DebouncedClickListener {
    public final int position;
    public final CategoriesAdapter.CategoryViewHolder holder;

    public CategoryClickAction2(CategoriesAdapter.CategoryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {

        if (holder.adapter.listener != null){

            // The listener must be a CategoriesFragmentListener; any other type throws
            // ClassCastException.
            CategoriesFragment fragment = ((CategoriesFragmentListener) holder.adapter.listener).fragment;

            // With breadcrumbs on, the app bar is expanded before the new fragment is shown.
            if (fragment.appConfig.getCategoryBreadcrumbActive().equals("1")){
                fragment.activity.binding.appBarLayout.setExpanded(true);
            }

            CategoriesFragment categoriesFragment = new CategoriesFragment();
            // The id comes from the hosting fragment's subCategories at the bound position, not
            // from the adapter's list, so both must be in the same order.
            categoriesFragment.categoryId = ((CategoriesItem) fragment.subCategories.get(position)).getId();
            CategoriesActivity.showFragment(fragment.appConfig, fragment.activity, categoriesFragment);

        }

    }
}
