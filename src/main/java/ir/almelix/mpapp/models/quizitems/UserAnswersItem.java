package ir.almelix.mpapp.models.quizitems;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An earlier attempt of the user at a quiz; userAnswerKey is the encrypted list of answers.
 */
public class UserAnswersItem {

    private String userAnswerKey;

    public String getUserAnswerKey() {
        return userAnswerKey;
    }

    public static List<UserAnswersItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, UserAnswersItem.class).getType());
    }
}
