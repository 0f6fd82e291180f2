/*
 * Click handler that resets the search screen. The query is emptied and loses focus. The clear
 * button, results list, hint, loading and error views are all hidden, so no result state stays
 * visible.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.widget.DebouncedClickListener;

public final class SearchClearAction extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchClearAction(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.binding.searchInput.setText("");
        activity.binding.searchInput.clearFocus();
        activity.binding.clearButton.setVisibility(View.GONE);
        activity.binding.resultsList.setVisibility(View.GONE);
        activity.binding.hintView.setVisibility(View.GONE);
        activity.binding.loadingView.setVisibility(View.GONE);
        activity.binding.errorView.setVisibility(View.GONE);
    }
}
