/*
 * Layout and actions for two images side by side: two URLs, a start share, spacing, height, radius
 * and one intent per image.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * Two images side by side in a post.
 */
public class ImageDualVal {

    private String image1Url;
    private String image2Url;
    /**
     * An Integer rather than an int, so a missing value reads as null, not 0; callers need a null
     * check before unboxing.
     */
    private Integer startImageShare;
    /**
     * spaceBetween, height and radius read 0 when never set.
     */
    private int spaceBetween;
    private int height;
    private int radius;
    private String intent1Type;
    private String intent1Data;
    private String intent2Type;
    private String intent2Data;

    public String getImage1Url() {
        return image1Url;
    }

    public String getImage2Url() {
        return image2Url;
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
