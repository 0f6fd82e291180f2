/*
 * Shows each intro item as a page. The constructor reads the app config from the session and the
 * dark-theme setting once, so later changes to either are not seen by this adapter.
 * onCreateViewHolder inflates intro_page_item, and PageHolder looks up its image and two texts
 * once. onBindViewHolder then fills them from the item at the position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.IntroItemsItem;
import session.SessionManager;
import storage.ThemePreferences;

/**
 * The pages of the intro walkthrough, one intro item a page: its image, title and text on the
 * item's background colour.
 */
public final class IntroPagerAdapter extends RecyclerView.Adapter<IntroPagerAdapter.PageHolder> {

    public final SessionManager session;
    public final ViewGroup container;
    public final List<IntroItemsItem> items;
    public final FontManager fontManager;
    public final AppCompatActivity activity;
    public final AppConfig appConfig;
    public final boolean darkTheme;

    public IntroPagerAdapter(SessionManager session, ViewGroup container, List<IntroItemsItem> items,
                             FontManager fontManager, AppCompatActivity activity) {
        this.session = session;
        this.container = container;
        this.items = items;
        this.fontManager = fontManager;
        this.activity = activity;
        // The session must already hold its root config here; only the app config part is kept.
        this.appConfig = session.getRootConfig().getAppConfig();
        this.darkTheme = new ThemePreferences(activity).isDarkTheme();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the page itself.
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.intro_page_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        IntroItemsItem item = items.get(position);
        // The item's own colour goes through AppUtils.getBackgroundColor together with the
        // dark-theme flag; the 3 is passed on as it stands.
        holder.root.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, darkTheme, item.getBackgroundColor(), 3));
        holder.title.setText(item.getTitle());
        holder.text.setText(item.getText());
        // The title gets the flag set and the body not, the same flag MessagesAdapter sets for
        // unread titles.
        EnvironmentFont.applyFont(appConfig, fontManager, true, holder.title);
        EnvironmentFont.applyFont(appConfig, fontManager, false, holder.text);
        // Title and body share the item's single text colour.
        holder.title.setTextColor(AppUtils.parseColor(item.getTextColor()));
        holder.text.setTextColor(AppUtils.parseColor(item.getTextColor()));
        // A value of fewer than two characters is no image.
        if (item.getImage() == null || item.getImage().length() < 2) {
            // Visibility is set in both branches because holders are reused: a page without an
            // image would otherwise leave a later page's image hidden.
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            AppUtils.loadImage(activity, item.getImage(), holder.image, appConfig, darkTheme);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the page's root and its three child views so binding does no lookups.
     */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView image;
        public final TextView title;
        public final TextView text;

        public PageHolder(View root) {
            super(root);
            this.root = root;
            this.image = root.findViewById(R.id.intro_image);
            this.title = root.findViewById(R.id.intro_title);
            this.text = root.findViewById(R.id.intro_text);
        }
    }
}
