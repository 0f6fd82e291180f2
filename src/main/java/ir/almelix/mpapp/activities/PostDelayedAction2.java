/*
 * On a debounced click, dismisses the post screen's dialog and runs a PostRefreshRunnable 300 ms
 * later.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;

import app.widget.DebouncedClickListener;

/**
 * Click listener that runs the associated action.
 */
public final class PostDelayedAction2 extends DebouncedClickListener {
    public final PostActivity activity;

    public PostDelayedAction2(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity.dismissDialog(activity);
        // A Handler made without a Looper binds to the calling thread's looper, here the thread
        // that handled the click.
        new Handler().postDelayed(new PostRefreshRunnable(this), 300L);
    }
}
