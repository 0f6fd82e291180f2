package ir.almelix.mpapp.models.postitems.subitems;

/**
 * The box drawn around a text item of a post.
 */
public class Box {

    private int padding;
    private String backgroundColor;
    private int radius;

    public int getPadding() {
        return padding;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getRadius() {
        return radius;
    }
}
