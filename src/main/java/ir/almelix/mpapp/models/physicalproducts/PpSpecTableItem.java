/*
 * One title and value row of a product spec table, with a parser for a JSON array of such rows.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A row of a product's specification table.
 */
public class PpSpecTableItem {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * The parameterized List type makes each element a PpSpecTableItem; absent keys leave title or
     * value null, and empty input yields null.
     */
    public static List<PpSpecTableItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, PpSpecTableItem.class).getType());
    }
}
