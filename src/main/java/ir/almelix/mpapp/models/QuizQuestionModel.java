/*
 * Holds one question with its number, text, optional image and voice strings and its options, and
 * parses a JSON array of questions with Gson, building each option as an OptionsItem.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import ir.almelix.mpapp.models.quizitems.OptionsItem;

import java.util.List;

/**
 * A question of a quiz.
 */
public class QuizQuestionModel {

    /**
     * Boxed, so null when the key is absent; the JSON key must be qNum exactly.
     */
    private Integer qNum;
    private String question;
    private String img;
    private String voice;
    private List<OptionsItem> options;

    public Integer getQNum() {
        return qNum;
    }

    public String getQuestion() {
        return question;
    }

    public String getImg() {
        return img;
    }

    public String getVoice() {
        return voice;
    }

    public List<OptionsItem> getOptions() {
        return options;
    }

    public static List<QuizQuestionModel> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, QuizQuestionModel.class).getType());
    }
}
