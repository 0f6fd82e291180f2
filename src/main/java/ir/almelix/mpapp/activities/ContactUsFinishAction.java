/*
 * Closes the contact-us screen by finishing its activity from the onDebouncedClick hook of the
 * shared click-listener base.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class ContactUsFinishAction
        extends DebouncedClickListener {

    public final ContactUsActivity activity;

    public ContactUsFinishAction(ContactUsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.finish();
    }
}
