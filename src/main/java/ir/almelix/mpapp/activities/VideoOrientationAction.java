/*
 * Switches the video screen between portrait and landscape on each debounced click, choosing by
 * the host's isLandscape flag. This action never changes that flag, so the host has to keep it
 * current.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;

import app.widget.DebouncedClickListener;

public final class VideoOrientationAction extends DebouncedClickListener {
  public final VideoAparatStreamActivity activity;

  public VideoOrientationAction(VideoAparatStreamActivity activity) {
    this.activity = activity;
  }

  /**
   * The lint warning about fixing the screen orientation in code is suppressed for these
   * setRequestedOrientation calls.
   */
  @SuppressLint("SourceLockedOrientationActivity")
  @Override
  public void onDebouncedClick() {
    VideoAparatStreamActivity host = activity;
    if (host.isLandscape) {
      host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }
}
