/*
 * Seeks the background music service when the user releases a VoicePlayer's seek bar. Only
 * onStopTrackingTouch acts, and the other two callbacks are left empty, so dragging moves the bar
 * without seeking.
 */
package ir.almelix.mpapp.libraries;

import android.widget.SeekBar;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.services.BackgroundMusicService;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final VoicePlayer voicePlayer;

    public SeekBarProgressListener(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VoicePlayer player = voicePlayer;
        VoicePlayer.SeekChangeListener listener = player.seekChangeListener;
        if (listener != null) {
            int index = player.progress;
            int newPosition = seekBar.getProgress();
            // The listener must be a PostActivity.VoicePlayerSeekHandler, otherwise this cast
            // throws, and the service comes from that handler's activity.
            BackgroundMusicService service = ((PostActivity.VoicePlayerSeekHandler) listener).activity.musicService;
            // Only seek when this player's track is the one loaded in the service; position is in ms
            if (index == service.currentIndex) {
                // Seek bar progress is counted in seconds, so a bar value of 75 becomes 75000. The
                // 1000L literal makes the product a long, which avoids int overflow.
                service.player.seekTo(newPosition * 1000L);
            }
        }
    }
}
