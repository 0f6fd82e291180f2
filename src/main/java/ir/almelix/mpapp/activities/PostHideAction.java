/*
 * Hides the post screen's player panel, stopping playback first when a music service exists and is
 * playing.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import app.widget.DebouncedClickListener;

/**
 * Click listener that runs the associated action.
 */
public final class PostHideAction extends DebouncedClickListener {
    public final PostActivity activity;

    public PostHideAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // With no service, or one that is not playing, nothing is stopped, but the panel is still
        // hidden.
        if (activity.musicService != null && activity.musicService.isPlaying()) {
            activity.musicService.stop();
        }
        activity.binding.playerLayout.setVisibility(View.GONE);
    }
}
