/*
 * Plain holder for one bottom-bar button, read from JSON. The fields have no setters, so they get
 * values only through reflection, as Gson does, and any key missing from the JSON reads as null.
 */
package ir.almelix.mpapp.models;

/**
 * One bottom-bar button (RootConfig.bottombarItems).
 */
public class BottombarItemsItem {

    private String iconCode;
    private String iconColor;
    private String text;
    private String textColor;
    /**
     * The intent type and data are kept as raw strings; nothing in this class parses them.
     */
    private String intentType;
    private String intentData;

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

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
