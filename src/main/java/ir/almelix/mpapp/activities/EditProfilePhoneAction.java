/*
 * Click listener that calls EditProfileActivity's static showChangeDialog for the "phone" field,
 * passing the activity it was given at construction.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.App;

public final class EditProfilePhoneAction extends DebouncedClickListener {
    public final EditProfileActivity activity;

    public EditProfilePhoneAction(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        int i = App.DEFAULT_VALUE;
        EditProfileActivity.showChangeDialog(this.activity, "phone");
    }
}
