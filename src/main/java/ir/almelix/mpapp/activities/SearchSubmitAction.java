/*
 * Click listener for the search button that hides the keyboard and calls SearchActivity.search
 * with the current searchSwitchFlag and false, as the Enter key listener does.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AppUtils;

public final class SearchSubmitAction extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchSubmitAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        SearchActivity a = this.activity;
        AppUtils.hideKeyboard(a.context);
        boolean s = a.searchSwitchFlag;
        SearchActivity.search(a, s, false);
    }
}
