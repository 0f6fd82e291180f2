/*
 * Click listener that steps the background music service back one track, but only when the post
 * has more than one voice player. The track changes only while the service is bound and its player
 * exists, and the voice player icons are then refreshed for the new index. Separately, when the
 * jump-to-position skip option is "1", the current voice player is highlighted.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.services.BackgroundMusicService;

public final class PreviousTrackAction extends DebouncedClickListener {
    public final PostActivity activity;

    public PreviousTrackAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity a = this.activity;
        // With one voice player or none, the click does nothing at all.
        if (a.voicePlayers.size() > 1) {
            if (a.serviceBound) {
                BackgroundMusicService s = a.musicService;
                if (s.player != null) {
                    // At index 0 the index wraps to playlist.size() - 1 instead of going negative.
                    if (s.currentIndex > 0) {
                        s.currentIndex--;
                        s.play(s.currentIndex, true);
                    } else {
                        s.currentIndex = s.playlist.size() - 1;
                        s.play(s.currentIndex, true);
                    }
                    PostActivity.refreshVoicePlayerIcons(a, a.musicService.currentIndex, true);
                }
            }
            // This check runs even when the service is unbound or has no player.
            if (a.appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                PostActivity.highlightCurrentVoicePlayer(a);
            }
        }
    }
}
