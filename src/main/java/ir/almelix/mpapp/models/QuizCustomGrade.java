package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A grade band of a quiz's custom grading.
 */
public class QuizCustomGrade {

    public static List<QuizCustomGrade> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, QuizCustomGrade.class).getType());
    }
}
