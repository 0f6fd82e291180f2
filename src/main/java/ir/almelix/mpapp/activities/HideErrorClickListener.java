/*
 * Close button on the finish-quiz error panel; a debounced click hides the whole finish layout,
 * reaching the quiz screen through submitListener.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.widget.DebouncedClickListener;

public final class HideErrorClickListener extends DebouncedClickListener {
    public final FinishQuizResponseListener finishListener;

    public HideErrorClickListener(FinishQuizResponseListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public final void onDebouncedClick() {
        finishListener.submitListener.quizActivity.binding.finishQuizLayout.setVisibility(View.GONE);
    }
}
