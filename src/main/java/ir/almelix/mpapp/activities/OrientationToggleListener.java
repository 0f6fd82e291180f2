/*
 * Flips the video screen between portrait and landscape on each click. It requests the opposite of
 * the orientation the current configuration reports.
 */
package ir.almelix.mpapp.activities;

import android.content.pm.ActivityInfo;
import android.view.View;

public final class OrientationToggleListener implements View.OnClickListener {
    public final VideoStreamActivity activity;

    public OrientationToggleListener(VideoStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int orientationLock = VideoStreamActivity.orientationLock;
        VideoStreamActivity videoStreamActivity = activity;
        // 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including landscape or
        // undefined, leads to a portrait request.
        if (videoStreamActivity.getResources().getConfiguration().orientation == 1) {
            videoStreamActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            videoStreamActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
