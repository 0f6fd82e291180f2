/*
 * Closes the quiz image zoom layer by clearing imageZoomVisible and hiding the layer together, so
 * the flag keeps matching what is on screen.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.widget.DebouncedClickListener;

public final class QuizHideAction extends DebouncedClickListener {

    public final QuizActivity activity;

    public QuizHideAction(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.imageZoomVisible = false;
        activity.binding.imageZoomLayer.setVisibility( View.GONE);
    }
}
