package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * The offline error dialog of the quiz screen: "return" closes the screen, "retry" drops the
 * fragments and loads the quiz again (as QuizLoadCallback's error dialog does).
 */
public final class ErrorRetryListener implements DialogHelper.DialogCallback {

    public final QuizActivity activity;

    public ErrorRetryListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onNeutral() {
        QuizActivity.popAllFragments(activity.hostActivity);
        activity.recreate();
    }

    @Override
    public void onCancel() {
    }
}
