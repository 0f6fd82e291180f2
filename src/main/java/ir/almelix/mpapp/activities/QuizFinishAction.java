/*
 * Closes the quiz screen: when the base listener calls onDebouncedClick, the QuizActivity given at
 * construction is finished.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class QuizFinishAction extends DebouncedClickListener {
    public final QuizActivity quizActivity;

    public QuizFinishAction(QuizActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onDebouncedClick() {
        quizActivity.finish();
    }
}
