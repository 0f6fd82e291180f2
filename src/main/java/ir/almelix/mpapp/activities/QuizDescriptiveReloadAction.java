/*
 * Debounced click handler that calls the descriptive answers activity's handleBack method and
 * leaves all of the back handling to that method.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class QuizDescriptiveReloadAction extends DebouncedClickListener {

    public final QuizDescriptiveAnswersActivity activity;

    public QuizDescriptiveReloadAction(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.handleBack();
    }
}
