/*
 * Binds each ticket reply to a card. The card colour, the name, the fonts and the date are set at
 * once. The text is cleared, the text view is tagged with the reply, and decryption is started
 * asynchronously. The callback writes the result only if the view's tag is still that same reply
 * object, and that tag is the only state shared between a bind and its callback.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontManager;
import eferdowsi.app.R;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.TicketReply;

import java.util.List;

/**
 * Binds the replies of a ticket, oldest first, to item_ticket_reply cards: the writer's name, the
 * text (sent encrypted, decrypted here per row) and the date. Support's replies get the tickets box
 * colour, the user's own the boxes colour.
 */
public final class TicketReplyAdapter extends RecyclerView.Adapter<TicketReplyAdapter.ReplyViewHolder> {
    public final List<TicketReply> replies;
    /**
     * Each bind starts a new decryption, so binding the same reply again decrypts it again.
     */
    public final NativeStringParser stringParser;
    public final AppConfig appConfig;
    public final FontManager fontProvider;
    public final AppCompatActivity activity;
    public final boolean darkTheme;

    public TicketReplyAdapter(List<TicketReply> replies, NativeStringParser stringParser, RootConfig rootConfig,
            FontManager fontProvider, AppCompatActivity activity, boolean darkTheme) {
        this.replies = replies;
        this.stringParser = stringParser;
        this.appConfig = rootConfig.getAppConfig();
        this.fontProvider = fontProvider;
        this.activity = activity;
        this.darkTheme = darkTheme;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        TicketReply reply = replies.get(position);
        // Only a fromSupport value of exactly 1 selects the tickets colour; any other value
        // selects the boxes colour.
        String box = reply.getFromSupport() == 1 ? appConfig.getAppEnvironmentTicketsBoxColor()
                : appConfig.getAppEnvironmentBoxesBackgroundColor();
        holder.card.setCardBackgroundColor(AppUtils.getBoxColor(appConfig, activity, darkTheme, box, 5));
        holder.card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        holder.name.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        holder.name.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        holder.name.setText(reply.getShowName());
        holder.text.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        holder.text.setTextColor(AppUtils.resolveColor(4, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        holder.date.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        holder.date.setTextColor(AppUtils.resolveColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        holder.date.setText(AppUtils.formatDate(appConfig, reply.getDate()));
        // Cleared first so a reused card does not show the previous reply's text while waiting,
        // and stays empty if decryption fails.
        holder.text.setText("");
        // The tag is compared by identity in the callback, so an equal but different reply object
        // counts as another reply.
        holder.text.setTag(reply);
        stringParser.decryptAsync(reply.getText(), new NativeStringParser.DecryptCallback() {
            @Override
            public void onSuccess(String result) {
                // The row may have been bound to another reply while this one was decrypted.
                if (holder.text.getTag() == reply) {
                    holder.text.setText(result);
                }
            }

            // On failure the text stays empty and the message is dropped.
            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /** Holds the card and its three texts. */
    public static final class ReplyViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final TextView name;
        public final TextView text;
        public final TextView date;

        /**
         * Looks up the card's child views once per holder.
         */
        public ReplyViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            name = view.findViewById(R.id.name);
            text = view.findViewById(R.id.text);
            date = view.findViewById(R.id.date);
        }
    }
}
