/*
 * Resets both the primary and the secondary progress of PostActivity's refreshView to zero, and
 * skips the reset if the host activity is already destroyed.
 */
package ir.almelix.mpapp.activities;

public final class PostProgressRunnable implements Runnable {

    public final PostDelayedRefreshAction holder;

    public PostProgressRunnable(PostDelayedRefreshAction holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.postActivity.hostActivity.isDestroyed()) return;
        holder.postActivity.binding.refreshView.setProgress(0);
        holder.postActivity.binding.refreshView.setSecondaryProgress(0);
    }
}
