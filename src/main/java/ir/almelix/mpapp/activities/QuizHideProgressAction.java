/*
 * On a debounced click, clears the activity's zoomVisible flag and hides the zoom layout, so the
 * flag and the layout's visibility stay in step.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.widget.DebouncedClickListener;

public final class QuizHideProgressAction extends DebouncedClickListener {

    public final QuizDescriptiveAnswersActivity activity;

    public QuizHideProgressAction(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        QuizDescriptiveAnswersActivity a = activity;
        a.zoomVisible = false;
        a.binding.zoomLayout.setVisibility(View.GONE);
    }
}
