/*
 * Opens EditProfileActivity's change dialog for the "email" field when the bound view gets a
 * debounced click.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class EmailChangeClickListener extends DebouncedClickListener {

    public final EditProfileActivity activity;

    public EmailChangeClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        EditProfileActivity.showChangeDialog(activity, "email");
    }
}
