/*
 * Settings of a zoomable post image: URL, the instaTypeZoom setting, height, radius and the intent
 * type and data.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * A zoomable image in a post.
 */
public class ImageZoomVal {

    private String imageZoomUrl;
    /**
     * An int, so it reads 0 when not set.
     */
    private int instaTypeZoom;
    private int height;
    private int radius;
    private String intentType;
    private String intentData;

    public String getImageZoomUrl() {
        return imageZoomUrl;
    }

    public int getInstaTypeZoom() {
        return instaTypeZoom;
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
