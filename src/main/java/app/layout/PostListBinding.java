/*
 * Inflates post_list and keeps its views in final fields. inflate calls the inflater with no
 * parent and hands the root to a private constructor, which casts it to LinearLayout and looks up
 * each other view by id. No lookup result is checked, so a field is null when the tree has no view
 * with its id.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

/**
 * Views of post_list, the page of PostListByTypeActivity: action bar, loading and nothing-found
 * views and the list.
 */
public final class PostListBinding {

    public final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final IconicsImageView backIcon;
    public final IconicsImageView actionbarIcon;
    public final TextView actionbarTitle;
    public final LinearLayout contentLayout;
    public final LinearLayout loadingView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final LinearLayout nothingFoundView;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final RecyclerView recyclerview;

    private PostListBinding(View root) {
        // The cast throws ClassCastException if post_list's root is not a LinearLayout.
        // findViewById also matches root itself, so rootLayout is the same object as rootView if
        // the root carries R.id.root_layout.
        this.rootView = (LinearLayout) root;
        this.rootLayout = root.findViewById(R.id.root_layout);
        this.actionbar = root.findViewById(R.id.actionbar);
        this.backIcon = root.findViewById(R.id.back_icon);
        this.actionbarIcon = root.findViewById(R.id.actionbar_icon);
        this.actionbarTitle = root.findViewById(R.id.actionbar_title);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.loadingIndicator = root.findViewById(R.id.loading_indicator);
        this.nothingFoundView = root.findViewById(R.id.nothing_found_view);
        this.nothingFoundIcon = root.findViewById(R.id.nothing_found_icon);
        this.nothingFoundText = root.findViewById(R.id.nothing_found_text);
        this.recyclerview = root.findViewById(R.id.recyclerview);
    }

    public static PostListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params from a
        // container; the caller adds it to the screen.
        return new PostListBinding(inflater.inflate(R.layout.post_list, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
