/*
 * Finishes the subscriptions screen when its close control gets a debounced click, and it sets no
 * result first.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class SubscribesCloseAction
        extends DebouncedClickListener {

    public final SubscribesActivity activity;

    public SubscribesCloseAction(SubscribesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.finish();
    }
}
