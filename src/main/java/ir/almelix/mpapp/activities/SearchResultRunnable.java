package ir.almelix.mpapp.activities;

/**
 * Run 200 ms after the in-post search found matches: shows the first one, unless the search text
 * changed in the meantime.
 */
public final class SearchResultRunnable implements Runnable {

    public final PostActivity activity;
    public final String text;

    public SearchResultRunnable(PostActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        if (activity.hostActivity.isDestroyed() || !text.equals(activity.pendingText)) {
            return;
        }
        activity.showMatch(1);
    }
}
