package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A message of the inbox (RootConfig.messages).
 */
public class MessagesItem {

    private String id;

    public String getId() {
        return id;
    }

    public static List<MessagesItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, MessagesItem.class).getType());
    }
}
