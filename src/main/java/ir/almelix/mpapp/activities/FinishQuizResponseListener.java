/*
 * Handles the server's answer to the finish-quiz request sent by QuizSubmitListener, and reaches
 * the quiz screen through that listener's quizActivity. On success it packs the quiz settings and
 * the user's answers into an Intent for QuizResultsActivity and then leaves the quiz. On failure
 * it turns the finish layout into an error panel whose retry and close buttons hold this object.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.SimpleError;

public final class FinishQuizResponseListener implements OnlineDAO.Bs5Listener {
    public final QuizSubmitListener submitListener;

    public FinishQuizResponseListener(QuizSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // Both callbacks return early once the host activity is destroyed, so a late response
        // never touches the views of a finished screen.
        if (submitListener.quizActivity.hostActivity.isDestroyed()) return;
        QuizSubmitListener quizSubmitListener = submitListener;
        QuizActivity quizActivity = submitListener.quizActivity;

        quizActivity.binding.finishQuizLayout.setVisibility(View.GONE);

        Intent intent = new Intent(quizActivity, QuizResultsActivity.class);
        intent.putExtra("quizId", quizActivity.quiz.getId());
        intent.putExtra("title", quizActivity.quiz.getTitle());
        intent.putExtra("quizKey", quizActivity.quiz.getQuizKey());
        intent.putExtra("allUserAnswers", quizActivity.quiz.getUserAnswers());
        // answerKeys is serialised here, so this must run before answerKeys is set to null further
        // down.
        intent.putExtra("newUserAnswer", QuizKeyModel.toJsonArray(quizActivity.answerKeys));
        intent.putExtra("minGradeToPass", quizActivity.quiz.getMinPercentToPass());
        intent.putExtra("negativeMark", quizActivity.quiz.getNegativeMarking());
        intent.putExtra("gradeType", quizActivity.quiz.getGradeType());
        // timeup is added only when time ran out, as the string "1"; after a normal submit the
        // extra is absent rather than "0".
        if (quizSubmitListener.timeUp) {
            intent.putExtra("timeup", "1");
        }
        intent.putExtra("customGrade", quizActivity.quiz.getCustomGrade());
        intent.putExtra("saveResultOnServer", quizActivity.quiz.getSaveResultsOnServer());
        intent.putExtra("userCanSeeOwnResult", quizActivity.quiz.getUserCanSeeOwnResult());
        quizActivity.answerKeys = null;
        quizActivity.startActivity(intent);
        quizActivity.exitQuiz();
    }

    @Override
    public void onError(SimpleError error) {
        if (submitListener.quizActivity.hostActivity.isDestroyed()) return;
        QuizActivity quizActivity = submitListener.quizActivity;
        // The message is the app's failure text, a newline, then the server's error message. New
        // retry and close listeners are attached on every error.
        quizActivity.binding.finishQuizMessage.setText(quizActivity.appText.getFinishingQuizFailed() + "\n" + error.getErrorMessage());
        quizActivity.binding.finishQuizLoading.setVisibility(View.GONE);
        quizActivity.binding.retryFinishButton.setVisibility(View.VISIBLE);
        quizActivity.binding.retryFinishButton.setOnClickListener(new RetryFinishQuizClickListener(this));
        quizActivity.binding.closeFinishButton.setVisibility(View.VISIBLE);
        quizActivity.binding.closeFinishButton.setOnClickListener(new HideErrorClickListener(this));

    }
}
