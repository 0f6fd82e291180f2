package ir.almelix.mpapp.models;

/**
 * Which gateways a purchase type offers in a market (RootConfig.gatewaysMap).
 */
public class GatewaysMapItem {

    private String purchaseType;
    private String market;
    private String gateways;

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getMarket() {
        return market;
    }

    public String getGateways() {
        return gateways;
    }
}
