/*
 * Opens the target of one subscription list item on a debounced click. The item's intent type and
 * intent data are passed to an IntentLauncher built from the subscriptions screen's root layout,
 * activity, config repository and root config.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.SubscribesItem;
import app.widget.DebouncedClickListener;

public final class SubscribeItemAction extends DebouncedClickListener {
    public final SubscribesActivity activity;
    public final SubscribesItem item;

    public SubscribeItemAction(SubscribesActivity activity, SubscribesItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick() {
        SubscribesActivity subscribesActivity = activity;
        // The item is read at click time, so its current intent type and data are used.
        new IntentLauncher(subscribesActivity.binding.rootLayout, subscribesActivity.activity,
                subscribesActivity.configRepository, subscribesActivity.rootConfig)
                .launch(item.getIntentType(), item.getIntentData());
    }
}
