package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * Back icon of the active subscriptions screen: closes it.
 */
public final class ActivityBackClickListener extends DebouncedClickListener {
    public final ActiveSubscribesActivity activity;

    public ActivityBackClickListener(ActiveSubscribesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
