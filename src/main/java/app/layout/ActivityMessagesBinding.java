/*
 * Keeps the inbox screen's views in final fields assigned once in the constructor. It inflates and
 * looks up nothing, so the caller supplies every view and nothing here checks them for null.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Views of the messages inbox (layout activity_messages). The root is also the container.
 */
public final class ActivityMessagesBinding {

    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout container;

    /**
     * rootView, nothingFoundView and container share one type, as do backIcon and
     * nothingFoundIcon, so a swapped argument compiles; callers must follow the declared order.
     */
    public ActivityMessagesBinding(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
                                   IconicsImageView backIcon, IconicsImageView nothingFoundIcon,
                                   TextView nothingFoundText, LinearLayout nothingFoundView,
                                   RecyclerView recyclerview, LinearLayout container) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.container = container;
    }
}
