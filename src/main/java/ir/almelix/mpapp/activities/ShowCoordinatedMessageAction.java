package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * Click handler that launches action "128" on the coordinator layout of the physical product screen.
 */
public final class ShowCoordinatedMessageAction extends DebouncedClickListener {

    public final PhysicalProductActivity activity;

    public ShowCoordinatedMessageAction(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        PhysicalProductActivity a = activity;
        // The coordinator layout is the view handed to the launcher; action "128" is sent with
        // empty extra data.
        new IntentLauncher(a.binding.coordinatorLayout, a.activityContext, a.session, a.rootConfig).launch("128", "");
    }
}
