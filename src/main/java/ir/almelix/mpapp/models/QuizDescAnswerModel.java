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

    private Integer qNum;
    private String btnText;
    private List<DescAnswerItem> descAnswer;

    public Integer getQNum() {
        return qNum;
    }

    public String getBtnText() {
        return btnText;
    }

    public List<DescAnswerItem> getDescAnswer() {
        return descAnswer;
    }

    public static List<QuizDescAnswerModel> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, QuizDescAnswerModel.class).getType());
    }
}
