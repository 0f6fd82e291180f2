/*
 * Sends the finish-quiz request when onSuccess delivers its string, using the quiz screen's DAO,
 * quiz id and stored user id. Before the call is queued, it sets a FinishQuizResponseListener
 * holding this object, and so its timeUp flag, as the DAO's bs5Listener. Bs5ResponseDispatcher is
 * given only the DAO.
 */
package ir.almelix.mpapp.activities;

import util.MapBuilder;

import ir.almelix.mpapp.dataproviders.Bs5ResponseDispatcher;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class QuizSubmitListener implements NativeStringParser.DecryptCallback {
    public final QuizActivity quizActivity;
    public final boolean timeUp;

    public QuizSubmitListener(QuizActivity quizActivity, boolean timeUp) {
        this.quizActivity = quizActivity;
        this.timeUp = timeUp;
    }

    @Override
    public void onSuccess(String encryptedBody) {
        OnlineDAO onlineDao = quizActivity.onlineDao;
        String quizIdText = String.valueOf(quizActivity.quizId);
        String userId = quizActivity.localStore.getUserId();
        onlineDao.bs5Listener = new FinishQuizResponseListener(this);
        HashMap map = MapBuilder.of("packagename", "eferdowsi.app", "user_id", userId);
        map.put("id", quizIdText);
        // The string handed to onSuccess goes unchanged into the text field, next to the quiz id
        // as text and user_id.
        map.put("text", encryptedBody);
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Quiz", "finish_quiz", map);
        onlineDao.api.request(json).enqueue(new Bs5ResponseDispatcher(onlineDao));
    }

    @Override
    public void onError(String message) {

    }
}
