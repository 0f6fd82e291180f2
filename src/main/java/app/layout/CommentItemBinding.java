package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Views of item_comment: the author, text, date, the reply link and the "in reply to" line, in a
 * card. The root serves as both rootView and rootLayout.
 */
public final class CommentItemBinding {

    public final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final TextView author;
    public final TextView commentText;
    public final TextView date;
    public final TextView reply;
    public final TextView replyOf;
    public final CardView card;
    public final IconicsImageView icon;

    public CommentItemBinding(LinearLayout rootView, LinearLayout rootLayout, TextView author,
                              TextView commentText, TextView date, TextView reply, TextView replyOf,
                              CardView card, IconicsImageView icon) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.author = author;
        this.commentText = commentText;
        this.date = date;
        this.reply = reply;
        this.replyOf = replyOf;
        this.card = card;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
