package ir.almelix.mpapp.activities;

import android.view.View;

/**
 * Run after a delay by PostLoadAction. It passes FOCUS_DOWN to the scroll view's g method unless
 * the activity is gone.
 */
public final class PostScrollRunnable implements Runnable {
    public final PostLoadAction action;

    public PostScrollRunnable(PostLoadAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        if (!action.activity.hostActivity.isDestroyed()) {
            this.action.activity.binding.scrollView.g(View.FOCUS_DOWN);
        }
    }
}
