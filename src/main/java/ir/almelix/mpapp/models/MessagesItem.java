/*
 * Holds one inbox message read from JSON, with its tap target as an intent type and data pair, and
 * parses a JSON array of messages into a list.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A message of the inbox (RootConfig.messages).
 */
public class MessagesItem {

    /**
     * As a String field, Gson also accepts a numeric JSON id here and stores it as text.
     */
    private String id;

    public String getId() {
        return id;
    }

    private String title;
    private String text;
    private String date;
    private String intentType;
    private String intentData;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    /**
     * Uses a runtime List<MessagesItem> type so the elements are real MessagesItem objects.
     */
    public static List<MessagesItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, MessagesItem.class).getType());
    }
}
