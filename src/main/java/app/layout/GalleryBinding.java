/*
 * Groups the gallery screen's views into final fields set by one constructor, and getRoot returns
 * the outer LinearLayout. The caller finds each view itself, so this class does no lookup,
 * inflation or null check; a field is null exactly when its argument was.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_gallery (GalleryActivity): the collapsing action bar, the loading and
 * nothing-found views and the grid. GalleryActivity looks each view up and passes it in.
 */
public final class GalleryBinding {

    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final View bottombarShadow;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout mainLayout;

    /**
     * There are twelve positional arguments. rootView, actionbar, nothingFoundView and mainLayout
     * are all LinearLayouts, and backIcon and nothingFoundIcon are both IconicsImageViews, so
     * swapped arguments compile and bind the wrong view.
     */
    public GalleryBinding(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
                          IconicsImageView backIcon, View bottombarShadow,
                          CollapsingToolbarLayout collapsingToolbar, AVLoadingIndicatorView loading,
                          IconicsImageView nothingFoundIcon, TextView nothingFoundText,
                          LinearLayout nothingFoundView, RecyclerView recyclerview,
                          LinearLayout mainLayout) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.bottombarShadow = bottombarShadow;
        this.collapsingToolbar = collapsingToolbar;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.mainLayout = mainLayout;
    }

    /**
     * Returns rootView, the first constructor argument, not mainLayout, so a caller setting the
     * content view gets the outermost layout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
