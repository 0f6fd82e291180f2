/*
 * Reads one support ticket, or a JSON array of tickets, with Gson; each ticket has an int id and
 * priority and a string subject, status and date.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A support ticket (Ticket/get_tickets, Ticket/get_ticket).
 */
public class Ticket {

    private int id;
    private String subject;
    private String status;
    /**
     * An int, so a priority sent as a word instead of a number makes parsing throw.
     */
    private int priority;
    private String date;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public String getDate() {
        return date;
    }

    /**
     * Null or empty input returns null instead of a Ticket.
     */
    public static Ticket fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, Ticket.class);
    }

    public static List<Ticket> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, Ticket.class).getType());
    }
}
