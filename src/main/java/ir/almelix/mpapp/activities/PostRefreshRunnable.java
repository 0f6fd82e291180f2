/*
 * Calls PostActivity.refreshAfterDelay for the activity held by a PostDelayedAction2, but skips
 * the call once the host activity is destroyed.
 */
package ir.almelix.mpapp.activities;

public final class PostRefreshRunnable implements Runnable {
  public final PostDelayedAction2 holder;

  public PostRefreshRunnable(PostDelayedAction2 holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    if (holder.activity.hostActivity.isDestroyed()) {
      return;
    }
    PostActivity.refreshAfterDelay(holder.activity);
  }
}
