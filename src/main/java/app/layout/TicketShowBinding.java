/*
 * Holds the ticket screen's views once and exposes several of them under a second name, so code
 * written against either set of names reaches the same object. The second group has no constructor
 * parameters of its own: each alias is filled from an argument of the first group, so the two
 * groups cannot point at different views. Every field is final, so a change made through one name,
 * such as hiding a view, shows through all its other names.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_ticket_show, bound by TicketShowActivity. The second group of fields are the
 * names the ticket callbacks and actions use for the same views.
 */
public final class TicketShowBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarSubject;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final TextView closeExplainText;
    public final CardView closeTicketCard;
    public final TextView closeTicketText;
    public final AVLoadingIndicatorView loading;
    public final AVLoadingIndicatorView loadingStatus;
    public final CardView newReplyCard;
    public final TextView newReplyText;
    public final RecyclerView recyclerview;
    public final IconicsImageView refresh;
    public final LinearLayout rootLayout;
    public final TextView statusValue;
    public final LinearLayout ticketShowBottomRoot;

    /** The status badge. */
    public final TextView statusText;
    /**
     * statusLabel, statusText and statusValue are three names for one TextView.
     */
    public final TextView statusLabel;
    public final TextView titleText;
    public final TextView subjectText;
    /** The bottom bar with the reply and close buttons. */
    public final LinearLayout contentLayout;
    /** The "send a reply to reopen" note of a closed ticket. */
    public final TextView closedNotice;
    /**
     * closedView and closedNotice both hold closeExplainText.
     */
    public final TextView closedView;
    /**
     * replyButton is newReplyCard.
     */
    public final CardView replyButton;
    public final CardView closeButton;
    /**
     * replyBox is filled from closeTicketCard, so it is the same card as closeButton; changing the
     * visibility of one changes both.
     */
    public final CardView replyBox;
    /** The status spinner (ticket load and close). */
    public final AVLoadingIndicatorView loadingView;
    public final RecyclerView repliesList;
    /** The reply list, hidden again before a reload. */
    public final RecyclerView errorLayout;
    /**
     * dialogContainer and snackAnchor are both rootLayout, not the outer root passed first.
     */
    public final LinearLayout dialogContainer;
    public final LinearLayout snackAnchor;

    /**
     * Takes only the layout's own views; the assignments after ticketShowBottomRoot fill the alias
     * group from those same arguments, so a new alias needs an assignment here from an existing
     * parameter, or the compiler rejects the class for leaving a final field unset.
     */
    public TicketShowBinding(LinearLayout root, LinearLayout actionbar, TextView actionbarSubject,
            TextView actionbarTitle, IconicsImageView backIcon, TextView closeExplainText, CardView closeTicketCard,
            TextView closeTicketText, AVLoadingIndicatorView loading, AVLoadingIndicatorView loadingStatus,
            CardView newReplyCard, TextView newReplyText, RecyclerView recyclerview, IconicsImageView refresh,
            LinearLayout rootLayout, TextView statusValue, LinearLayout ticketShowBottomRoot) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarSubject = actionbarSubject;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.closeExplainText = closeExplainText;
        this.closeTicketCard = closeTicketCard;
        this.closeTicketText = closeTicketText;
        this.loading = loading;
        this.loadingStatus = loadingStatus;
        this.newReplyCard = newReplyCard;
        this.newReplyText = newReplyText;
        this.recyclerview = recyclerview;
        this.refresh = refresh;
        this.rootLayout = rootLayout;
        this.statusValue = statusValue;
        this.ticketShowBottomRoot = ticketShowBottomRoot;
        // Alias assignments start here; each reads a parameter, not a field, so their order
        // relative to the lines above does not matter.
        this.statusText = statusValue;
        this.statusLabel = statusValue;
        this.titleText = actionbarTitle;
        this.subjectText = actionbarSubject;
        this.contentLayout = ticketShowBottomRoot;
        this.closedNotice = closeExplainText;
        this.closedView = closeExplainText;
        this.replyButton = newReplyCard;
        this.closeButton = closeTicketCard;
        this.replyBox = closeTicketCard;
        this.loadingView = loadingStatus;
        this.repliesList = recyclerview;
        this.errorLayout = recyclerview;
        this.dialogContainer = rootLayout;
        this.snackAnchor = rootLayout;
    }
}
