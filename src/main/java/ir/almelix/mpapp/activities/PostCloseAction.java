/*
 * Click handler that closes the post screen: each call to onDebouncedClick simply finishes
 * PostActivity.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class PostCloseAction extends DebouncedClickListener {
    public final PostActivity activity;

    public PostCloseAction(PostActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
