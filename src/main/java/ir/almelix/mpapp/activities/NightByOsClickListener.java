package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * A tap on the dark-theme row of the settings flips its switch; ThemeToggleListener, attached to
 * the switch, then saves the choice.
 */
public final class NightByOsClickListener extends DebouncedClickListener {

    public final SettingsActivity activity;

    public NightByOsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // A disabled switch (the theme follows the OS) keeps its state.
        if (activity.views.nightToggle.isEnabled()) {
            activity.views.nightToggle.setChecked(!activity.views.nightToggle.isChecked());
        }
    }
}
