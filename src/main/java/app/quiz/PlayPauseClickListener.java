/*
 * Toggles playback of the question's voice clip on the activity's shared media player, which must
 * be non-null when the button is clicked.
 */
package app.quiz;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtils;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final QuizDescriptiveFragment2 fragment;
    public PlayPauseClickListener(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.quizActivity.mediaPlayer.isPlaying()) {
            fragment.quizActivity.mediaPlayer.pause();
            fragment.binding.playButton.setIcon(AppUtils.getIcon("play"));
        } else {
            // If the clip is not prepared yet, preparation starts from voiceUrl and the loading
            // view takes the play button's place; INVISIBLE keeps the button's space in the
            // layout.
            if (fragment.isAudioPrepared) {
                fragment.playAudio();
            } else {
                fragment.prepareAudio(fragment.voiceUrl, true);
                fragment.binding.loadingView.setVisibility(View.VISIBLE);
                fragment.binding.playButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
