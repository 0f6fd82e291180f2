/*
 * Pairs the comments screen with a comment list and acts as the comments adapter's listener. The
 * response callback fills the list with each top-level comment followed by its replies.
 */
package ir.almelix.mpapp.activities;

import adapters.CommentsAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CommentsListHolder
        implements CommentsAdapter.CommentListener {

    public final CommentsActivity activity;
    public final List list;

    public CommentsListHolder(
            CommentsActivity activity,
            ArrayList list
    ) {
        this.activity = activity;
        this.list = list;
    }
}
