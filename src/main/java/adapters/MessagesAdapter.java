/*
 * Lists inbox messages. readIds is a fixed string handed in at construction, and isRead searches
 * it for the bracketed id. Each bind builds a new rounded background, then picks the icon, its
 * colour and the title font from the read state. It also sets or clears a click listener that
 * hands the message's intent type and data to a new IntentLauncher. session, container and
 * rootConfig are kept only to build that launcher.
 */
package adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

import app.fonts.FontManager;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.MessagesItem;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * The messages of the inbox. A message whose id is not among the ids read before ("[4][17]") is
 * new: a closed envelope and a bold title; a read one has an open envelope. A message with an
 * intent opens it when tapped.
 */
public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageHolder> {

    public final SessionManager session;
    public final ViewGroup container;
    /**
     * Bracketed ids such as "[4][17]". The adapter never updates it, so a message keeps its read
     * mark while this adapter lives.
     */
    public final String readIds;
    public final List<MessagesItem> items;
    public final RootConfig rootConfig;
    public final AppConfig appConfig;
    public final FontManager fontManager;
    public final AppCompatActivity activity;
    public final boolean darkTheme;

    public MessagesAdapter(SessionManager session, ViewGroup container, String readIds, List<MessagesItem> items,
                           RootConfig rootConfig, FontManager fontManager, AppCompatActivity activity, boolean darkTheme) {
        this.session = session;
        this.container = container;
        this.readIds = readIds;
        this.items = items;
        this.rootConfig = rootConfig;
        this.appConfig = rootConfig.getAppConfig();
        this.fontManager = fontManager;
        this.activity = activity;
        this.darkTheme = darkTheme;
    }

    /** Whether the message was shown on an earlier visit. */
    public boolean isRead(MessagesItem item) {
        // The brackets keep ids from matching inside longer ids: for id 4 the search is "[4]",
        // which "[14]" does not contain.
        return readIds.contains("[" + item.getId() + "]");
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MessagesItem item = items.get(position);
        boolean read = isRead(item);

        // A new drawable per bind, so rows never share one background object.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        background.setColor(AppUtils.getBackgroundColor(appConfig, activity, darkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        holder.root.setBackground(background);

        holder.icon.setIcon(AppUtils.getIcon(read ? "email-open-outline" : "email"));
        // A read message's icon takes the transparent text colour; an unread one takes the main
        // elements colour.
        holder.icon.setColorFilter(read
                ? AppUtils.getTextColor(1, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme)
                : AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);

        holder.title.setText(item.getTitle());
        holder.text.setText(item.getText());
        holder.date.setText(AppUtils.formatDate(appConfig, item.getDate()));
        // The flag is set only for unread titles; body and date never get it.
        EnvironmentFont.applyFont(appConfig, fontManager, !read, holder.title);
        EnvironmentFont.applyFont(appConfig, fontManager, false, holder.text);
        EnvironmentFont.applyFont(appConfig, fontManager, false, holder.date);
        holder.title.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        holder.text.setTextColor(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        holder.date.setTextColor(AppUtils.getTextColor(1, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));

        // A null type counts as empty, and the trim makes " 0 " count as "0"; both mean the row is
        // not clickable.
        String type = item.getIntentType() == null ? "" : item.getIntentType().trim();
        if (type.equals("") || type.equals("0")) {
            // Clearing matters because holders are reused: a row would otherwise keep the listener
            // of the message bound before.
            holder.root.setOnClickListener(null);
        } else {
            holder.root.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    // The type and item are the ones captured at bind time. A new launcher is
                    // built on every tap.
                    new IntentLauncher(container, activity, session, rootConfig).launch(type, item.getIntentData());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final IconicsImageView icon;
        public final TextView title;
        public final TextView text;
        public final TextView date;

        public MessageHolder(View root) {
            super(root);
            this.root = root;
            this.icon = root.findViewById(R.id.message_icon);
            this.title = root.findViewById(R.id.message_title);
            this.text = root.findViewById(R.id.message_text);
            this.date = root.findViewById(R.id.message_date);
        }
    }
}
