/*
 * Debounced click handler for one category row. It builds an IntentLauncher from the activity's
 * container, host activity, data manager and root config, then launches the intent type and data
 * stored for the row's action-bar icon.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CategoriesItem;

public final class CategoryClickAction extends DebouncedClickListener {

    public final CategoriesActivity activity;
    public final CategoriesItem item;

    public CategoryClickAction(CategoriesActivity activity, CategoriesItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick() {
        // A new launcher is built on each click, so it uses the activity's fields as they are at
        // click time.
        new IntentLauncher(activity.binding.container, activity.activity, activity.dataManager, activity.rootConfig)
                .launch(item.getActionbarIconIntentType(), item.getActionbarIconIntentData());
    }
}
