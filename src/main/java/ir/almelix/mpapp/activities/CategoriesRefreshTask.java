/*
 * Debounced click handler that sends the categories screen back by calling navigateBack on the
 * activity it holds.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class CategoriesRefreshTask extends DebouncedClickListener {

    public final CategoriesActivity activity;

    public CategoriesRefreshTask(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.navigateBack();
    }
}
