/*
 * Describes a subscription plan with its name, prices, duration, icon and the intent its button
 * opens; every field is read-only and filled from JSON.
 */
package ir.almelix.mpapp.models;

/**
 * A subscription plan (RootConfig.subscribes).
 */
public class SubscribesItem {

    private int id;
    private String name;
    private String description;
    /**
     * Whole-number ints, so a JSON price with a fractional part makes parsing throw.
     */
    private int price;
    private int priceOff;
    /**
     * The plan's length counted in hours.
     */
    private int durationHour;
    /**
     * 0/1 flags; each is 0 when its key is absent.
     */
    private int extendable;
    private int active;
    private String iconCode;
    private String iconColor;
    private String intentButtonText;
    private String intentType;
    private String intentData;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceOff() {
        return priceOff;
    }

    public int getDurationHour() {
        return durationHour;
    }

    public int getExtendable() {
        return extendable;
    }

    public int getActive() {
        return active;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getIntentButtonText() {
        return intentButtonText;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }
}
