/*
 * Describes one post category as deserialized by Gson. It combines the category's place in a tree
 * (id, parentId, pos), its content, and integer layout settings for listing its items. The getters
 * return fields unchanged and there are no setters, so values come from deserialization.
 * fromJsonArray turns a JSON array into a list.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A category of posts (RootConfig.categories, search results).
 */
public class CategoriesItem {

    private int id;
    /**
     * Refers to another category's id; an absent key reads as 0.
     */
    private int parentId;
    private String title;
    private String summary;
    private String image;
    /**
     * Unlike the other numbers this is a boxed Integer, so a missing pos stays null rather than 0,
     * and unboxing it into an int would throw NullPointerException.
     */
    private Integer pos;
    private String subitemsOrder;
    private int listType;
    private int gridWidth;
    private int listImgHeight;
    private int imgCornerRadius;
    private int boxCornerRadius;
    private int boxMargin;
    private int imageMargin;
    /**
     * It is an int, not a boolean, so Gson needs a JSON number here; a true/false value fails to
     * parse.
     */
    private int visibleInList;
    private String actionbarIconCode;
    private String actionbarIconIntentType;
    private String actionbarIconIntentData;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public Integer getPos() {
        return pos;
    }

    public String getSubitemsOrder() {
        return subitemsOrder;
    }

    public int getListType() {
        return listType;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public int getListImgHeight() {
        return listImgHeight;
    }

    public int getImgCornerRadius() {
        return imgCornerRadius;
    }

    public int getBoxCornerRadius() {
        return boxCornerRadius;
    }

    public int getBoxMargin() {
        return boxMargin;
    }

    public int getImageMargin() {
        return imageMargin;
    }

    public int getVisibleInList() {
        return visibleInList;
    }

    public String getActionbarIconCode() {
        return actionbarIconCode;
    }

    public String getActionbarIconIntentType() {
        return actionbarIconIntentType;
    }

    public String getActionbarIconIntentData() {
        return actionbarIconIntentData;
    }

    /**
     * Builds the element type List<CategoriesItem> at runtime; null input returns null.
     */
    public static List<CategoriesItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, CategoriesItem.class).getType());
    }
}
