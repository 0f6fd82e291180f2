/*
 * Stores an Integer pair and converts lists of pairs to and from JSON with Gson, so a list built
 * in code is written out and read back in the same shape.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One answer of a quiz key or of a user's answers: question number and option number.
 */
public class QuizKeyModel {

    /**
     * Integers, not ints, so a missing value stays null; the JSON keys are q and a.
     */
    private Integer q;
    private Integer a;

    /**
     * Gson uses this no-argument constructor when parsing; both fields are then filled from the
     * JSON.
     */
    public QuizKeyModel() {
    }

    public QuizKeyModel(Integer q, Integer a) {
        this.q = q;
        this.a = a;
    }

    public Integer getQ() {
        return q;
    }

    public Integer getA() {
        return a;
    }

    public static List<QuizKeyModel> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, QuizKeyModel.class).getType());
    }

    public static String toJsonArray(List<QuizKeyModel> list) {
        return new Gson().toJson(list);
    }
}
