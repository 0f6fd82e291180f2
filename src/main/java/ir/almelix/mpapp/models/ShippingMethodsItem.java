/*
 * Describes one shipping method by code, name, description and logo, and keeps its price,
 * free-shipping minimum and visibility as raw strings for callers to interpret.
 */
package ir.almelix.mpapp.models;

/**
 * A shipping method (RootConfig.shippingMethods).
 */
public class ShippingMethodsItem {

    private String methodCode;
    private String name;
    private String description;
    private String logo;
    /**
     * Price and minimum are both strings, so comparing them needs numeric parsing first.
     */
    private String price;
    private String freeShippingMinimum;
    private String visibleFor;

    public String getMethodCode() {
        return methodCode;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public String getFreeShippingMinimum() {
        return freeShippingMinimum;
    }

    public String getVisibleFor() {
        return visibleFor;
    }
}
