/*
 * Models a whole form parsed from one JSON object: display settings, int flags, the success intent
 * and the field list in data. fromJson fills it; nothing else in the class writes a field.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;

import java.util.List;

/**
 * A form as Form/get sends it: its settings and its fields (data).
 */
public class FullFormVal {

    private String title;
    private String description;
    private String iconCode;
    private String color;
    private String boxBgColor;
    /**
     * active and userCanResendData are ints passed through as sent; a key missing from the JSON
     * leaves 0.
     */
    private int active;
    private String sendBtnText;
    private String sendBtnColor;
    private String fieldsBgColor;
    private String fieldsTextColor;
    private String fieldsHintColor;
    private int userCanResendData;
    private String onSuccessIntentType;
    private String onSuccessIntentData;
    /**
     * The declared List<FormDataItem> type lets Gson create FormDataItem elements rather than
     * generic maps.
     */
    private List<FormDataItem> data;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getColor() {
        return color;
    }

    public String getBoxBgColor() {
        return boxBgColor;
    }

    public int getActive() {
        return active;
    }

    public String getSendBtnText() {
        return sendBtnText;
    }

    public String getSendBtnColor() {
        return sendBtnColor;
    }

    public String getFieldsBgColor() {
        return fieldsBgColor;
    }

    public String getFieldsTextColor() {
        return fieldsTextColor;
    }

    public String getFieldsHintColor() {
        return fieldsHintColor;
    }

    public int getUserCanResendData() {
        return userCanResendData;
    }

    public String getOnSuccessIntentType() {
        return onSuccessIntentType;
    }

    public String getOnSuccessIntentData() {
        return onSuccessIntentData;
    }

    /**
     * Returns the stored list itself, so changes made through it change this form; it is null when
     * the JSON has no data key.
     */
    public List<FormDataItem> getData() {
        return data;
    }

    /**
     * Null or empty input gives null; malformed JSON throws JsonParseException.
     */
    public static FullFormVal fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, FullFormVal.class);
    }

    /**
     * Declared after the methods; the order does not matter to Gson, which matches keys to fields
     * by name.
     */
    private int id;

    /** The form's id, sent back with Form/submit. */
    public int getId() {
        return id;
    }
}
