package ir.almelix.mpapp.models;

/**
 * Maps a product colour code to the colour shown (RootConfig.colorMap).
 */
public class ColorMapItem {

    private String colorCode;
    private String data;

    public String getColorCode() {
        return colorCode;
    }

    public String getData() {
        return data;
    }
}
