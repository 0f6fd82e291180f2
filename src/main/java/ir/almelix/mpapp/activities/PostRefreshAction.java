/*
 * Passes the debounced click to PostActivity.showRewardedAd for this screen; all further work
 * happens in that static method.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class PostRefreshAction extends DebouncedClickListener {

    public final PostActivity activity;

    public PostRefreshAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity.showRewardedAd(activity);
    }
}
