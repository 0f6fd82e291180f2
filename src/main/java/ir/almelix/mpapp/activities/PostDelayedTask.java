package ir.almelix.mpapp.activities;

/**
 * Run 200 ms after a tap on the in-post search's "next match" button (PostDelayedAction): moves
 * to the next match, from the last one back to the first.
 */
public final class PostDelayedTask implements Runnable {

    public final PostDelayedAction action;

    public PostDelayedTask(PostDelayedAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        PostActivity a = action.activity;
        if (a.hostActivity.isDestroyed() || a.counter <= 0) {
            return;
        }
        a.showMatch(a.initialPage < a.counter ? a.initialPage + 1 : 1);
    }
}
