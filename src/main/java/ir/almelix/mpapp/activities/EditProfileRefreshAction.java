package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * Debounced click that reloads the profile screen by recreating the activity.
 */
public final class EditProfileRefreshAction
        extends DebouncedClickListener {

    public final EditProfileActivity activity;

    public EditProfileRefreshAction(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.recreate();
    }
}
