/*
 * Read-only holder for one navigation drawer row read from JSON: icon, text styling, an intent
 * type and data pair, and a visibility value, all returned unchanged.
 */
package ir.almelix.mpapp.models;

/**
 * One row of the navigation drawer (RootConfig.navdrawerItems).
 */
public class NavdrawerItemsItem {

    private String iconCode;
    private String iconColor;
    private String text;
    private String textColor;
    /**
     * An int flag, so absent reads as 0.
     */
    private int boldText;
    private String intentType;
    private String intentData;
    /**
     * Raw text; this class applies no visibility rule itself.
     */
    private String visibleFor;

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getBoldText() {
        return boldText;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getVisibleFor() {
        return visibleFor;
    }
}
