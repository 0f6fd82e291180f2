/*
 * Style and intent for one marked part of a text item: colour, underline, bold and size, plus
 * intent type and data.
 */
package ir.almelix.mpapp.models.postitems.subitems;

/**
 * The style and action of one marked part of a text item.
 */
public class Span {

    private String intentType;
    private String intentData;
    private String color;
    /**
     * underline, bold and size are ints that read 0 when unset.
     */
    private int underline;
    private int bold;
    private int size;

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getColor() {
        return color;
    }

    public int getUnderline() {
        return underline;
    }

    public int getBold() {
        return bold;
    }

    public int getSize() {
        return size;
    }
}
