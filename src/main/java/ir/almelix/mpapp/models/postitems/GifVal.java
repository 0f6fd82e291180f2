/*
 * Settings of a single post GIF: URL, height, corner radius and the intent type and data it
 * carries; the ints default to 0 when unset.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * A GIF in a post.
 */
public class GifVal {

    private String gifUrl;
    private int height;
    private int radius;
    private String intentType;
    private String intentData;

    public String getGifUrl() {
        return gifUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
