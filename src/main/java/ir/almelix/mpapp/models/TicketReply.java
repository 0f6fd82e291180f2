package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A reply of a support ticket (Ticket/get_ticket_replys).
 */
public class TicketReply {

    private int id;
    private int ticketId;
    private String text;
    private String date;
    private int fromSupport;
    private String showName;

    public int getId() {
        return id;
    }

    public int getTicketId() {
        return ticketId;
    }

    /** The reply text, AES-encrypted as the server sends it. */
    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    /** 1 when support wrote the reply, 0 when the user did. */
    public int getFromSupport() {
        return fromSupport;
    }

    public String getShowName() {
        return showName;
    }

    public static List<TicketReply> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, TicketReply.class).getType());
    }
}
