/*
 * Settings for a single post button: icon code, colour, button data, corner radius, background
 * colour and the intent type and data it carries, read only through getters.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * A button in a post.
 */
public class ButtonVal {

    private String iconCode;
    private String color;
    private String buttonData;
    /**
     * An int, so it reads 0 when never set.
     */
    private int radius;
    private String backgroundColor;
    private String intentType;
    private String intentData;

    public String getIconCode() {
        return iconCode;
    }

    public String getColor() {
        return color;
    }

    public String getButtonData() {
        return buttonData;
    }

    public int getRadius() {
        return radius;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
