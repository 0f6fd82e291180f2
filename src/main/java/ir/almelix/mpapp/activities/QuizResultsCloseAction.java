/*
 * Finishes the quiz results screen when its close control gets a debounced click, and it sets no
 * result first.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class QuizResultsCloseAction
        extends DebouncedClickListener {

    public final QuizResultsActivity activity;

    public QuizResultsCloseAction(
            QuizResultsActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.finish();
    }
}
