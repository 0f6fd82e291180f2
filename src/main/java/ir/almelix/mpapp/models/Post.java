/*
 * Carries one post or product as read from JSON, and turns itself, or a list of posts, back into
 * JSON, all through Gson with its default settings. Because of those settings every JSON key must
 * match a field name exactly. Fields absent from the input keep Java defaults: 0 for the int
 * counters and flags, null for the strings. Only isUserFav can change after parsing, and a changed
 * value shows up in later toJson output.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A post or product (Post/get and the post lists).
 */
public class Post {

    private int id;
    private String title;
    private String summary;
    private String image;
    private String date;
    private String data;
    /**
     * Up to three category ids; each is 0 when its key is absent from the JSON.
     */
    private int catId;
    private int catId2;
    private int catId3;
    private String cat2Title;
    private String cat3Title;
    private int likeCounter;
    private int viewCounter;
    private int comments;
    private int commentsCount;
    /**
     * Kept as a string, so callers parse it themselves; Gson also accepts a JSON number here and
     * stores its text.
     */
    private String rateAverage;
    private int ratesCount;
    /**
     * An int so that a 0/1 number in the JSON parses; Gson's boolean adapter would reject a
     * number.
     */
    private int isUserFav;
    private String passwordProtected;
    private String subscribeIds;
    private int singleBuy;
    private int isUnderConstruction;
    private int intentOpenerOnly;
    private String backgroundColor;
    private int cartItemsCount;
    /**
     * The pp* strings are stored raw, so the JSON must send them as strings; a nested object or
     * array under one of these keys makes fromJson throw.
     */
    private String ppType;
    private String ppGallery;
    private String ppSpecTable;
    private String ppGuarantee;
    private String ppVariablesList;
    private String ppVariablesMap;
    private int ppIsAmazingDiscount;
    private String ppAmazingDiscountDeadline;
    private int ppUserCanBuyAgain;
    private int userHasBoughtThisVirtualProduct;
    private String ppVirtualIntentType;
    private String ppVirtualIntentData;
    private String ppVirtualIntentBtnText;
    private String ppVirtualIntentBtnIcon;

    public int getId() {
        return id;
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

    public String getDate() {
        return date;
    }

    public String getData() {
        return data;
    }

    public int getCatId() {
        return catId;
    }

    public int getCatId2() {
        return catId2;
    }

    public int getCatId3() {
        return catId3;
    }

    public String getCat2Title() {
        return cat2Title;
    }

    public String getCat3Title() {
        return cat3Title;
    }

    public int getLikeCounter() {
        return likeCounter;
    }

    public int getViewCounter() {
        return viewCounter;
    }

    public int getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getRateAverage() {
        return rateAverage;
    }

    public int getRatesCount() {
        return ratesCount;
    }

    public int getIsUserFav() {
        return isUserFav;
    }

    /**
     * The only mutator in the class; the new value is written out by later calls to toJson.
     */
    public void setIsUserFav(int isUserFav) {
        this.isUserFav = isUserFav;
    }

    public String getPasswordProtected() {
        return passwordProtected;
    }

    public String getSubscribeIds() {
        return subscribeIds;
    }

    public int getSingleBuy() {
        return singleBuy;
    }

    public int getIsUnderConstruction() {
        return isUnderConstruction;
    }

    public int getIntentOpenerOnly() {
        return intentOpenerOnly;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getCartItemsCount() {
        return cartItemsCount;
    }

    public String getPpType() {
        return ppType;
    }

    public String getPpGallery() {
        return ppGallery;
    }

    public String getPpSpecTable() {
        return ppSpecTable;
    }

    public String getPpGuarantee() {
        return ppGuarantee;
    }

    public String getPpVariablesList() {
        return ppVariablesList;
    }

    public String getPpVariablesMap() {
        return ppVariablesMap;
    }

    public int getPpIsAmazingDiscount() {
        return ppIsAmazingDiscount;
    }

    public String getPpAmazingDiscountDeadline() {
        return ppAmazingDiscountDeadline;
    }

    public int getPpUserCanBuyAgain() {
        return ppUserCanBuyAgain;
    }

    public int getUserHasBoughtThisVirtualProduct() {
        return userHasBoughtThisVirtualProduct;
    }

    public String getPpVirtualIntentType() {
        return ppVirtualIntentType;
    }

    public String getPpVirtualIntentData() {
        return ppVirtualIntentData;
    }

    public String getPpVirtualIntentBtnText() {
        return ppVirtualIntentBtnText;
    }

    public String getPpVirtualIntentBtnIcon() {
        return ppVirtualIntentBtnIcon;
    }

    /**
     * Serialises every field, including type, price and priceOff declared further down; null
     * strings are left out because Gson omits nulls by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Throws JsonParseException on malformed JSON or on a type mismatch such as text in an int
     * field; null or empty input returns null instead of throwing.
     */
    public static Post fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, Post.class);
    }

    /**
     * TypeToken.getParameterized builds the List<Post> type at runtime so that each element is
     * created as a Post; a plain List.class would give maps instead.
     */
    public static List<Post> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, Post.class).getType());
    }

    /**
     * Each element is written the same way toJson writes a single post; a null list gives the text
     * null.
     */
    public static String toJsonArray(List<Post> list) {
        return new Gson().toJson(list);
    }

    /**
     * These fields sit after the methods but Gson reads and writes them like the rest; where a
     * field is declared in the class has no effect on parsing.
     */
    private String type;
    /**
     * Prices are strings, so formatting and arithmetic are left to callers.
     */
    private String price;
    private String priceOff;

    /** "post" or "product". */
    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOff() {
        return priceOff;
    }
}
