/*
 * Smoothly scrolls the post screen so a row sits one third of the screen height below the top of
 * the view. It does nothing if the activity was destroyed.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.postrow.PostRowModel;

public final class PostRowScrollRunnable implements Runnable {
  public final PostActivity activity;
  public final PostRowModel model;

  public PostRowScrollRunnable(PostActivity activity, PostRowModel model) {
    this.activity = activity;
    this.model = model;
  }

  @Override
  public void run() {
    PostActivity host = activity;
    if (host.hostActivity.isDestroyed()) {
      return;
    }
    // A row top of 1500 with a screen height of 1800 scrolls to y 1500 - 600 = 900.
    host.binding.scrollView.smoothScrollTo(0,
        model.getView().getTop() - (AppUtils.getScreenHeight() / 3));
  }
}
