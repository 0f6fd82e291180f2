package ir.almelix.mpapp.activities;

/**
 * Posted by a tap on the in-post search's "previous match" button (PostReadyAction): moves to the
 * previous match, from the first one round to the last.
 */
public final class PostReadyRunnable implements Runnable {

    public final PostReadyAction action;

    public PostReadyRunnable(PostReadyAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        PostActivity a = action.activity;
        if (a.hostActivity.isDestroyed() || a.counter <= 0) {
            return;
        }
        a.showMatch(a.initialPage > 1 ? a.initialPage - 1 : a.counter);
    }
}
