/*
 * Turns the JSON text that NativeStringParser delivers into descriptive quiz answers and then
 * shows a QuizDescriptiveFragment in the host activity.
 */
package ir.almelix.mpapp.activities;

import app.quiz.QuizDescriptiveFragment;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.QuizDescAnswerModel;

public final class QuizAnswersParseCallback implements NativeStringParser.DecryptCallback {
    public final QuizDescriptiveAnswersActivity activity;

    public QuizAnswersParseCallback(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String plain) {
        QuizDescriptiveAnswersActivity a = activity;
        try {
            // addAll appends to the existing list rather than replacing it.
            a.descriptiveAnswerList.addAll(QuizDescAnswerModel.fromJsonArray(plain));
        } catch (Exception e) {
            AppUtils.showSnackbar(a.appConfig, a.hostActivity, a.binding.rootLayout, "Cant Convert Quiz Desc Answers to Array");
        }
        // The fragment replacement runs whether or not parsing succeeded, so a parse failure shows
        // a snackbar and then the fragment.
        QuizDescriptiveAnswersActivity.replaceFragment(a.hostActivity, new QuizDescriptiveFragment(), "ListOfQuestionsFragment");
    }

    @Override public final void onError(String encrypted) {}
}
