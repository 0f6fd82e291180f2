/*
 * Click handler that dismisses the post screen's dialog, then after 300 ms runs PostScrollRunnable
 * to scroll the post to its end.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;

import app.widget.DebouncedClickListener;

public final class PostLoadAction extends DebouncedClickListener {
    public final PostActivity activity;

    public PostLoadAction(PostActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity.dismissDialog(activity);
        new Handler().postDelayed(new PostScrollRunnable(this), 300);
    }
}
