/*
 * Holds the category screen's views plus a second set of names for five of them. The second set
 * takes no constructor arguments: each alias is copied from a first-set parameter, so an alias and
 * its source are one object for the binding's whole life.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_categories. Other classes read some of them under other names: breadcrumbLayout
 * is the breadcrumb row, appBarLayout its app bar, container the root, imageContainer the
 * background image and imageProgress the loading view shown while that image loads.
 */
public final class ActivityCategoriesBinding {

    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final IconicsImageView actionbarIcon;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final LinearLayout breadcrumb;
    public final AppBarLayout breadcrumbRootAppbar;
    public final FrameLayout catFragment;
    public final ImageView categoriesBackgroundImage;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingView;
    public final LinearLayout rootLayout;

    public final LinearLayout breadcrumbLayout;
    public final AppBarLayout appBarLayout;
    /**
     * container is rootLayout, not rootView; getRoot returns rootView.
     */
    public final LinearLayout container;
    public final ImageView imageContainer;
    /**
     * imageProgress is the LinearLayout loadingView, not the AVLoadingIndicatorView in loading, so
     * only layout-level calls such as visibility apply to it.
     */
    public final LinearLayout imageProgress;

    /**
     * Takes the layout's twelve views with no null checks; rootView and rootLayout are separate
     * arguments, so they are one view only if the caller passes the same one twice.
     */
    public ActivityCategoriesBinding(LinearLayout rootView, LinearLayout actionbar, IconicsImageView actionbarIcon,
                                     TextView actionbarTitle, IconicsImageView backIcon, LinearLayout breadcrumb,
                                     AppBarLayout breadcrumbRootAppbar, FrameLayout catFragment,
                                     ImageView categoriesBackgroundImage, AVLoadingIndicatorView loading,
                                     LinearLayout loadingView, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarIcon = actionbarIcon;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.breadcrumb = breadcrumb;
        this.breadcrumbRootAppbar = breadcrumbRootAppbar;
        this.catFragment = catFragment;
        this.categoriesBackgroundImage = categoriesBackgroundImage;
        this.loading = loading;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        // Alias assignments read parameters, not fields, so their order relative to the lines
        // above does not matter.
        this.breadcrumbLayout = breadcrumb;
        this.appBarLayout = breadcrumbRootAppbar;
        this.container = rootLayout;
        this.imageContainer = categoriesBackgroundImage;
        this.imageProgress = loadingView;
    }

    /**
     * Returns rootView as passed in, with no check that it is non-null.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
