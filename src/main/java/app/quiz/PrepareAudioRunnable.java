/*
 * Starts asynchronous preparation of the activity's shared media player; any exception from that
 * call is caught and dropped, so run never throws.
 */
package app.quiz;

public final class PrepareAudioRunnable implements Runnable {
    public final QuizDescriptiveFragment2 fragment;


    public PrepareAudioRunnable(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.quizActivity.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
