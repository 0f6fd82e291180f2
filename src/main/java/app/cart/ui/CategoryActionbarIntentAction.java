/*
 * Debounced click handler for the action bar icon of a category page. It builds an IntentLauncher
 * from the fragment's container view, activity, session and root config, then launches the intent
 * type and data configured on that category.
 */
package app.cart.ui;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CategoriesItem;

public final class CategoryActionbarIntentAction extends DebouncedClickListener {
    public final CategoriesFragment fragment;
    public final CategoriesItem category;

    public CategoryActionbarIntentAction(CategoriesFragment fragment, CategoriesItem category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onDebouncedClick() {
        IntentLauncher launcher = new IntentLauncher(fragment.binding.container, fragment.activity, fragment.cacheManager, fragment.rootConfig);
        launcher.launch(category.getActionbarIconIntentType(), category.getActionbarIconIntentData());
    }
}
