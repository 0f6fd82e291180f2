/*
 * One slide: image, caption text and the intent type and data, read only through getters.
 */
package ir.almelix.mpapp.models.postitems.subitems;

/**
 * One slide of an image slider.
 */
public class Slide {

    private String img;
    private String text;
    private String intentType;
    private String intentData;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
