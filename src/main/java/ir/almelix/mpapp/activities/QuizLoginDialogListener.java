/*
 * Dialog answers on the quiz screen: confirming calls nextQuestion on the activity, while the
 * cancel and neutral answers are empty and change nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class QuizLoginDialogListener implements DialogHelper.DialogCallback {
    public final QuizActivity activity;

    public QuizLoginDialogListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        int i = QuizActivity.ZERO_ARG;
        this.activity.nextQuestion();
    }

    @Override
    public final void onNeutral() {
    }
}
