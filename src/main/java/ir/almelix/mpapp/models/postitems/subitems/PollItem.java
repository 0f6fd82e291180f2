package ir.almelix.mpapp.models.postitems.subitems;

/**
 * An option of a poll; voters is the list of the keys of those who chose it.
 */
public class PollItem {

    private String optionText;
    private String textColor;
    private String color;
    private String voters;

    public String getOptionText() {
        return optionText;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getColor() {
        return color;
    }

    public String getVoters() {
        return voters;
    }
}
