/*
 * Settings of one poll: id, title, question, icon code, colours and three int settings, read
 * through getters only.
 */
package ir.almelix.mpapp.models.postitems.subitems;

/**
 * The settings of a poll.
 */
public class Poll {

    /**
     * An int, so a missing id reads 0.
     */
    private int id;
    private String title;
    private String question;
    private String iconCode;
    private String color;
    private String boxColor;
    private String buttonColor;
    /**
     * active, showCounts and showResultWithoutVote are passed on as the int values received;
     * nothing here limits their range.
     */
    private int active;
    private int showCounts;
    private int showResultWithoutVote;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getColor() {
        return color;
    }

    public String getBoxColor() {
        return boxColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public int getActive() {
        return active;
    }

    public int getShowCounts() {
        return showCounts;
    }

    public int getShowResultWithoutVote() {
        return showResultWithoutVote;
    }
}
