/*
 * Holds one cart line as read from JSON, with getters only, and fromJsonArray turns a JSON array
 * into a list of such lines. Prices stay strings and quantities ints, so missing keys read as null
 * and 0 respectively. variableDetailList is built as nested VariableDetailListItem objects.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One line of the cart or of an order's cart data.
 */
public class CartItem {

    private String productId;
    private String productName;
    private String productImage;
    private String variableId;
    private String variableName;
    private String variables;
    private List<VariableDetailListItem> variableDetailList;
    /**
     * The price and priceOff values are kept as text, so any arithmetic needs parsing outside this
     * class.
     */
    private String price;
    private String priceOff;
    private int quantity;
    private int maxQuantity;
    private int maxQuantityForUser;
    private String type;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getVariableId() {
        return variableId;
    }

    public String getVariableName() {
        return variableName;
    }

    public String getVariables() {
        return variables;
    }

    public List<VariableDetailListItem> getVariableDetailList() {
        return variableDetailList;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOff() {
        return priceOff;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public int getMaxQuantityForUser() {
        return maxQuantityForUser;
    }

    public String getType() {
        return type;
    }

    /**
     * TypeToken.getParameterized supplies List<CartItem> at runtime, so Gson builds CartItem
     * elements instead of generic maps; malformed text throws a JsonParseException subclass, and
     * null input returns null.
     */
    public static List<CartItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, CartItem.class).getType());
    }
}
