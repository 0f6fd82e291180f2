/*
 * One selectable value of a product variable, parsed in bulk from a JSON array; the class has no
 * setters, so the parsed fields are its only state.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A value a product variable can take (for example one colour).
 */
public class PpVariableListItem {

    /**
     * An int, so a JSON object without an id reads back as 0.
     */
    private int id;
    private String variable;
    private String text;
    private String value;

    public int getId() {
        return id;
    }

    public String getVariable() {
        return variable;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null for null or empty input; malformed JSON throws JsonParseException.
     */
    public static List<PpVariableListItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, PpVariableListItem.class).getType());
    }
}
