/*
 * Records one bought subscription's plan id, status and expiry as strings, and parses a JSON array
 * of them with Gson through fully qualified names.
 */
package ir.almelix.mpapp.models;

/**
 * A subscription the user bought (from the encrypted RootConfig.subscribeOrders).
 */
public class SubscribeOrderItem {

    private String subscribeId;
    private String status;
    private String expireDate;

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getStatus() {
        return status;
    }

    public String getExpireDate() {
        return expireDate;
    }

    /**
     * Expects plain JSON text; null or empty input returns null.
     */
    public static java.util.List<SubscribeOrderItem> fromJsonArray(String json) throws com.google.gson.JsonParseException {
        return new com.google.gson.Gson().fromJson(json,
                com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, SubscribeOrderItem.class).getType());
    }
}
