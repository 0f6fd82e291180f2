/*
 * Reads a JSON array of purchases into Purchase objects with Gson; each keeps an int id and five
 * strings, with absent keys giving 0 or null. There are no setters, so entries stay as parsed.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A purchase of the user's history (Purchase/get_all_purchases).
 */
public class Purchase {

    private int id;
    private String title;
    /**
     * Money held as a string; nothing here parses it to a number.
     */
    private String amount;
    private String status;
    private String date;
    private String trackingCode;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public static List<Purchase> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, Purchase.class).getType());
    }
}
