/*
 * Carries one configurable home-page block as read by Gson: the block's kind and header (type,
 * text, icon) plus colours, sizes and flags that shape its layout. Each getter returns its field
 * unchanged and no setters exist. As a result, absent JSON keys surface as null for strings and 0
 * for ints.
 */
package ir.almelix.mpapp.models;

/**
 * One block of the home page (RootConfig.homepageItems).
 */
public class HomepageItemsItem {

    private String data;
    /**
     * Like listDivider, this flag is an int rather than a boolean, so the JSON must hold a number
     * here; an absent key reads as 0.
     */
    private int boldText;
    private String textColor;
    private String backgroundColor;
    /**
     * Layout sizes are plain ints; no unit or range is enforced in this class.
     */
    private int gridWidth;
    private int imgHeight;
    private int margin;
    private int roundCorners;
    private int spaceBetween;
    private int listDivider;
    private String linePostExtremeCardBgColor;
    private String linePostExtremeCardTxtColor;
    /**
     * Unlike the int flags above, this is kept as a string and has its own intent type and data
     * pair.
     */
    private String linePostFirstItemAsImage;
    private String linePostFirstItemAsImageIntentType;
    private String linePostFirstItemAsImageIntentData;

    /**
     * These fields are declared after the layout fields; Gson matches fields by name, so
     * declaration order does not affect parsing.
     */
    private String type;
    private String text;
    private String iconCode;
    private String iconColor;

    /** What the block shows (see HomeFragment). */
    public String getType() {
        return type;
    }

    /** The block's header text. */
    public String getText() {
        return text;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getData() {
        return data;
    }

    public int getBoldText() {
        return boldText;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getMargin() {
        return margin;
    }

    public int getRoundCorners() {
        return roundCorners;
    }

    public int getSpaceBetween() {
        return spaceBetween;
    }

    public int getListDivider() {
        return listDivider;
    }

    public String getLinePostExtremeCardBgColor() {
        return linePostExtremeCardBgColor;
    }

    public String getLinePostExtremeCardTxtColor() {
        return linePostExtremeCardTxtColor;
    }

    public String getLinePostFirstItemAsImage() {
        return linePostFirstItemAsImage;
    }

    public String getLinePostFirstItemAsImageIntentType() {
        return linePostFirstItemAsImageIntentType;
    }

    public String getLinePostFirstItemAsImageIntentData() {
        return linePostFirstItemAsImageIntentData;
    }
}
