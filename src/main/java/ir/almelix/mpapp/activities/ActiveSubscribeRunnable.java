/*
 * Handles a debounced click on one active subscription by building an IntentLauncher from the
 * activity's current fields and launching it with the fixed code "137" and this subscription's id.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class ActiveSubscribeRunnable extends DebouncedClickListener {
    public final int subscribeId;
    public final ActiveSubscribesActivity activity;


    public ActiveSubscribeRunnable(final ActiveSubscribesActivity activity, final int subscribeId) {
        super();
        this.activity = activity;
        this.subscribeId = subscribeId;
    }

    @Override
    public final void onDebouncedClick() {
        // The id is turned into a string for launch, and a new launcher is built on each click.
        new IntentLauncher(activity.subscribesBinding.rootLayout, activity.hostActivity, activity.configManager, activity.rootConfig).launch("137", String.valueOf(subscribeId));
    }
}
