/*
 * On click, posts a PostDelayedTask to contentView's message queue, where it runs on the UI thread
 * after 200 milliseconds.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class PostDelayedAction extends DebouncedClickListener {

    public final PostActivity activity;

    public PostDelayedAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.binding.contentView.postDelayed(new PostDelayedTask(this), 200L);
    }
}
