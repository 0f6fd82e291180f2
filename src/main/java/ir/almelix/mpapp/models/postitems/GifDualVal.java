/*
 * Layout and actions for two GIFs shown together: two URLs, a start share, spacing, height, radius
 * and a separate intent for each GIF.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * Two GIFs side by side in a post.
 */
public class GifDualVal {

    private String gif1Url;
    private String gif2Url;
    /**
     * An Integer, unlike the int fields, so an absent value stays null and callers can tell it
     * from 0; unboxing a null throws.
     */
    private Integer startImageShare;
    /**
     * spaceBetween, height and radius are ints that fall back to 0 when not set.
     */
    private int spaceBetween;
    private int height;
    private int radius;
    private String intent1Type;
    private String intent1Data;
    private String intent2Type;
    private String intent2Data;

    public String getGif1Url() {
        return gif1Url;
    }

    public String getGif2Url() {
        return gif2Url;
    }

    public Integer getStartImageShare() {
        return startImageShare;
    }

    public int getSpaceBetween() {
        return spaceBetween;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public String getIntent2Type() {
        return intent2Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }
}
