/*
 * Click listener that finishes the CommentsActivity passed to its constructor, closing the
 * comments screen when its view is tapped.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class CommentsFinishAction extends DebouncedClickListener {
    public final CommentsActivity activity;

    public CommentsFinishAction(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        this.activity.finish();
    }
}
