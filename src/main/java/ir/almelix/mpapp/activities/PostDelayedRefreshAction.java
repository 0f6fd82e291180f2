/*
 * Dismisses the post screen's dialog through PostActivity.dismissDialog, then schedules a
 * PostProgressRunnable, built around this action, to run 300 ms later.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;

import app.widget.DebouncedClickListener;

public final class PostDelayedRefreshAction extends DebouncedClickListener {
    public final PostActivity postActivity;

    public PostDelayedRefreshAction(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity.dismissDialog(postActivity);
        new Handler().postDelayed(new PostProgressRunnable(this), 300L);
    }
}
