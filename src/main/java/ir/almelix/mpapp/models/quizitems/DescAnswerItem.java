package ir.almelix.mpapp.models.quizitems;

/**
 * One text and/or image of a descriptive answer.
 */
public class DescAnswerItem {

    private String answerText;
    private String answerImage;

    public String getAnswerText() {
        return answerText;
    }

    public String getAnswerImage() {
        return answerImage;
    }
}
