/*
 * Holds one order as delivered in JSON: status and date, the cart contents as an embedded string,
 * shipping details, tracking and notes. fromJson reads a single order and fromJsonArray reads a
 * list, each call creating a new Gson instance. The getters hand back fields unchanged, so absent
 * keys read as null, or 0 for id.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An order (Order/get, Order/get_all_orders); cartData is the JSON text of its CartItem list.
 */
public class Order {

    private int id;
    private String status;
    private String date;
    /**
     * Because this is a String field, Gson expects a JSON string at this key; a nested array here
     * would fail to parse.
     */
    private String cartData;
    private String shippingName;
    private String shippingPhone;
    private String shippingProvince;
    private String shippingCity;
    private String shippingAddress;
    private String shippingMethodTitle;
    /**
     * The shipping cost is kept as text, like the cart prices.
     */
    private String shippingMethodCost;
    private String postTracking;
    private String orderNote;
    /**
     * Unlike cartData, the notes arrive as nested JSON objects and are built directly into
     * OrderNotesItem instances.
     */
    private List<OrderNotesItem> orderNotes;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getCartData() {
        return cartData;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public String getShippingProvince() {
        return shippingProvince;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingMethodTitle() {
        return shippingMethodTitle;
    }

    public String getShippingMethodCost() {
        return shippingMethodCost;
    }

    public String getPostTracking() {
        return postTracking;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public List<OrderNotesItem> getOrderNotes() {
        return orderNotes;
    }

    /**
     * Parses a single order object; null input returns null, and malformed text throws a
     * JsonParseException subclass.
     */
    public static Order fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, Order.class);
    }

    /**
     * Same mapping for an array of orders, using a runtime List<Order> type so the elements are
     * Order objects rather than maps.
     */
    public static List<Order> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, Order.class).getType());
    }
}
