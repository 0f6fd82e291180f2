/*
 * Plays, pauses or switches the song at a given position for the post shown in PostActivity,
 * through the bound BackgroundMusicService. A post other than the one the service last loaded
 * first replaces the service's playlist; otherwise the existing playlist is reused.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.services.BackgroundMusicService;

import java.util.ArrayList;
import java.util.List;

public final class PostBackgroundMusicRunnable implements Runnable {

    public final PostActivity activity;
    public final List songs;
    public final int position;

    public PostBackgroundMusicRunnable(int position, PostActivity activity, ArrayList songs) {
        this.activity = activity;
        this.songs = songs;
        this.position = position;

    }

    @Override
    public final void run() {
        if (activity.musicService != null && activity.serviceBound) {
            if (BackgroundMusicService.currentPostId != activity.postId) {
                // The service still holds another post's songs: load this post's list first
                String encSongs = AudioVal.toJsonArray(songs);
                // currentPostId is static on the service, so after this a second run for the same
                // post takes the toggle branch instead of reloading.
                BackgroundMusicService.currentPostId = activity.postId;
                activity.musicService.currentIndex = position;
                // The service's playlist is rebuilt from the JSON form of this post's songs and
                // then prepared as the playlist.
                activity.musicService.preparePlaylist(activity.musicService.playlist = AudioVal.fromJsonArray(encSongs));
                // currentIndex was set to position just above, so the requested song is prepared
                // before playSong starts it.
                activity.musicService.prepareSong(activity.musicService.currentIndex, false);
                activity.musicService.playSong(position);
            } else {
                // Running again for the song already at currentIndex toggles between pause and
                // play, and any other position switches to that song.
                if (position == activity.musicService.currentIndex) {
                    if (activity.musicService.isPlaying()) {
                        activity.musicService.pause();
                    } else {
                        activity.musicService.play();
                    }
                } else {
                    activity.musicService.playSong(position);
                }
            }

        } else {
            // Without a bound service nothing plays, and only a debug message is shown.
            AppUtils.showDebugMessage(activity.activityContext, "bind already running service is not get called yet!");
        }
    }

}
