/*
 * Re-enables QuizActivity's next button when run; any exception thrown while doing so is caught
 * and ignored.
 */
package ir.almelix.mpapp.activities;

public final class QuizEnableRunnable implements Runnable {

    public final QuizActivity activity;

    public QuizEnableRunnable(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.binding.nextButton.setEnabled(true);
        } catch (Exception ignored) {
        }
    }
}
