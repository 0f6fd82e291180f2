package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.postrow.PostRowModel;

/**
 * Scrolls so a row sits a third of the screen height below the top.
 */
public final class PostScrollTask implements Runnable {

    public final PostActivity activity;
    public final PostRowModel model;

    public PostScrollTask(PostActivity activity, PostRowModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void run() {
        // Skipped after the host is destroyed; a height of 1800 and a row top of 900 give y = 300.
        if (!activity.hostActivity.isDestroyed()) {
            final int offset = AppUtils.getScreenHeight() / 3;
            final int y = model.getView().getTop() - offset;
            activity.binding.scrollView.smoothScrollTo(0, y);
        }
    }
}
