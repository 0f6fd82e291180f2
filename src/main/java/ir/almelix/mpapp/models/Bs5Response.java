package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The server's plain reply: an app code, a Persian and an English message and a string payload.
 */
public class Bs5Response {

    private Integer code;
    private String fa;
    private String en;
    private String data;

    public Integer getCode() {
        return code;
    }

    public String getFa() {
        return fa;
    }

    public String getEn() {
        return en;
    }

    public String getData() {
        return data;
    }

    public static Bs5Response fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, Bs5Response.class);
    }
}
