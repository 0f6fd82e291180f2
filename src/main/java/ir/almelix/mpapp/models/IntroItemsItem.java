/*
 * Read-only holder for one intro page's title, text, image and colours, read from JSON.
 */
package ir.almelix.mpapp.models;

/**
 * A page of the intro walkthrough (RootConfig.introItems).
 */
public class IntroItemsItem {

    private String title;
    private String text;
    private String image;
    /**
     * Colours stay as strings; nothing here checks their format.
     */
    private String backgroundColor;
    private String textColor;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
