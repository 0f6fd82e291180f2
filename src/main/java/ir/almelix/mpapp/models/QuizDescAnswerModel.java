/*
 * Describes one question's descriptive answer: its question number, button text, answer items and
 * what the button opens. fromJsonArray builds a list of these from JSON with Gson, nested
 * DescAnswerItem objects included.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import ir.almelix.mpapp.models.quizitems.DescAnswerItem;

import java.util.List;

/**
 * The descriptive answer of one question.
 */
public class QuizDescAnswerModel {

    /**
     * A boxed Integer, so an absent key gives null; check for null before unboxing.
     */
    private Integer qNum;
    private String btnText;
    /**
     * Null when the key is absent, not an empty list.
     */
    private List<DescAnswerItem> descAnswer;
    private String intentType;
    private String intentData;

    public Integer getQNum() {
        return qNum;
    }

    public String getBtnText() {
        return btnText;
    }

    public List<DescAnswerItem> getDescAnswer() {
        return descAnswer;
    }

    /** What the answer's button opens (IntentLauncher type and data). */
    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public static List<QuizDescAnswerModel> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, QuizDescAnswerModel.class).getType());
    }
}
