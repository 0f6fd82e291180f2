/*
 * A quiz option's aNum, title and image.
 */
package ir.almelix.mpapp.models.quizitems;

/**
 * An option of a quiz question.
 */
public class OptionsItem {

    /**
     * An Integer, so an absent value stays null; unboxing it to int would throw.
     */
    private Integer aNum;
    private String title;
    private String img;

    public Integer getANum() {
        return aNum;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
