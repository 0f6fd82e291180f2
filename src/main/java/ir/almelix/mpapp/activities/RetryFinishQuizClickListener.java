package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * Retry button shown after a failed finish request. It calls submitQuiz on the quiz screen again,
 * keeping whether the first try came from time running out.
 */
public final class RetryFinishQuizClickListener extends DebouncedClickListener {
    public final FinishQuizResponseListener finishListener;

    public RetryFinishQuizClickListener(FinishQuizResponseListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public final void onDebouncedClick() {
        finishListener.submitListener.quizActivity.submitQuiz(finishListener.submitListener.timeUp);
    }
}
