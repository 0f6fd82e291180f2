package ir.almelix.mpapp.activities;

import android.graphics.drawable.GradientDrawable;

import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class SearchThemeAction extends DebouncedClickListener {

    public final SearchActivity activity;

    public SearchThemeAction(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        SearchActivity searchActivity = activity;
        if (!searchActivity.searchStarted) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(searchActivity.appConfig));
            MainColorDrawableBinder.applyMainColor(searchActivity.appConfig, drawable);
            searchActivity.binding.firstTab.setBackground(drawable);

            searchActivity.searchSwitchFlag = false;

            ButtonTextColorBinder.applyButtonTextColor(searchActivity.appConfig, searchActivity.binding.firstTab);
            searchActivity.binding.secondTab.setTextColor(AppUtils.themeColor(3, searchActivity.hostActivity,
                    searchActivity.appConfig.getAppEnvironmentTextColor(), searchActivity.darkTheme));
            searchActivity.binding.secondTab.setBackground(null);

            SearchActivity.runSearch(searchActivity, searchActivity.searchSwitchFlag, true);
        }
    }
}
