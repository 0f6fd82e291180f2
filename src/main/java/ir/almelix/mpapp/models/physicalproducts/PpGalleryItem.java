/*
 * Wraps one gallery image URL and turns a JSON array of objects with a url key into a list of
 * these items.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An image of a product's gallery.
 */
public class PpGalleryItem {

    private String url;

    public PpGalleryItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The TypeToken keeps the element type, so Gson builds PpGalleryItem objects; null or empty
     * input returns null, and malformed JSON throws.
     */
    public static List<PpGalleryItem> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, PpGalleryItem.class).getType());
    }
}
