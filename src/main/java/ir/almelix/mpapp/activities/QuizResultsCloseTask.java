/*
 * Closes the quiz results screen: a debounced tap finishes the QuizResultsActivity this listener
 * was created with.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class QuizResultsCloseTask extends DebouncedClickListener {
    public QuizResultsCloseTask(QuizResultsActivity activity) {
        this.activity = activity;
    }

    public final QuizResultsActivity activity;

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
