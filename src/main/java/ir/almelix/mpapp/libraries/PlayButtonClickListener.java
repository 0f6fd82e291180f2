/*
 * Handles the play button of a VoicePlayer inside PostActivity by driving BackgroundMusicService.
 * If the service is bound and already holds this track of this post, the click toggles pause and
 * resume. Otherwise it plays the track through the bound service, or binds to a running service
 * and passes the playlist after a delay, or starts the service with the playlist as extras and
 * then binds.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.activities.PostBackgroundMusicRunnable;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.services.BackgroundMusicService;

import java.util.ArrayList;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final VoicePlayer voicePlayer;

    public PlayButtonClickListener(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }
    @Override
    public final void onClick(View view) {
        VoicePlayer player = voicePlayer;
        VoicePlayer.PlayPauseListener listener = player.playPauseListener;
        if (listener != null) {
            // The player's progress field is used as the track index, being compared with
            // service.currentIndex and passed to playAtIndex.
            int index = player.progress;
            // The listener must be a PostActivity.VoicePlayerPlayHandler, since any other
            // implementation makes this cast throw ClassCastException.
            PostActivity activity = ((PostActivity.VoicePlayerPlayHandler) listener).activity;
            if (activity.serviceBound) {
                BackgroundMusicService service = activity.musicService;
                // This track of this post is already loaded: toggle pause/resume
                if (index == service.currentIndex && BackgroundMusicService.currentPostId == activity.postId) {
                    if (service.isPlaying()) {
                        // updateAudioState gets true on the pause path and false on the resume and
                        // start paths, and it is called before the service call.
                        PostActivity.updateAudioState(activity, index, true);
                        activity.musicService.pause();
                        return;
                    }
                    PostActivity.updateAudioState(activity, index, false);
                    activity.musicService.resume();
                    return;
                }
            }
            // Reached when the service is not bound or when it holds a different track or post, so
            // the UI is marked as playing before playback is requested.
            PostActivity.updateAudioState(activity, index, false);
            ArrayList list = activity.audioList;
            BackgroundMusicService service = activity.musicService;
            if (service != null && activity.serviceBound) {
                service.playAtIndex(index);
            } else {
                Intent intent = new Intent(activity.context, BackgroundMusicService.class);
                boolean running = BackgroundMusicService.isRunning;
                ServiceConnection connection = activity.musicServiceConnection;
                if (running) {
                    // Service already running: bind and hand over the playlist shortly after
                    activity.bindService(intent, connection, 1);
                    // The 200 ms delay is a fixed wait; the index, activity and playlist go to
                    // PostBackgroundMusicRunnable instead of intent extras.
                    new Handler().postDelayed(new PostBackgroundMusicRunnable(index, activity, list), 200L);
                } else {
                    // A fresh start carries the post id, the audio list as a JSON array and the
                    // starting index. startService runs before bindService, so the service stays
                    // started after the activity unbinds.
                    intent.putExtra("post_id", activity.postId);
                    intent.putExtra("audio_list", AudioVal.toJsonArray(list));
                    intent.putExtra("current_index", index);
                    activity.context.startService(intent);
                    activity.bindService(intent, connection, 1);
                }
            }
        }
    }
}
