/*
 * Closes the active sessions screen: when the base listener calls onDebouncedClick, it finishes
 * the ActiveSessionsActivity given at construction.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class ActiveSessionsFinishAction extends DebouncedClickListener {
    public final ActiveSessionsActivity sessionsActivity;

    public ActiveSessionsFinishAction(ActiveSessionsActivity sessionsActivity) {
        this.sessionsActivity = sessionsActivity;
    }

    @Override
    public final void onDebouncedClick() {
        sessionsActivity.finish();
    }
}
