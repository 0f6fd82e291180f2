/*
 * Groups a shipping method code with its cost and its final cost, each held both as a raw amount
 * and as a display label. All values come in through the constructor, and there are no setters to
 * change them later.
 */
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

    /**
     * Amounts and labels are passed separately, so the caller must keep each pair in step; nothing
     * here checks that a label matches its amount.
     */
    public ShippingCostObject(String shippingCode, String shippingCostAmount, String shippingCostLabel,
                              String shippingFinalCostAmount, String shippingFinalCostLabel) {
        this.shippingCode = shippingCode;
        this.shippingCostAmount = shippingCostAmount;
        this.shippingCostLabel = shippingCostLabel;
        this.shippingFinalCostAmount = shippingFinalCostAmount;
        this.shippingFinalCostLabel = shippingFinalCostLabel;
    }
}
