/*
 * Holds the views of one category page: a frame root, a loading indicator and its box, a
 * nothing-found icon, text and box, a list and a container frame, all passed in ready-made.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of category_fragment, one page of the category browser. loadingIndicator is the spinner
 * and container the root, which the page's dialogs and links use.
 */
public final class CategoryFragmentBinding {

    public final FrameLayout rootView;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingView;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    /**
     * Not a separate argument; the constructor assigns it from loading.
     */
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * Checks no argument for null. container comes from its own argument, and nothing here ties it
     * to rootView.
     */
    public CategoryFragmentBinding(FrameLayout rootView, AVLoadingIndicatorView loading, LinearLayout loadingView,
                                   IconicsImageView nothingFoundIcon, TextView nothingFoundText,
                                   LinearLayout nothingFoundView, RecyclerView recyclerView, FrameLayout container) {
        this.rootView = rootView;
        this.loading = loading;
        this.loadingView = loadingView;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerView = recyclerView;
        this.container = container;
        // Points at the same spinner object as loading, so showing or hiding it through either
        // field affects one view.
        this.loadingIndicator = loading;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
