/*
 * Holds the full-screen gallery's views in final fields. Thirteen fields come straight from the
 * constructor's arguments. The divider is looked up inside root during construction, and three
 * further fields repeat references already held so callers can use either name. getRoot returns
 * root, the first argument.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

/**
 * Views of activity_gallery_show (GalleryShowActivity): the image pager, the error text and the
 * save/share toolbar. GalleryShowActivity looks the views up and passes them in; the divider
 * between save and share is found here. Other names the callers use: bannerLayout = rootLayout,
 * shareProgress = shareLoading, shareButton = shareLayout.
 */
public final class GalleryShowBinding {

    public final FrameLayout root;
    public final TextView errorText;
    public final ViewPager pager;
    public final FrameLayout rootLayout;
    public final IconicsImageView saveIcon;
    public final LinearLayout saveLayout;
    public final AVLoadingIndicatorView saveLoading;
    public final TextView saveText;
    public final IconicsImageView shareIcon;
    public final LinearLayout shareLayout;
    public final AVLoadingIndicatorView shareLoading;
    public final TextView shareText;
    public final LinearLayout toolbar;
    public final View divider;
    public final FrameLayout bannerLayout;
    public final AVLoadingIndicatorView shareProgress;
    public final LinearLayout shareButton;

    /**
     * Five parameter names differ from their fields: error, saveIc, saveTv, shareIc and shareTv
     * fill errorText, saveIcon, saveText, shareIcon and shareText. root must not be null, because
     * its findViewById is called below.
     */
    public GalleryShowBinding(FrameLayout root, TextView error, ViewPager pager, FrameLayout rootLayout,
                              IconicsImageView saveIc, LinearLayout saveLayout,
                              AVLoadingIndicatorView saveLoading, TextView saveTv,
                              IconicsImageView shareIc, LinearLayout shareLayout,
                              AVLoadingIndicatorView shareLoading, TextView shareTv,
                              LinearLayout toolbar) {
        this.root = root;
        this.errorText = error;
        this.pager = pager;
        this.rootLayout = rootLayout;
        this.saveIcon = saveIc;
        this.saveLayout = saveLayout;
        this.saveLoading = saveLoading;
        this.saveText = saveTv;
        this.shareIcon = shareIc;
        this.shareLayout = shareLayout;
        this.shareLoading = shareLoading;
        this.shareText = shareTv;
        this.toolbar = toolbar;
        // findViewById searches root and its descendants and returns null when no view has
        // R.id.divider. So divider can be null, while every other field is exactly an argument.
        this.divider = root.findViewById(R.id.divider);
        // The aliases take the parameters themselves, so each pair names one object. Showing or
        // hiding shareProgress acts on shareLoading itself.
        this.bannerLayout = rootLayout;
        this.shareProgress = shareLoading;
        this.shareButton = shareLayout;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
