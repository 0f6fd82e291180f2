/*
 * Finishes the SettingsActivity given at construction when the bound control gets a debounced
 * click.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class CloseSettingsAction extends DebouncedClickListener {
    public final SettingsActivity activity;

    public CloseSettingsAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
