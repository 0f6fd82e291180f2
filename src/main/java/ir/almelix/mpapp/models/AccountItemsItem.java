/*
 * Holds seven strings for a row: icon code and colour, label text, an intent type with its data,
 * and bubble colours. No constructor or setter writes them, so each getter returns null unless
 * something outside the class fills the field.
 */
package ir.almelix.mpapp.models;

/**
 * One row of the account page (RootConfig.accountItems).
 */
public class AccountItemsItem {

    private String iconCode;
    private String iconColor;
    private String text;
    private String intentType;
    private String intentData;
    private String bubbleColor;
    private String bubbleTextColor;

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getText() {
        return text;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getBubbleColor() {
        return bubbleColor;
    }

    public String getBubbleTextColor() {
        return bubbleTextColor;
    }
}
