package ir.almelix.mpapp.models;

/**
 * The shipping cost of a chosen shipping method, as amounts and as labels.
 */
public class ShippingCostObject {

    private String shippingCode;
    private String shippingCostAmount;
    private String shippingCostLabel;
    private String shippingFinalCostAmount;
    private String shippingFinalCostLabel;

    public String getShippingCode() {
        return shippingCode;
    }

    public String getShippingCostAmount() {
        return shippingCostAmount;
    }

    public String getShippingCostLabel() {
        return shippingCostLabel;
    }

    public String getShippingFinalCostAmount() {
        return shippingFinalCostAmount;
    }

    public String getShippingFinalCostLabel() {
        return shippingFinalCostLabel;
    }
}
