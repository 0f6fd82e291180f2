/*
 * When the clip finishes playing, puts the play icon back on the button, the same icon
 * PlayPauseClickListener sets when it pauses.
 */
package app.quiz;

import android.media.MediaPlayer;

import ir.almelix.mpapp.libraries.AppUtils;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final QuizDescriptiveFragment2 fragment;
    public PlaybackCompletionListener(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.binding.playButton.setIcon(AppUtils.getIcon("play"));
    }
}
