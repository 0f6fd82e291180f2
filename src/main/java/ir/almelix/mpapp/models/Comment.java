/*
 * Holds one post comment read from JSON and parses a JSON array of them into a list; the date is
 * kept as raw text.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A comment of a post (Comment/get).
 */
public class Comment {

    private Integer id;
    /**
     * Boxed, so a missing or null value stays null rather than becoming 0, which lets callers tell
     * an absent value from zero.
     */
    private Integer replyOfCommentId;
    private String commentText;
    private String showName;
    private String date;

    public Integer getId() {
        return id;
    }

    public Integer getReplyOfCommentId() {
        return replyOfCommentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getShowName() {
        return showName;
    }

    public String getDate() {
        return date;
    }

    public static List<Comment> fromJsonArray(String json) throws JsonParseException {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, Comment.class).getType());
    }
}
