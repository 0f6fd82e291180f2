/*
 * Pairs a poll's settings with its option list, both built from one JSON object by fromJson; the
 * field types Poll and List<PollItem> decide the nested classes.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;

import java.util.List;

/**
 * A poll as Poll/get sends it: the poll and its options.
 */
public class FullPollVal {

    private Poll poll;
    private List<PollItem> pollItems;

    public Poll getPoll() {
        return poll;
    }

    public List<PollItem> getPollItems() {
        return pollItems;
    }

    /**
     * Returns null for null or empty input.
     */
    public static FullPollVal fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, FullPollVal.class);
    }
}
