/*
 * Settings of a post title: alignment, text, colour and icon code, all kept as plain strings with
 * no validation.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * A title in a post.
 */
public class TitleVal {

    private String align;
    private String titleData;
    private String color;
    private String iconCode;

    public String getAlign() {
        return align;
    }

    public String getTitleData() {
        return titleData;
    }

    public String getColor() {
        return color;
    }

    public String getIconCode() {
        return iconCode;
    }
}
