/*
 * Toggles audio on the post screen when the control gets a debounced click. If the music service
 * is bound and has a player, it pauses playback that is running and starts it otherwise. Without a
 * player it shows a snackbar saying so.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class PlaybackToggleAction
        extends DebouncedClickListener {

    public final PostActivity activity;

    public PlaybackToggleAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        // This flag only means a usable player exists; whether audio is playing is checked inside
        // the branch.
        boolean isPlaying = activity.serviceBound
                && activity.musicService.player != null;
        if (isPlaying) {
            if (activity.musicService.isPlaying()) {
                activity.musicService.pause();
            } else {
                activity.musicService.play();
            }
        } else {
            AppUtils.showSnackbar(
                    activity.appConfig,
                    activity.hostActivity,
                    activity.binding.rootLayout,
                    "Current Playing VoicePlayer is NULL"
            );
        }
    }
}
