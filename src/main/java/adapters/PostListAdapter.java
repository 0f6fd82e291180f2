/*
 * Binds a list of Post objects into IntegratedPostItemBinding rows for the favourites screen and
 * styles each row from AppConfig: pro tag, card colours and radii, price row, date, likes and
 * views counters, image, title, summary and divider. Most counter visibility needs both a global
 * flag and the matching search-screen flag to equal "1". Each bind attaches a new
 * PostClickHandler. The listener field is assigned from outside and is read by that handler only
 * when the row is tapped.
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

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;

import java.util.List;

public final class PostListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final AppConfig appConfig;
    public final boolean darkMode;
    /**
     * PostClickHandler casts this to FavoritesResponseCallback; while it is null, taps on rows do
     * nothing.
     */
    public PostListener listener;
    public final FontManager typefaceProvider;
    public final AppText appText;
    /**
     * The constructor replaces this null with the list passed in. getItemCount() and onBindViewHolder() read it with no null
     * check, so that list must not be null.
     */
    public List<Post> posts = null;

    /**
     * The favourites activity also serves as the Context used for colours, prices and image
     * loading.
     */
    public PostListAdapter(List<Post> postList, FavoriteActivity favoriteActivity, AppText appText, AppConfig appConfig, FontManager typefaceProvider, boolean darkMode) {
        this.posts = postList;
        this.context = favoriteActivity;
        this.darkMode = darkMode;
        this.appConfig = appConfig;
        this.appText = appText;
        this.typefaceProvider = typefaceProvider;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegratedPostItemBinding itemBinding = IntegratedPostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new PostViewHolder(itemBinding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        PostViewHolder viewHolder = (PostViewHolder) holder;

        final IntegratedPostItemBinding binding = viewHolder.binding;

        // A row counts as paid when AppUtils.hasSubscribeIds accepts its subscribe IDs or its
        // single-buy value is exactly 1. For example, no accepted IDs with single-buy 1 still
        // shows the tag.
        if (AppUtils.hasSubscribeIds(posts.get(position).getSubscribeIds()) || posts.get(position).getSingleBuy() == 1) {

            binding.proTagBackground.setVisibility(View.VISIBLE);
            binding.proTagIcon.setVisibility(View.VISIBLE);
            binding.proTagIcon.setIcon(AppUtils.getIcon(appConfig.getInlistProTagIconCode()));
            binding.proTagIcon.setColorFilter(AppUtils.parseColor(appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);

            // A new drawable on each bind carries the configured corner radius and tag colour.
            GradientDrawable proTagBg = new GradientDrawable();
            proTagBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            proTagBg.setColor(AppUtils.parseColor(appConfig.getInlistProTagBackgroundColor()));
            binding.proTagBackground.setBackground(proTagBg);

        } else {

            binding.proTagBackground.setVisibility(View.GONE);

        }

        // This list never shows the arrow, label row or amazing-discount views, so they are hidden
        // on every bind.
        binding.arrowIcon.setVisibility(View.GONE);
        binding.labelRow.setVisibility(View.GONE);
        binding.amazingDiscountLabel.setVisibility(View.GONE);
        binding.amazingDiscountTimerRoot.setVisibility(View.GONE);


        binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, context, darkMode, appConfig.getInlistBoxBackgroundColor(), 5));
        // Both radii come from search-screen settings in dp and are converted to px; 10 is the
        // default passed to parseIntOrDefault.
        binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, appConfig.getSearchActivityBoxCornerRadius())));
        binding.cardImageView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, appConfig.getSearchActivityImgCornerRadius())));


        // Only the exact string "1" shows prices; any other value, "" included, hides the row.
        if (appConfig.getSearchActivityShowPrice().equals("1")) {

            AppUtils.bindPrice(context, posts.get(position), typefaceProvider, appConfig, appText, binding.pricesRow, binding.priceText, binding.oldPriceText, binding.outOfStockText, binding.discountText, binding.currencySymbol, darkMode, "");

        } else {

            binding.pricesRow.setVisibility(View.GONE);

        }

        // The counters row is hidden when all three global flags are "0". The next check also
        // hides it when all three search flags are "0".
        if (appConfig.getShowDateOfPost().equals("0") && appConfig.getShowLikesOfPost().equals("0") && appConfig.getShowViewsOfPost().equals("0")) {

            binding.viewsLikesDateRow.setVisibility(View.GONE);

        }

        if (appConfig.getSearchActivityShowDates().equals("0") && appConfig.getSearchActivityShowLikes().equals("0") && appConfig.getSearchActivityShowPostViews().equals("0")) {

            binding.viewsLikesDateRow.setVisibility(View.GONE);

        }

        // The date needs both flags at "1"; for example, global "1" with search "0" hides it.
        if (appConfig.getShowDateOfPost().equals("1") && appConfig.getSearchActivityShowDates().equals("1")) {

            binding.dateText.setVisibility(View.VISIBLE);
            binding.dateText.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.dateText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistDateColor(), darkMode));
            binding.dateText.setText(AppUtils.formatDate(appConfig, posts.get(position).getDate()));

        } else {

            binding.dateText.setVisibility(View.GONE);

        }


        // Same two-flag rule as the date, and the icon and text are shown or hidden together.
        if (appConfig.getShowLikesOfPost().equals("1") && appConfig.getSearchActivityShowLikes().equals("1")) {

            binding.likesIcon.setVisibility(View.VISIBLE);
            binding.likesText.setVisibility(View.VISIBLE);
            binding.likesIcon.setColorFilter(AppUtils.resolveColor(2, context, appConfig.getLikeCounterIconColor(), darkMode), PorterDuff.Mode.SRC_IN);
            binding.likesText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistLikeCounterColor(), darkMode));
            binding.likesText.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.likesText.setText(AppUtils.formatCount(appConfig, posts.get(position).getLikeCounter()));

        } else {

            binding.likesIcon.setVisibility(View.GONE);
            binding.likesText.setVisibility(View.GONE);

        }

        // Same pairing for the view counter.
        if (appConfig.getShowViewsOfPost().equals("1") && appConfig.getSearchActivityShowPostViews().equals("1")) {

            binding.viewsIcon.setVisibility(View.VISIBLE);
            binding.viewsText.setVisibility(View.VISIBLE);
            binding.viewsIcon.setColorFilter(AppUtils.resolveColor(2, context, appConfig.getViewCounterIconColor(), darkMode), PorterDuff.Mode.SRC_IN);
            binding.viewsText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistViewCounterColor(), darkMode));
            binding.viewsText.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.viewsText.setText(AppUtils.formatCount(appConfig, posts.get(position).getViewCounter()));

        } else {

            binding.viewsIcon.setVisibility(View.GONE);
            binding.viewsText.setVisibility(View.GONE);

        }

        // An image string shorter than two characters, such as "" or "x", counts as no image and
        // hides the view.
        if (posts.get(position).getImage().length() < 2) {

            binding.imageView.setVisibility(View.GONE);

        } else {

            binding.imageView.setVisibility(View.VISIBLE);

            AppUtils.loadImage(context, posts.get(position).getImage(), binding.imageView, appConfig, darkMode);

        }


        // One margin, from the search-screen image margin in dp with default 10, goes to the
        // start, top and bottom of the image card; the end margin is left as it is.
        int marginImg = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, appConfig.getSearchActivityImgMargin()));
        LinearLayout.LayoutParams cardImgParams = (LinearLayout.LayoutParams) binding.cardImageView.getLayoutParams();
        cardImgParams.setMarginStart(marginImg);
        cardImgParams.topMargin = marginImg;
        cardImgParams.bottomMargin = marginImg;
        // Image card height in dp, default 60, converted to px.
        cardImgParams.height = AppUtils.dpToPx(AppUtils.parseIntOrDefault(60, appConfig.getSearchActivityListImgHeight()));
        binding.cardImageView.setLayoutParams(cardImgParams);


        // Box padding applies only above 1 dp. The vertical sides get half the px value by integer
        // division, so 15 px becomes 7 px top and bottom.
        if (AppUtils.parseInt(appConfig.getSearchActivityBoxMargin()) > 1) {

            int margin =  AppUtils.dpToPx(AppUtils.parseInt(appConfig.getSearchActivityBoxMargin()));

            binding.contentRoot.setPadding(margin, margin/2, margin, margin/2);

        }


        binding.titleText.setText(posts.get(position).getTitle());
        binding.titleText.setTextColor(AppUtils.resolveColor(5, context, appConfig.getInlistTitleTextColor(), darkMode));
        binding.titleText.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        // The max line count comes from config, with 1 passed as the default.
        binding.titleText.setMaxLines(AppUtils.parseIntOrDefault(1, appConfig.getInlistTitleMaxLines()));

        // As with images, a summary shorter than two characters hides the description.
        if (posts.get(position).getSummary().length() < 2) {

            binding.descriptionText.setVisibility(View.GONE);

        } else {

            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(posts.get(position).getSummary());
            binding.descriptionText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistDescTextColor(), darkMode));
            binding.descriptionText.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.descriptionText.setMaxLines(AppUtils.parseIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));

        }

        // The divider appears only between rows. With 5 posts, position 4 gives 5 < 5, which is
        // false, so the last row has none.
        if (appConfig.getListsAndGridsDivider().equals("1") && (position + 1) < getItemCount()) {

            binding.dividerVertical.setVisibility(View.VISIBLE);

        } else {

            binding.dividerVertical.setVisibility(View.GONE);

        }

        // A new handler on each bind carries this holder and the position from this bind.
        binding.cardView.setOnClickListener(new PostClickHandler(viewHolder, position));

    }

    @Override
    public final int getItemCount() {
        // Size of the posts list passed in; it also bounds the divider check.
        return posts.size();
    }

    public interface PostListener {

    }


    public final class PostViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click handler
        final PostListAdapter adapter = PostListAdapter.this;
        public final IntegratedPostItemBinding binding;

        public PostViewHolder(IntegratedPostItemBinding itemView) {
            super(itemView.rootLayout);
            binding = itemView;
        }
    }

}
