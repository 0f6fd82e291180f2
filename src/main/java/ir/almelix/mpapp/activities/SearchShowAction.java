/*
 * Click handler that runs a search with searchSwitchFlag set to true, before any search has
 * started. First it gives searchField a rounded background in the main color with the button text
 * color. It also restyles searchInContents with the environment text color and no background. It
 * then calls SearchActivity.search with the flag and true.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class SearchShowAction extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchShowAction(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // Once searchStarted is true, a click does nothing.
        if (!activity.searchStarted) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(activity.appConfig));
            MainColorDrawableBinder.applyMainColor(activity.appConfig, drawable);
            activity.binding.searchField.setBackground(drawable);
            activity.searchSwitchFlag = true;
            TextView searchField = activity.binding.searchField;
            ButtonTextColorBinder.applyButtonTextColor(activity.appConfig, searchField);
            TextView searchIcon = activity.binding.searchInContents;
            searchIcon.setTextColor(AppUtils.resolveColor(3, activity.hostActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
            // Removing the background leaves searchInContents without the highlight that
            // searchField now has.
            searchIcon.setBackground(null);
            SearchActivity.search(activity, activity.searchSwitchFlag, true);
        }
    }
}
