/*
 * Keeps the views of the comments screen as passed in and exposes several of them again under
 * second field names. Each second name is assigned from a constructor argument rather than looked
 * up, so both names always point to one object.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_comments. The comment callbacks read some of them under other names:
 * progressView is the spinner, commentsList the list, emptyView the nothing-found box, messageText
 * and noticeView its text, and rootLayout, contentLayout and anchorView the root.
 */
public final class CommentsBinding {

    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout root;
    public final IconicsImageView writeNew;

    public final AVLoadingIndicatorView progressView;
    public final RecyclerView commentsList;
    public final LinearLayout emptyView;
    public final TextView messageText;
    /**
     * Declared as View although it receives nothingFoundText, so code using this name sees only
     * View methods. Calling setText needs messageText or nothingFoundText.
     */
    public final View noticeView;
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout anchorView;

    /**
     * Takes eleven views and checks none of them. The eight alias fields are filled from these
     * arguments, so nothing is passed twice.
     */
    public CommentsBinding(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
                           IconicsImageView backIcon, AVLoadingIndicatorView loading,
                           IconicsImageView nothingFoundIcon, TextView nothingFoundText,
                           LinearLayout nothingFoundView, RecyclerView recyclerview, LinearLayout root,
                           IconicsImageView writeNew) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.root = root;
        this.writeNew = writeNew;
        this.progressView = loading;
        this.commentsList = recyclerview;
        this.emptyView = nothingFoundView;
        this.messageText = nothingFoundText;
        // messageText and noticeView are the same TextView and differ only in declared type.
        this.noticeView = nothingFoundText;
        // These three take the argument named root, not rootView. The two are separate parameters
        // and may be different views.
        this.rootLayout = root;
        this.contentLayout = root;
        this.anchorView = root;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
