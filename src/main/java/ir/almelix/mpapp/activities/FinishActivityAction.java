/*
 * Click listener that finishes the SearchActivity it holds, closing the search screen.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class FinishActivityAction extends DebouncedClickListener {
    public final SearchActivity activity;

    public FinishActivityAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        this.activity.finish();
    }
}
