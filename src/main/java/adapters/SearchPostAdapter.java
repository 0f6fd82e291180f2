/*
 * Binds search-result posts into a RecyclerView using the same shared item layout as the category
 * list. For each row, onBindViewHolder reads the post at that position and styles the card from
 * AppConfig and AppText. It sets a pro badge chosen from the post's subscribe ids and the stored
 * subscription items, and a type label picked from the post's flags. Prices go through
 * AppUtils.bindPrices, and a date, likes and views row is gated by both global and search-specific
 * flags, followed by the image, title and summary. Each bind attaches a PostClickHandler with the
 * holder and position.
 */
package adapters;

import app.fonts.FontManager;
import app.layout.IntegratedPostItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;

import java.util.List;

/**
 * Search result row adapter; styling comes from the AppConfig.
 */
public final class SearchPostAdapter extends RecyclerView.Adapter<SearchPostAdapter.PostViewHolder> {

    /**
     * Results to show; getItemCount returns its size, and every bind step reads the post at the
     * holder's position from it.
     */
    public List<Post> posts = null;
    public final Context context;
    public final boolean darkMode;
    public final AppConfig appConfig;
    public final FontManager fontProvider;
    /**
     * Source of the type-label texts; it is also passed to bindPrices.
     */
    public final AppText appText;
    /**
     * Subscription items that isSubscribed checks a post's subscribe ids against, to pick the
     * available or the locked badge style.
     */
    public final List<SubscribeOrderItem> subscribeItems;

    public SearchPostAdapter.PostListener listener;

    /** Listener type; PostClickHandler casts it to its implementation. */
    public interface PostListener {
    }

    /**
     * The search activity is kept as the Context used for color resolution, prices and image
     * loading.
     */
    public SearchPostAdapter(
            List<Post> posts, SearchActivity context, AppText appText,
            AppConfig appConfig, FontManager fontProvider,
            boolean darkMode, List<SubscribeOrderItem> subscribeItems) {
        this.posts = posts;
        this.context = context;
        this.darkMode = darkMode;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontProvider = fontProvider;
        this.subscribeItems = subscribeItems;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent);
        return new PostViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SearchPostAdapter.PostViewHolder holder, int position) {
        // Local alias for the holder's outer adapter, which is this same instance; every step
        // below uses it.
        SearchPostAdapter adapter = holder.adapter;
        // ----------------- Pro Tag -----------------
        {
            // A post without subscribe ids gets no badge. With ids, the badge and icon are shown,
            // and isSubscribed decides between the available and the locked icon, tint and
            // background color.
            boolean noSubscription = !AppUtils.hasSubscribeIds(adapter.posts.get(position).getSubscribeIds());
            if (noSubscription) {
                holder.binding.proTagBackground.setVisibility(View.GONE);
            } else {
                holder.binding.proTagBackground.setVisibility(View.VISIBLE);
                holder.binding.proTagIcon.setVisibility(View.VISIBLE);

                if (AppUtils.isSubscribed(adapter.posts.get(position).getSubscribeIds(), adapter.subscribeItems)) {
                    // Subscribed — show "available" badge styling.
                    holder.binding.proTagIcon.setIcon(AppUtils.getAvailableIcon(adapter.appConfig.getInlistProTagAvailableIconCode()));
                    holder.binding.proTagIcon.setColorFilter(AppUtils.parseColor(adapter.appConfig.getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);
                    // A fresh rounded shape is built on each bind, so badges on different rows
                    // never share one drawable's color.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(AppStyleProvider.getCornerRadius(adapter.appConfig));
                    shape.setColor(AppUtils.parseColor(adapter.appConfig.getInlistProTagAvailableBackgroundColor()));
                    holder.binding.proTagBackground.setBackground(shape);
                } else {
                    // Locked — show the pro tag styling.
                    holder.binding.proTagIcon.setIcon(AppUtils.getIcon(adapter.appConfig.getInlistProTagIconCode()));
                    holder.binding.proTagIcon.setColorFilter(AppUtils.parseColor(adapter.appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(AppStyleProvider.getCornerRadius(adapter.appConfig));
                    shape.setColor(AppUtils.parseColor(adapter.appConfig.getInlistProTagBackgroundColor()));
                    holder.binding.proTagBackground.setBackground(shape);
                }
            }
        }

        // ------ Arrow (detail nav arrow on the card) — hidden in search mode -------
        {
            // The detail arrow is always hidden in search results.
            holder.binding.arrowIcon.setVisibility(View.GONE);
        }

        // ------ Type label -------
        {
            // The type label gets its own rounded background, built from the resolved search label
            // color and the config corner radius.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(AppStyleProvider.getCornerRadius(adapter.appConfig));
            shape.setColor(AppUtils.resolveBackgroundColor(adapter.appConfig, adapter.context, adapter.darkMode, adapter.appConfig.getSearchLabelBgColor(), 1));
            holder.binding.labelText.setBackground(shape);
            holder.binding.labelText.setTypeface(adapter.fontProvider.getTypeface(adapter.appConfig.getFontOfAppEnvironment(), false));
            holder.binding.labelText.setTextColor(AppUtils.resolveForegroundColor(4, adapter.context, adapter.appConfig.getSearchLabelTxtColor(), adapter.darkMode));

            Post detailsItem = adapter.posts.get(position);
            // The label is chosen in order. Intent-opener-only posts win. A single-buy value of 0
            // means a page when the category id is -1, and a post otherwise. A single-buy value of
            // 1 means a digital product. Any other single-buy value picks by ppType: "object" is a
            // product, "duty" is a service, and anything else is a virtual product. For example,
            // single-buy 2 with ppType "duty" gets the service label.
            if (detailsItem.getIntentOpenerOnly() == 1) {
                holder.binding.labelText.setText(adapter.appText.getLabelIntentOpener());
            } else if (detailsItem.getSingleBuy() == 0) {
                if (detailsItem.getCatId() == -1)
                    holder.binding.labelText.setText(adapter.appText.getLabelPage());
                else
                    holder.binding.labelText.setText(adapter.appText.getLabelPost());
            } else if (detailsItem.getSingleBuy() == 1) {
                holder.binding.labelText.setText(adapter.appText.getLabelProductDigital());
            } else {
                if (detailsItem.getPpType().equals("object"))
                    holder.binding.labelText.setText(adapter.appText.getLabelProduct());
                else if (detailsItem.getPpType().equals("duty"))
                    holder.binding.labelText.setText(adapter.appText.getLabelProductService());
                else
                    holder.binding.labelText.setText(adapter.appText.getLabelProductVirtual());
            }
        }

        // ------ Box ------
        holder.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(adapter.appConfig, adapter.context, adapter.darkMode, adapter.appConfig.getInlistBoxBackgroundColor(), 5));
        // Card color uses the shared in-list box color, while both corner radii come from
        // search-specific settings with 10 as the parseIntOrDefault fallback.
        holder.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, adapter.appConfig.getSearchActivityBoxCornerRadius())));

        // ------ Image ------
        holder.binding.cardImageView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, adapter.appConfig.getSearchActivityImgCornerRadius())));
        // bindPrices receives this post and every price-related view of the row, so price display
        // is decided there.
        AppUtils.bindPrices(adapter.context, adapter.posts.get(position), adapter.fontProvider, adapter.appConfig, adapter.appText, holder.binding.pricesRow, holder.binding.priceText, holder.binding.oldPriceText, holder.binding.outOfStockText, holder.binding.discountText, holder.binding.currencySymbol, adapter.darkMode, "");

        // ------ Views-likes-date Row ------
        if (adapter.appConfig.getShowDateOfPost().equals("0") && adapter.appConfig.getShowLikesOfPost().equals("0")) {
            if (adapter.appConfig.getShowViewsOfPost().equals("0")) {
                holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
            }
        }
        if (adapter.appConfig.getSearchActivityShowDates().equals("0") &&
                adapter.appConfig.getSearchActivityShowLikes().equals("0") &&
                adapter.appConfig.getSearchActivityShowPostViews().equals("0")) {
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }
        // Each item shows only when both its global flag and its search flag equal "1". A global
        // date flag of "1" with a search date flag of "0" hides the date.
        boolean showDates = adapter.appConfig.getShowDateOfPost().equals("1") && adapter.appConfig.getSearchActivityShowDates().equals("1");
        if (showDates) {
            holder.binding.dateText.setVisibility(View.VISIBLE);
            holder.binding.dateText.setTypeface(adapter.fontProvider.getTypeface(adapter.appConfig.getFontOfAppEnvironment(), false));
            holder.binding.dateText.setTextColor(AppUtils.resolveForegroundColor(3, adapter.context, adapter.appConfig.getInlistDateColor(), adapter.darkMode));
            holder.binding.dateText.setText(AppUtils.formatDate(adapter.appConfig, adapter.posts.get(position).getDate()));
        } else {
            holder.binding.dateText.setVisibility(View.GONE);
        }
        // Likes, and views below, follow the same two-flag rule. Their icons are tinted with
        // SRC_IN and their counts are formatted through formatCounter with the config.
        boolean showLikes = adapter.appConfig.getShowLikesOfPost().equals("1") && adapter.appConfig.getSearchActivityShowLikes().equals("1");
        if (showLikes) {
            holder.binding.likesIcon.setVisibility(View.VISIBLE);
            holder.binding.likesText.setVisibility(View.VISIBLE);
            holder.binding.likesIcon.setColorFilter(AppUtils.resolveForegroundColor(2, adapter.context, adapter.appConfig.getLikeCounterIconColor(), adapter.darkMode), PorterDuff.Mode.SRC_IN);
            holder.binding.likesText.setTextColor(AppUtils.resolveForegroundColor(3, adapter.context, adapter.appConfig.getInlistLikeCounterColor(), adapter.darkMode));
            holder.binding.likesText.setTypeface(adapter.fontProvider.getTypeface(adapter.appConfig.getFontOfAppEnvironment(), false));
            holder.binding.likesText.setText(AppUtils.formatCounter(adapter.appConfig, adapter.posts.get(position).getLikeCounter()));
        } else {
            holder.binding.likesIcon.setVisibility(View.GONE);
            holder.binding.likesText.setVisibility(View.GONE);
        }
        boolean showViews = adapter.appConfig.getShowViewsOfPost().equals("1") && adapter.appConfig.getSearchActivityShowPostViews().equals("1");
        if (showViews) {
            holder.binding.viewsIcon.setVisibility(View.VISIBLE);
            holder.binding.viewsText.setVisibility(View.VISIBLE);
            holder.binding.viewsIcon.setColorFilter(AppUtils.resolveForegroundColor(2, adapter.context, adapter.appConfig.getViewCounterIconColor(), adapter.darkMode), PorterDuff.Mode.SRC_IN);
            holder.binding.viewsText.setTextColor(AppUtils.resolveForegroundColor(3, adapter.context, adapter.appConfig.getInlistViewCounterColor(), adapter.darkMode));
            holder.binding.viewsText.setTypeface(adapter.fontProvider.getTypeface(adapter.appConfig.getFontOfAppEnvironment(), false));
            holder.binding.viewsText.setText(AppUtils.formatCounter(adapter.appConfig, adapter.posts.get(position).getViewCounter()));
        } else {
            holder.binding.viewsIcon.setVisibility(View.GONE);
            holder.binding.viewsText.setVisibility(View.GONE);
        }
        // Image strings under two characters hide the image view; longer ones are loaded through
        // loadImage with the config and the dark-mode flag.
        if (adapter.posts.get(position).getImage().length() < 2) {
            holder.binding.imageView.setVisibility(View.GONE);
        } else {
            holder.binding.imageView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(adapter.context,
                    adapter.posts.get(position).getImage(),
                    holder.binding.imageView, adapter.appConfig, adapter.darkMode);
        }
        // Image margin / height.
        {
            // Margin goes on start, top and bottom only, and the cast needs a LinearLayout parent.
            // The image height is fixed from the search list height setting with 60 dp as the
            // fallback, so a setting of "80" gives dpToPx(80) pixels.
            int margin = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, adapter.appConfig.getSearchActivityImgMargin()));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.cardImageView.getLayoutParams();
            layoutParams.setMarginStart(margin);
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            layoutParams.height = AppUtils.dpToPx(AppUtils.parseIntOrDefault(60, adapter.appConfig.getSearchActivityListImgHeight()));
            holder.binding.cardImageView.setLayoutParams(layoutParams);
        }

        // ------ Box margin (card inner padding) ------
        if (AppUtils.toInt(adapter.appConfig.getSearchActivityBoxMargin()) > 1) {
            int padding = AppUtils.dpToPx(AppUtils.toInt(adapter.appConfig.getSearchActivityBoxMargin()));
            holder.binding.contentRoot.setPadding(padding, padding / 2, padding, padding / 2);
        }

        // ------ Text Contents ------
        holder.binding.titleText.setText(adapter.posts.get(position).getTitle());
        // Title and summary use the configured in-list colors and the app font, with max lines
        // falling back to 1.
        holder.binding.titleText.setTextColor(AppUtils.resolveForegroundColor(5, adapter.context, adapter.appConfig.getInlistTitleTextColor(), adapter.darkMode));
        holder.binding.titleText.setTypeface(adapter.fontProvider.getTypeface(adapter.appConfig.getFontOfAppEnvironment(), true));
        holder.binding.titleText.setMaxLines(AppUtils.parseIntOrDefault(1, adapter.appConfig.getInlistTitleMaxLines()));

        // Summaries under two characters hide the description; longer ones are shown and styled.
        if (adapter.posts.get(position).getSummary().length() < 2) {
            holder.binding.descriptionText.setVisibility(View.GONE);
        } else {
            holder.binding.descriptionText.setVisibility(View.VISIBLE);
            holder.binding.descriptionText.setText(adapter.posts.get(position).getSummary());
            holder.binding.descriptionText.setTextColor(AppUtils.resolveForegroundColor(3, adapter.context, adapter.appConfig.getInlistDescTextColor(), adapter.darkMode));
            holder.binding.descriptionText.setTypeface(adapter.fontProvider.getTypeface(adapter.appConfig.getFontOfAppEnvironment(), false));
            holder.binding.descriptionText.setMaxLines(AppUtils.parseIntOrDefault(1, adapter.appConfig.getInlistDescriptionMaxLine()));
        }

        // ------ Divider between post boxes ------
        if (adapter.appConfig.getListsAndGridsDivider().equals("1") && (position + 1 < adapter.getItemCount())) {
            holder.binding.dividerVertical.setVisibility(View.VISIBLE);
        } else {
            holder.binding.dividerVertical.setVisibility(View.GONE);
        }
        // Each bind attaches a new PostClickHandler with this holder and position, replacing any
        // listener left on a recycled card.
        holder.binding.cardView.setOnClickListener(new PostClickHandler(holder, position));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Holds the inflated item binding; the outer reference lets the bind code reach the adapter's
     * posts and config.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder.
        final SearchPostAdapter adapter = SearchPostAdapter.this;
        public final IntegratedPostItemBinding binding;

        public PostViewHolder(IntegratedPostItemBinding binding) {
            // The binding's root layout becomes the item view that RecyclerView recycles.
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
