/*
 * Holds the search screen's views: the search box with its clear and go icons, the two search-mode
 * tabs, the result list, a spinner and a nothing-found box. Fourteen alias fields give other names
 * to ten of those views, and some views carry two aliases, as loading does with loader and
 * loadingView. Aliases are filled from constructor parameters, so every alias refers to the same
 * object as its source for the binding's whole life.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_search. The search actions and callbacks read several of them under other
 * names: searchInput is the search box, clearButton its clear icon, resultsList the list, loader
 * and loadingView the spinner, emptyIcon / emptyTitle / emptyAction and hintView / errorView the
 * nothing-found icon, text and box, snackAnchor the root, searchField the "in titles" tab, and
 * firstTab / secondTab the "in contents" and "in titles" tabs.
 */
public final class ActivitySearchBinding {

    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final TextView actionbarWhere;
    public final IconicsImageView backIcon;
    public final IconicsImageView cleanUpSearch;
    public final IconicsImageView go;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout mainLayout;
    public final LinearLayout searchBoxView;
    public final EditText searchEt;
    public final IconicsImageView searchIcon;
    public final TextView searchInContents;
    public final TextView searchInTitles;
    public final LinearLayout searchSwitchBox;

    public final EditText searchInput;
    public final IconicsImageView clearButton;
    public final RecyclerView resultsList;
    public final AVLoadingIndicatorView loader;
    public final AVLoadingIndicatorView loadingView;
    public final IconicsImageView emptyIcon;
    public final TextView emptyTitle;
    public final LinearLayout emptyAction;
    /**
     * hintView and emptyTitle are both nothingFoundText, so text set through one name replaces
     * text set through the other.
     */
    public final TextView hintView;
    /**
     * errorView and emptyAction are both nothingFoundView, so showing either one shows the other,
     * since it is one view.
     */
    public final LinearLayout errorView;
    /**
     * snackAnchor is mainLayout, not rootView.
     */
    public final LinearLayout snackAnchor;
    public final TextView searchField;
    /**
     * firstTab is searchInContents and secondTab is searchInTitles, the same view as searchField.
     */
    public final TextView firstTab;
    public final TextView secondTab;

    /**
     * Takes nineteen views in field order; searchInContents and searchInTitles are adjacent
     * TextViews, so swapping them compiles and turns firstTab and secondTab round.
     */
    public ActivitySearchBinding(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
                                 TextView actionbarWhere, IconicsImageView backIcon,
                                 IconicsImageView cleanUpSearch, IconicsImageView go,
                                 AVLoadingIndicatorView loading, IconicsImageView nothingFoundIcon,
                                 TextView nothingFoundText, LinearLayout nothingFoundView,
                                 RecyclerView recyclerview, LinearLayout mainLayout,
                                 LinearLayout searchBoxView, EditText searchEt, IconicsImageView searchIcon,
                                 TextView searchInContents, TextView searchInTitles,
                                 LinearLayout searchSwitchBox) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.actionbarWhere = actionbarWhere;
        this.backIcon = backIcon;
        this.cleanUpSearch = cleanUpSearch;
        this.go = go;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.mainLayout = mainLayout;
        this.searchBoxView = searchBoxView;
        this.searchEt = searchEt;
        this.searchIcon = searchIcon;
        this.searchInContents = searchInContents;
        this.searchInTitles = searchInTitles;
        this.searchSwitchBox = searchSwitchBox;
        // Aliases read parameters, so the order of these lines is free; a new alias needs an
        // assignment here or the class fails to compile, since every field is final.
        this.searchInput = searchEt;
        this.clearButton = cleanUpSearch;
        this.resultsList = recyclerview;
        this.loader = loading;
        this.loadingView = loading;
        this.emptyIcon = nothingFoundIcon;
        this.emptyTitle = nothingFoundText;
        this.emptyAction = nothingFoundView;
        this.hintView = nothingFoundText;
        this.errorView = nothingFoundView;
        this.snackAnchor = mainLayout;
        this.searchField = searchInTitles;
        this.firstTab = searchInContents;
        this.secondTab = searchInTitles;
    }

    /**
     * Returns rootView as passed; mainLayout, which backs snackAnchor, is a separate argument.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
