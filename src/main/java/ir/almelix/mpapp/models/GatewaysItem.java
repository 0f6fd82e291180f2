/*
 * Read-only holder for one payment gateway read from JSON, with display text, images and icon
 * colour exposed unchanged through getters.
 */
package ir.almelix.mpapp.models;

/**
 * A payment gateway (RootConfig.gateways).
 */
public class GatewaysItem {

    private int id;
    /**
     * A text code, separate from the numeric id; both are returned exactly as deserialized.
     */
    private String code;
    private String title;
    private String desc;
    private String logo;
    private String icon;
    private String iconColor;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogo() {
        return logo;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }
}
