package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A grade band of a quiz's custom grading (customGrade: JSON [{from, to, grade}]).
 */
public class QuizCustomGrade {

    /** The band covers from..to percent (both included) and is shown as grade. */
    private int from;
    private int to;
    private String grade;

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public String getGrade() {
        return grade;
    }

    public static List<QuizCustomGrade> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, QuizCustomGrade.class).getType());
    }
}
