/*
 * Settings of one post image with optional text over it: URL, height, corner radius, the text with
 * its colours and gravity, and the intent it carries.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * An image in a post.
 */
public class ImageVal {

    private String imageUrl;
    /**
     * height and radius are ints, so unset values read 0.
     */
    private int height;
    private int radius;
    private String text;
    private String textColor;
    private String textBackground;
    /**
     * Kept as a String; nothing here converts it to a layout gravity.
     */
    private String textGravity;
    private String intentType;
    private String intentData;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextBackground() {
        return textBackground;
    }

    public String getTextGravity() {
        return textGravity;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
