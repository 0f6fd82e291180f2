/*
 * Keeps the time label in step with the seek bar, whose progress counts whole seconds, and seeks
 * the shared media player while the user drags; the touch start and stop callbacks do nothing.
 */
package app.quiz;

import android.widget.SeekBar;

import ir.almelix.mpapp.libraries.AppUtils;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final QuizDescriptiveFragment2 fragment;
    public SeekBarListener(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fragment.quizActivity.mediaPlayer != null) {
            if (fromUser) {
                // The label shows minutes and seconds, four spaces, then totalVoiceTime: progress
                // 125 gives minutes 2 and seconds 5, each passed through AppUtils.formatNumber.
                int minutes = progress / 60;
                int seconds = progress % 60;
                String minutesString = AppUtils.formatNumber(minutes);
                String secondsString = AppUtils.formatNumber(seconds);
                fragment.binding.timeText.setText(minutesString + ":" + secondsString + "    " +
                        fragment.totalVoiceTime);
                // Seconds are scaled back to the milliseconds that seekTo expects, so every change
                // during a drag seeks at once.
                fragment.quizActivity.mediaPlayer.seekTo(progress * 1000);
            }
        }
        if (!fromUser) {
            if (fragment.quizActivity.mediaPlayer != null) {
                // Changes not made by the user, such as the per-second updates from
                // ProgressUpdater, rewrite the label only for nonzero progress, so a reset to 0
                // leaves the previous text.
                if (progress != 0) {
                    int minutes = progress / 60;
                    int seconds = progress % 60;
                    String minutesString = AppUtils.formatNumber(minutes);
                    String secondsString = AppUtils.formatNumber(seconds);
                    fragment.binding.timeText.setText(minutesString + ":" + secondsString + "    " +
                            fragment.totalVoiceTime);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
