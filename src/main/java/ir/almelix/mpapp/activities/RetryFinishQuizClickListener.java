package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * Retry button shown after a failed finish request. It calls submitQuiz(false) on the quiz screen
 * again.
 */
public final class RetryFinishQuizClickListener extends DebouncedClickListener {
    public final FinishQuizResponseListener finishListener;

    public RetryFinishQuizClickListener(FinishQuizResponseListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public final void onDebouncedClick() {
        finishListener.submitListener.quizActivity.submitQuiz(false);
    }
}
