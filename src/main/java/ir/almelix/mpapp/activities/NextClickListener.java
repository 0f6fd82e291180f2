/*
 * Drives the quiz's next button. While the quiz is submitting, a tap finishes the quiz; otherwise
 * it moves to the next question. Two config flags, each 1, 2 or another value, decide whether a
 * confirmation dialog appears first. Confirmed dialogs continue through listener classes bound to
 * the same activity.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;

public final class NextClickListener implements View.OnClickListener {
    public NextClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    public final QuizActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.isSubmitting) {
            // The button is disabled at once, and QuizEnableRunnable is posted to run 400 ms later
            // on this thread's Looper.
            activity.binding.nextButton.setEnabled(false);
            new Handler().postDelayed(new QuizEnableRunnable(activity), 400);
            // Mode 1 always asks before finishing. Mode 2 asks only when answers are missing: 10
            // questions with 8 answer keys asks, while 10 with 10 submits directly. Any other
            // value submits without asking.
            if (activity.quiz.getAskUserToConfirmOnFinishQuiz() == 1) {
                activity.confirmFinishQuiz();
            } else if (activity.quiz.getAskUserToConfirmOnFinishQuiz() == 2) {
                if (activity.questions.size() > activity.answerKeys.size()) {
                    activity.confirmFinishQuiz();
                } else {
                    activity.submitQuiz(false);
                }
            } else {
                activity.submitQuiz(false);
            }
        } else {
            // Mode 1 always shows the dialog. The text depends on whether going back is blocked
            // and, if it is, whether the current question already has an answer.
            if (activity.quiz.getAskUserToConfirmOnNextButton() == 1) {
                String message = "";
                if (activity.quiz.getPreventUserToGoBack() == 1) {
                    if (AppUtils.isAnswered(activity.questions.get(activity.currentQuestionIndex).getQNum(), activity.answerKeys)) {
                        message = activity.appText.getReturnIsNotPossibleAreYouGoingToNextQuestion();
                    } else {
                        message = activity.appText.getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion();
                    }
                } else {
                    message = activity.appText.getAreYouGoingToNextQuestion();
                }
                new DialogHelper(activity.binding.rootLayout, activity.hostActivity, activity.localStore, activity.rootConfig).showCustomDialog(true, "", message, activity.appText.getGotoNext(), activity.appText.getCancel(), "", new QuizLoginDialogListener(activity));
            } else if (activity.quiz.getAskUserToConfirmOnNextButton() == 2) {
                String message = "";
                boolean show = false;
                if (activity.quiz.getPreventUserToGoBack() == 1) {
                    if (!AppUtils.isAnswered(activity.questions.get(activity.currentQuestionIndex).getQNum(), activity.answerKeys)) {
                        message = activity.appText.getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion();
                        show = true;
                    }
                } else {
                    if (!AppUtils.isAnswered(activity.questions.get(activity.currentQuestionIndex).getQNum(), activity.answerKeys)) {
                        message = activity.appText.getAreYouGoingToNextQuestion();
                        show = true;
                    }
                }

                if (show) {
                    // Mode 2 confirms through QuizRetryDialogListener, while mode 1 uses
                    // QuizLoginDialogListener.
                    new DialogHelper(activity.binding.rootLayout, activity.hostActivity, activity.localStore, activity.rootConfig).showCustomDialog(true, "", message, activity.appText.getGotoNext(), activity.appText.getCancel(), "", new QuizRetryDialogListener(activity));
                } else {
                    activity.nextQuestion();
                }
            } else {
                activity.nextQuestion();
            }
        }

    }
}
