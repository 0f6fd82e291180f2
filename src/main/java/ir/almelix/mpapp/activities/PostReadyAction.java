/*
 * On a debounced click, posts a PostReadyRunnable to the content view, so it runs later on the UI
 * thread after the click handling returns.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class PostReadyAction
        extends DebouncedClickListener {

    public final PostActivity activity;

    public PostReadyAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.binding.contentView.post(
                new PostReadyRunnable(this)
        );
    }
}
