package ir.almelix.mpapp.activities;

import android.view.View;

/**
 * Run after a delay by PostLoadAction. It scrolls the post to its end (fullScroll FOCUS_DOWN)
 * unless the activity is gone.
 */
public final class PostScrollRunnable implements Runnable {
    public final PostLoadAction action;

    public PostScrollRunnable(PostLoadAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        if (!action.activity.hostActivity.isDestroyed()) {
            this.action.activity.binding.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
