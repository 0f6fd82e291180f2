/*
 * One product variant as parsed from a JSON array: its variables string, regular and off price,
 * and status, all kept as raw text for the caller to interpret.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A variant of a product: the variable values it combines, its prices and stock status.
 */
public class PpVariableMapItem {

    private int id;
    /**
     * A single String, not a list; this class does not split or parse it.
     */
    private String variables;
    private String price;
    private String priceOff;
    private String status;

    public int getId() {
        return id;
    }

    public String getVariables() {
        return variables;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOff() {
        return priceOff;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Builds a List<PpVariableMapItem> from a JSON array; null or empty input gives null, not an
     * empty list.
     */
    public static List<PpVariableMapItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, PpVariableMapItem.class).getType());
    }
}
