package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A reply of a support ticket (Ticket/get_ticket_replys).
 */
public class TicketReply {

    public static List<TicketReply> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, TicketReply.class).getType());
    }
}
