/*
 * Binds posts to IntegratedPostItemBinding cards. Because holders are reused, each bind sets every
 * part of the card again, step by step: the pro tag, the always-hidden labels, the card colours
 * and radii, the prices through AppUtils.bindPrices, the counters, the image, the layout params
 * and padding, the texts, the dividers and the click handler. Config switches count as on only
 * when equal to "1". All layout choices come from the one category, so every row takes the same
 * branches.
 */
package adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontManager;
import app.layout.IntegratedPostItemBinding;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;

import java.util.List;

/**
 * The posts of one category (CategoriesFragment): post cards laid out by the category's own
 * settings (list type, image height, corner radii, margins), with the pro tag, prices, counters
 * and date the config shows. A tap goes to listener.onItemClick(position).
 */
public final class PostListAdapter2 extends RecyclerView.Adapter {

    /**
     * Receives the position bound when the row was set up.
     */
    public interface OnPostClickListener {
        void onItemClick(int position);
    }

    public final List<Post> posts;
    public final Context context;
    public final AppText appText;
    public final AppConfig appConfig;
    public final FontManager fontManager;
    public final boolean darkTheme;
    public final CategoriesItem category;
    /**
     * Column count of the grid. It is used only for list type 2 dividers, and a value of 0 or less
     * turns those off.
     */
    public final int spanCount;
    /**
     * Passed to AppUtils.isSubscribed to choose between the pro tag's available and normal look.
     */
    public final List<SubscribeOrderItem> subscribeOrders;
    /** While null, taps do nothing. */
    public OnPostClickListener listener;

    public PostListAdapter2(List<Post> posts, FragmentActivity activity, AppText appText, AppConfig appConfig,
                            FontManager fontManager, boolean darkTheme, CategoriesItem category, int spanCount,
                            List<SubscribeOrderItem> subscribeOrders) {
        this.posts = posts;
        this.context = activity;
        this.appText = appText;
        this.appConfig = appConfig;
        this.fontManager = fontManager;
        this.darkTheme = darkTheme;
        this.category = category;
        this.spanCount = spanCount;
        this.subscribeOrders = subscribeOrders;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(IntegratedPostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only makes PostViewHolder.
        IntegratedPostItemBinding binding = ((PostViewHolder) holder).binding;
        Post post = posts.get(position);

        // Pro tag: only for posts tied to subscriptions; its look says whether the user has one.
        if (AppUtils.hasSubscribeIds(post.getSubscribeIds())) {
            binding.proTagBackground.setVisibility(View.VISIBLE);
            // Subscribed picks the "available" icon, icon colour and background set; otherwise the
            // normal set.
            boolean subscribed = AppUtils.isSubscribed(post.getSubscribeIds(), subscribeOrders);
            binding.proTagIcon.setIcon(AppUtils.getIcon(subscribed ? appConfig.getInlistProTagAvailableIconCode() : appConfig.getInlistProTagIconCode()));
            binding.proTagIcon.setColorFilter(AppUtils.parseColor(subscribed ? appConfig.getInlistProTagAvailableIconColor() : appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
            GradientDrawable tag = new GradientDrawable();
            tag.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            tag.setColor(AppUtils.parseColor(subscribed ? appConfig.getInlistProTagAvailableBackgroundColor() : appConfig.getInlistProTagBackgroundColor()));
            binding.proTagBackground.setBackground(tag);
        } else {
            binding.proTagBackground.setVisibility(View.GONE);
        }
        // These four parts are never shown in this list.
        binding.arrowIcon.setVisibility(View.GONE);
        binding.labelRow.setVisibility(View.GONE);
        binding.amazingDiscountLabel.setVisibility(View.GONE);
        binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
        binding.cardView.setCardBackgroundColor(AppUtils.resolveBoxColor(appConfig, context, darkTheme, appConfig.getInlistBoxBackgroundColor(), 5));
        // Both radii are category values in dp converted to pixels.
        binding.cardView.setRadius(AppUtils.dpToPx(category.getBoxCornerRadius()));
        binding.cardImageView.setRadius(AppUtils.dpToPx(category.getImgCornerRadius()));

        AppUtils.bindPrices(context, post, fontManager, appConfig, appText, binding.pricesRow, binding.priceText,
                binding.oldPriceText, binding.outOfStockText, binding.discountText, binding.currencySymbol, darkTheme, "");

        // Date, likes and views, each as the config shows them.
        boolean showDate = appConfig.getShowDateOfPost().equals("1");
        boolean showLikes = appConfig.getShowLikesOfPost().equals("1");
        boolean showViews = appConfig.getShowViewsOfPost().equals("1");
        // The row is hidden when none of date, likes and views is shown.
        binding.viewsLikesDateRow.setVisibility(showDate || showLikes || showViews ? View.VISIBLE : View.GONE);
        binding.dateText.setVisibility(showDate ? View.VISIBLE : View.GONE);
        if (showDate) {
            binding.dateText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.dateText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistDateColor(), darkTheme));
            binding.dateText.setText(AppUtils.formatDate(appConfig, post.getDate()));
        }
        binding.likesIcon.setVisibility(showLikes ? View.VISIBLE : View.GONE);
        binding.likesText.setVisibility(showLikes ? View.VISIBLE : View.GONE);
        if (showLikes) {
            binding.likesIcon.setColorFilter(AppUtils.resolveColor(2, context, appConfig.getLikeCounterIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            binding.likesText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistLikeCounterColor(), darkTheme));
            binding.likesText.setText(AppUtils.formatCounter(appConfig, post.getLikeCounter()));
        }
        binding.viewsIcon.setVisibility(showViews ? View.VISIBLE : View.GONE);
        binding.viewsText.setVisibility(showViews ? View.VISIBLE : View.GONE);
        if (showViews) {
            binding.viewsIcon.setColorFilter(AppUtils.resolveColor(2, context, appConfig.getViewCounterIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            binding.viewsText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistViewCounterColor(), darkTheme));
            binding.viewsText.setText(AppUtils.formatCounter(appConfig, post.getViewCounter()));
        }

        // Image: a link shorter than two characters counts as none.
        if (post.getImage().length() < 2) {
            binding.imageView.setVisibility(View.GONE);
            binding.cardImageView.setVisibility(View.GONE);
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.cardImageView.setVisibility(View.VISIBLE);
            // Both image views are made visible again here because a reused holder may have hidden
            // them.
            AppUtils.loadImage(context, post.getImage(), binding.imageView, appConfig, darkTheme);
        }

        // List type 2 stacks the image above the text; the others put it beside the text, and
        // type 1 gives it the category's fixed height (0: 60dp).
        int imageMargin = AppUtils.dpToPx(category.getImageMargin());
        LinearLayout.LayoutParams imageCardParam = (LinearLayout.LayoutParams) binding.cardImageView.getLayoutParams();
        FrameLayout.LayoutParams imageConstraintParam = (FrameLayout.LayoutParams) binding.imageConstraint.getLayoutParams();
        if (category.getListType() == 2) {
            binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
            imageCardParam.setMarginEnd(imageMargin);
            imageCardParam.setMarginStart(imageMargin);
            imageCardParam.topMargin = imageMargin;
        } else {
            binding.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
            imageCardParam.setMarginStart(imageMargin);
            imageCardParam.topMargin = imageMargin;
            imageCardParam.bottomMargin = imageMargin;
        }
        if (category.getListType() == 1) {
            // Example: listImgHeight 0 gives dpToPx(60), and 120 gives dpToPx(120); the width
            // follows the image.
            imageCardParam.height = AppUtils.dpToPx(category.getListImgHeight() == 0 ? 60 : category.getListImgHeight());
            imageCardParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageConstraintParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // In this branch the image frame also gets a wrap-content height; in the list type 1
            // branch its height is left as it was.
            imageCardParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageConstraintParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageCardParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageConstraintParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params again makes the views use the changed values.
        binding.cardImageView.setLayoutParams(imageCardParam);
        binding.imageConstraint.setLayoutParams(imageConstraintParam);
        // Example: boxMargin 8 gives padding = dpToPx(8) and half its value; type 2 pads all four
        // sides with half, other types pad left and right fully and top and bottom with half. A
        // boxMargin of 0 or 1 leaves the padding untouched.
        if (category.getBoxMargin() > 1) {
            int padding = AppUtils.dpToPx(category.getBoxMargin());
            int half = padding / 2;
            if (category.getListType() == 2) {
                binding.contentRoot.setPadding(half, half, half, half);
            } else {
                binding.contentRoot.setPadding(padding, half, padding, half);
            }
        }

        binding.titleText.setText(post.getTitle());
        binding.titleText.setTextColor(AppUtils.resolveColor(5, context, appConfig.getInlistTitleTextColor(), darkTheme));
        binding.titleText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        // The line limit comes from the config string through AppUtils.parseIntOrDefault, with 1
        // as the other argument.
        binding.titleText.setMaxLines(AppUtils.parseIntOrDefault(1, appConfig.getInlistTitleMaxLines()));
        // A summary under two characters hides the description.
        if (post.getSummary().length() < 2) {
            binding.descriptionText.setVisibility(View.GONE);
        } else {
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(post.getSummary());
            binding.descriptionText.setTextColor(AppUtils.resolveColor(3, context, appConfig.getInlistDescTextColor(), darkTheme));
            binding.descriptionText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.descriptionText.setMaxLines(AppUtils.parseIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));
        }

        // Dividers as in the subcategory list: below each list row but the last; in a grid, at
        // the side of all but the last column and item, and below every item with one under it.
        binding.dividerVertical.setVisibility(View.GONE);
        // Both dividers are hidden first so a reused holder drops those of its previous row.
        binding.dividerHorizontal.setVisibility(View.GONE);
        if (appConfig.getListsAndGridsDivider().equals("1")) {
            // Example: with 5 rows, positions 0 to 3 get a divider and position 4 does not.
            if (category.getListType() == 1 && position + 1 < getItemCount()) {
                binding.dividerVertical.setVisibility(View.VISIBLE);
            } else if (category.getListType() == 2 && spanCount > 0) {
                // Example with spanCount 2 and 5 items: positions 0 and 2 get a side divider.
                // Position 4 does not, since it is the last item, and every odd position ends its
                // row.
                if ((position + 1) % spanCount != 0 && position + 1 < getItemCount()) {
                    binding.dividerHorizontal.setVisibility(View.VISIBLE);
                }
                // Same example: 5 - (p + 1) >= 2 holds for positions 0, 1 and 2, which are the
                // items with a full row below them.
                if (getItemCount() - (position + 1) >= spanCount) {
                    binding.dividerVertical.setVisibility(View.VISIBLE);
                }
            }
        }

        binding.cardView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // The listener is read at tap time, so one set after binding still works.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * The item view is the binding's rootLayout.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostItemBinding binding;

        public PostViewHolder(IntegratedPostItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
