/*
 * Plain click listener that steps the quiz back one question and shows that question in a new
 * SingleQuestionFragment, placed under the tag "SingleQuestion".
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import fragments.SingleQuestionFragment;

public final class PreviousQuestionClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public PreviousQuestionClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        QuizActivity a = this.activity;
        int i = a.currentQuestionIndex - 1;
        a.currentQuestionIndex = i;
        // The index is clamped at 0. From question 0 the decrement gives -1, which is reset to 0,
        // so the first question is shown again.
        if (i <= -1) {
            a.currentQuestionIndex = 0;
        }
        SingleQuestionFragment f = new SingleQuestionFragment();
        f.questionIndex = a.currentQuestionIndex;
        QuizActivity.replaceFragment(a.hostActivity, f, "SingleQuestion");
    }
}
