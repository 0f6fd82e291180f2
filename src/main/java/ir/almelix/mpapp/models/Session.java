/*
 * Parses a JSON array of device sessions with Gson into objects holding a session id, a device id
 * and a device name, all strings, with null for any absent key.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A login session of the user on one device (User/get_sessions).
 */
public class Session {

    /**
     * A string, unlike the int ids of the other models here; Gson still reads a JSON number into
     * it as text.
     */
    private String id;
    private String deviceId;
    private String deviceName;

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public static List<Session> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, Session.class).getType());
    }
}
