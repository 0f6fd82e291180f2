package app.cart.ui;

import adapters.CategoriesAdapter;

/**
 * The subcategory list's listener: CategoryClickAction2 opens the tapped subcategory of this
 * fragment in a new page.
 */
public final class CategoriesFragmentListener implements CategoriesAdapter.CategoriesCallback {
    public final CategoriesFragment fragment;

    public CategoriesFragmentListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }
}
