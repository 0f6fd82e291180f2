package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An audio item of a post; lists of them travel to the music service as JSON.
 */
public class AudioVal {

    private String title;
    private String audioUrl;

    public String getTitle() {
        return title;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public static List<AudioVal> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, AudioVal.class).getType());
    }

    public static String toJsonArray(List<AudioVal> list) {
        return new Gson().toJson(list);
    }
}
