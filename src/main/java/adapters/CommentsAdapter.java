/*
 * Shows a comment thread in a RecyclerView. The constructor flattens top-level comments and their
 * replies into one display list, onCreateViewHolder inflates and checks the row layout, and
 * onBindViewHolder finds each reply's parent name before the holder styles and fills the row.
 * Colors, fonts and texts come from the AppConfig and AppText taken from the RootConfig at
 * construction. When a row's reply button is tapped, it reads the listener field at that moment
 * and opens either the send-comment dialog or, for guests who may not comment, a login prompt.
 */
package adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontManager;
import app.layout.CommentItemBinding;
import androidx.viewbinding.ViewBindings;
import app.widget.DebouncedClickListener;

import session.SessionManager;

import com.mikepenz.iconics.view.IconicsImageView;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.CommentsListHolder;
import ir.almelix.mpapp.activities.CommentsActivity;
import styling.FontStyler;
import ir.almelix.mpapp.activities.CommentsDialogListener;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;
import java.util.List;

public final class CommentsAdapter extends RecyclerView.Adapter {

    public interface CommentListener {}

    public final List<Comment> comments;
    public final List<Comment> replies;
    /**
     * Display order behind every position and the item count; it is built only in the constructor,
     * so later changes to comments or replies do not show here.
     */
    public final ArrayList<Comment> visibleComments;
    public final FontManager fonts;
    public final AppConfig appConfig;
    public final AppText appText;
    public final AppCompatActivity activity;
    public final boolean rtl;
    /**
     * Stays null until set from outside; while it is null, reply taps do nothing.
     */
    public CommentListener listener;

    public CommentsAdapter(ArrayList<Comment> comments, ArrayList<Comment> replies, RootConfig rootConfig,
                           FontManager fontManager, CommentsActivity activity, boolean rtl) {
        this.comments = comments;
        this.replies = replies;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fonts = fontManager;
        this.activity = activity;
        this.rtl = rtl;
        visibleComments = new ArrayList<>();
        // Each comment is followed by every reply whose parent id equals its id, in the order of
        // the replies list. Example: comments [A id 1, B id 2] and replies [r1 to 2, r2 to 1, r3
        // to 9] give [A, r2, B, r1]; r3, whose parent id matches no entry of comments, is left
        // out.
        for (int i = 0; i < comments.size(); i++) {
            visibleComments.add(comments.get(i));
            for (int j = 0; j < replies.size(); j++) {
                // intValue() unboxes both ids, so a null id or parent id throws
                // NullPointerException.
                if (comments.get(i).getId().intValue() == replies.get(j).getReplyOfCommentId().intValue()) {
                    visibleComments.add(replies.get(j));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // Look up each child view; the id of the first one missing is reported
        int missingId = R.id.arthur;
        TextView author = (TextView) ViewBindings.findChildViewById(view, R.id.arthur);
        if (author != null) {
            missingId = R.id.card;
            CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
            if (card != null) {
                missingId = R.id.comment_text;
                TextView commentText = (TextView) ViewBindings.findChildViewById(view, R.id.comment_text);
                if (commentText != null) {
                    missingId = R.id.date;
                    TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
                    if (date != null) {
                        missingId = androidx.core.R.id.icon;
                        IconicsImageView icon = (IconicsImageView) ViewBindings.findChildViewById(view, androidx.core.R.id.icon);
                        if (icon != null) {
                            missingId = R.id.reply;
                            TextView reply = (TextView) ViewBindings.findChildViewById(view, R.id.reply);
                            if (reply != null) {
                                missingId = R.id.reply_of;
                                TextView replyOf = (TextView) ViewBindings.findChildViewById(view, R.id.reply_of);
                                if (replyOf != null) {
                                    // The inflated root is passed in both of the first two slots
                                    // of the binding.
                                    LinearLayout layout = (LinearLayout) view;
                                    CommentItemBinding binding = new CommentItemBinding(layout, layout, author,
                                            commentText, date, reply, replyOf, card, icon);
                                    return new CommentViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder h = (CommentViewHolder) holder;
        // A parent id of 0 marks a top-level comment; any other value marks a reply.
        if (visibleComments.get(position).getReplyOfCommentId() != 0) {
            String showName = "";
            // Linear search of the display list for the parent's show name; if no entry has that
            // id, the name stays empty. The cost of binding a reply therefore grows with the list
            // size.
            for (int i = 0; i < visibleComments.size(); i++) {
                if (visibleComments.get(i).getId().intValue() == visibleComments.get(position).getReplyOfCommentId().intValue()) {
                    showName = visibleComments.get(i).getShowName();
                    break;
                }
            }
            h.bind(showName, visibleComments.get(position), position);
        } else {
            h.bind("", visibleComments.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return visibleComments.size();
    }

    /**
     * Holds one row's views and sets every view again on each bind, because RecyclerView reuses
     * holders for other positions.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final CommentItemBinding binding;
        /**
         * Read once from the freshly inflated layout, before bind ever changes padding, so a
         * recycled holder can still restore the reply indent after a top-level row set it to zero.
         */
        private final int replyPaddingLeft;
        private final int replyPaddingTop;
        private final int replyPaddingRight;
        private final int replyPaddingBottom;
        public CommentViewHolder(CommentItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The layout's own padding is the indent used for replies.
            this.replyPaddingLeft = binding.rootLayout.getPaddingLeft();
            this.replyPaddingTop = binding.rootLayout.getPaddingTop();
            this.replyPaddingRight = binding.rootLayout.getPaddingRight();
            this.replyPaddingBottom = binding.rootLayout.getPaddingBottom();
        }

        /**
         * replyTo is the parent's show name for the in-reply label and is empty for top-level
         * rows; position is captured by the reply click handler.
         */
        public void bind(String replyTo, Comment comment, int position) {
            FontStyler.applyFont(appConfig, fonts, false, binding.date);
            FontStyler.applyFont(appConfig, fonts, false, binding.commentText);
            FontStyler.applyFont(appConfig, fonts, true, binding.author);
            FontStyler.applyFont(appConfig, fonts, false, binding.reply);
            FontStyler.applyFont(appConfig, fonts, false, binding.replyOf);
            binding.date.setTextColor(AppUtils.resolveColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), rtl));
            binding.commentText.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), rtl));
            binding.author.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), rtl));
            binding.reply.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentClickableTextsColor(), rtl));
            binding.replyOf.setTextColor(AppUtils.resolveColor(3, activity, appConfig.getAppEnvironmentTextColor(), rtl));

            // SRC_IN tints the icon's shape with the resolved color.
            binding.icon.setColorFilter(
                    AppUtils.resolveColor(1, activity, appConfig.getMainAppElementsColor(), rtl),
                    PorterDuff.Mode.SRC_IN
            );
            binding.icon.setIcon(AppUtils.getIcon(appConfig.getCommentIconCode()));

            binding.author.setText(comment.getShowName());
            binding.commentText.setText(comment.getCommentText());
            binding.date.setText(AppUtils.formatDate(appConfig, comment.getDate()));
            binding.reply.setText(appText.getReply());
            int cardBgColor = AppUtils.resolveBoxColor(appConfig, activity, rtl, appConfig.getAppEnvironmentCommentBoxesBackgroundColor(), 5);
            binding.card.setCardBackgroundColor(cardBgColor);
            binding.card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            // A new listener replaces the previous one on every bind, so the captured position
            // always belongs to the row now shown.
            binding.reply.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    // The listener is read at click time, not at bind time, so one set after
                    // binding still takes effect.
                    CommentListener currentListener = CommentsAdapter.this.listener;
                    if (currentListener != null) {
                        // Any listener set on this adapter must be a CommentsListHolder, or this
                        // cast throws.
                        CommentsListHolder replyListener = (CommentsListHolder) currentListener;
                        CommentsActivity commentsActivity = replyListener.activity;
                        boolean loggedIn = commentsActivity.userSession.isLoggedIn();
                        // The name and id passed to the dialog are read from the list held by the
                        // listener, at this row's position.
                        List<Comment> listComments = replyListener.list;
                        // A logged-in user, or a guest when the config value is exactly "1", gets
                        // the same send-comment dialog call.
                        if (loggedIn) {
                            CommentsActivity.showSendCommentDialog(commentsActivity, true,
                                    listComments.get(position).getShowName(), listComments.get(position).getId());
                        } else if (commentsActivity.appConfig.getCommentAllowedForGuest().equals("1")) {
                            CommentsActivity.showSendCommentDialog(commentsActivity, true,
                                    listComments.get(position).getShowName(), listComments.get(position).getId());
                        } else {
                            // Guests may not reply: ask them to log in
                            SessionManager sessionManager = commentsActivity.userSession;
                            RootConfig rootConfig = commentsActivity.rootConfig;
                            LinearLayout rootLayout = commentsActivity.binding.rootLayout;
                            CommentsActivity dialogActivity = commentsActivity.context;
                            // The dialog's button labels are the login and cancel texts, and
                            // CommentsDialogListener wraps the same holder to receive the dialog's
                            // callbacks.
                            new DialogHelper(rootLayout, dialogActivity, sessionManager, rootConfig)
                                    .showCustomDialog(false, commentsActivity.appText.getError(),
                                            commentsActivity.appText.getYouNeedLoginToAccessThis(),
                                            commentsActivity.appText.getLogin(), commentsActivity.appText.getCancel(),
                                            "", new CommentsDialogListener(replyListener));
                        }
                    }
                }
            });
            // Both branches set padding and both visibilities, because a recycled holder may still
            // carry the other kind of row's state. Top-level rows lose the indent and show the
            // reply button. Replies get the indent and the in-reply label and hide the reply
            // button, so only top-level comments can be answered from this list.
            if (comment.getReplyOfCommentId () == 0) {
                binding.rootLayout.setPadding(0, 0, 0, 0);
                binding.replyOf.setVisibility(View.GONE);
                binding.reply.setVisibility(View.VISIBLE);

            } else {
                binding.rootLayout.setPadding(replyPaddingLeft, replyPaddingTop, replyPaddingRight, replyPaddingBottom);
                binding.replyOf.setVisibility(View.VISIBLE);
                binding.replyOf.setText(appText.getInReply() + " " + replyTo);
                binding.reply.setVisibility(View.GONE);
            }
        }
    }

}
