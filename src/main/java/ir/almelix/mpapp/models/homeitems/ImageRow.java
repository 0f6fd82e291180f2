package ir.almelix.mpapp.models.homeitems;

/**
 * One image of a home-page image row, grid or slider.
 */
public class ImageRow {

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
