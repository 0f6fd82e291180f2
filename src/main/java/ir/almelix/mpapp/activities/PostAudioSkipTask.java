/*
 * Skips to the next track of the post's audio playlist through the bound background music service,
 * wrapping from the last track to the first. It then refreshes the player icons and, if
 * configured, highlights the current player.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.services.BackgroundMusicService;

import app.widget.DebouncedClickListener;

public final class PostAudioSkipTask extends DebouncedClickListener {
    public PostAudioSkipTask(PostActivity activity) {
        this.activity = activity;
    }

    public final PostActivity activity;

    @Override
    public final void onDebouncedClick() {
        // With zero or one voice player there is nothing to skip to, so the tap does nothing.
        if (activity.voicePlayers.size() > 1) {
            if (activity.serviceBound) {
                BackgroundMusicService service = activity.musicService;
                if (service.player != null) {
                    // Advance to the next track, wrapping around to the first one
                    if (service.currentIndex < service.playlist.size() - 1) {
                        service.playAt(++service.currentIndex, true);
                    } else {
                        service.currentIndex = 0;
                        service.playAt(0, true);
                    }
                    PostActivity.refreshVoicePlayerIcons(activity, activity.musicService.currentIndex, true);
                }
            }
            // This highlight runs whenever the setting trims to "1", even if the service is
            // unbound or has no player.
            if (activity.appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                PostActivity.highlightCurrentVoicePlayer(activity);
            }
        }

    }
}
