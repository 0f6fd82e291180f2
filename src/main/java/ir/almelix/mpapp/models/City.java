/*
 * Holds a city name with the numeric id of its province, read from JSON, and parses a whole JSON
 * array of cities into a list.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A city of the bundled province/city lists.
 */
public class City {

    private String name;
    /**
     * Defaults to 0 when the key is absent.
     */
    private int provinceId;

    public String getName() {
        return name;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public static List<City> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, City.class).getType());
    }
}
