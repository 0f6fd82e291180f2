/*
 * Holds one entry of an order's log as three read-only strings, with no setters and no parsing of
 * its own.
 */
package ir.almelix.mpapp.models;

/**
 * A note in an order's log.
 */
public class OrderNotesItem {

    private String logType;
    private String data;
    private String date;

    public String getLogType() {
        return logType;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }
}
