/*
 * Each second, moves the seek bar to the player's position in whole seconds, then posts itself
 * again on the fragment's handler, even when there is no player; the loop stops once the activity
 * is destroyed.
 */
package app.quiz;

import android.media.MediaPlayer;

public final class ProgressUpdater implements Runnable {
    public final QuizDescriptiveFragment2 fragment;
    public ProgressUpdater(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        if (!fragment.quizActivity.isDestroyed()) {
            MediaPlayer mediaPlayer = fragment.quizActivity.mediaPlayer;
            if (mediaPlayer != null) {
                int progress;
                try {
                    // Milliseconds are truncated to seconds, so 65400 ms gives 65; if reading the
                    // position fails, the bar shows 0.
                    progress = mediaPlayer.getCurrentPosition() / 1000;
                } catch (Exception e) {
                    e.getMessage();
                    progress = 0;
                }

                fragment.binding.seekBar.setProgress(progress);
            }
            fragment.handler.postDelayed(this, 1000);
        }
    }
}
