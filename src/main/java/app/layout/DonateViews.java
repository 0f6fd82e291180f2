/*
 * Inflates activity_donate and keeps its views. The inflated top view itself becomes rootLayout,
 * with no separate root field, and the other views are found as its children.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Views of the donate screen (activity_donate). rootLayout is the layout's root.
 */
public final class DonateViews {
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final LinearLayout donatesRoot;

    public DonateViews(LinearLayout rootLayout, LinearLayout actionbar, TextView actionbarTitle, IconicsImageView backIcon,
                       AVLoadingIndicatorView loading, IconicsImageView nothingFoundIcon, TextView nothingFoundText,
                       LinearLayout nothingFoundView, LinearLayout donatesRoot) {
        this.rootLayout = rootLayout;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.donatesRoot = donatesRoot;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters until it is added somewhere.
     */
    public static DonateViews inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_donate, null, false);
        // ViewBindings.findChildViewById searches only the root's children, not the root itself,
        // and returns null when an id is absent. Nothing checks these results, so any field can be
        // null here, unlike a binder that throws on a missing view. Each result is cast to its
        // parameter type, so a view of the wrong class under an id throws ClassCastException.
        return new DonateViews((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.actionbar),
                ViewBindings.findChildViewById(root, R.id.actionbar_title),
                ViewBindings.findChildViewById(root, R.id.back_icon),
                ViewBindings.findChildViewById(root, R.id.loading),
                ViewBindings.findChildViewById(root, R.id.nothing_found_icon),
                ViewBindings.findChildViewById(root, R.id.nothing_found_text),
                ViewBindings.findChildViewById(root, R.id.nothing_found_view),
                ViewBindings.findChildViewById(root, R.id.donates_root));
    }
}
