/*
 * Maps one province entry to an int id and a name, and parses a JSON array of them with Gson; the
 * keys must be named id and name exactly.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A province of the bundled province list.
 */
public class Province {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static List<Province> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, Province.class).getType());
    }
}
