/*
 * Feeds a RecyclerView with post cards for one homepage section, optionally preceded by a single
 * image cell, and styles each card from AppConfig, the HomepageItemsItem and the dark-mode flag.
 * getItemCount and onBindViewHolder share one rule: when the section's first-item image string is
 * non-empty, adapter position 0 is that image and every later position is shifted down by one to
 * index posts. Bound cards receive click objects (PostItemClick, LinePostsMoreClick) and possibly
 * a DiscountCountdownTimer, which reach back through PostViewHolder.owner to this adapter's
 * listener and appConfig. The listener is read at click time, so setListener may be called after
 * binding.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.HomepageItemsItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;

import java.util.List;

/**
 * One view type serves both the image cell and the post cards, so every bind sets the visibility
 * of both the card and the alternate image instead of relying on the inflated layout's defaults.
 */
public final class PostLineAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * getItemCount and onBindViewHolder read this list without a null check, so the list passed to
     * the constructor must be non-null.
     */
    public List<Post> posts = null;
    /**
     * Compared against a post's subscribe ids to choose between the two pro-tag styles.
     */
    public final List<SubscribeOrderItem> subscribeOrders;
    public final HomepageItemsItem homepageItem;
    public final AppConfig appConfig;
    public final AppText appText;
    public final FontManager fontProvider;
    /**
     * Stays null until setListener is called; the click classes check it and drop the click while
     * it is null.
     */
    public PostListener listener;
    /**
     * Only used to choose the boolean given to EnvironmentFont.applyFont for the title: 1 passes
     * true, any other value passes false.
     */
    public final int layoutType;
    /**
     * Selects the dark variants in loadImage, resolveBoxColor, getThemeColor and the
     * amazing-discount text color.
     */
    public final boolean isDark;

    public PostLineAdapter(int layoutType, List<Post> posts, AppCompatActivity context, AppText appText,
                           AppConfig appConfig, HomepageItemsItem homeItem, FontManager fontProvider, boolean isDark,
                           List<SubscribeOrderItem> subscribeOrders) {
        this.posts = posts;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontProvider = fontProvider;
        this.homepageItem = homeItem;
        this.layoutType = layoutType;
        this.subscribeOrders = subscribeOrders;
    }

    /**
     * Example: 5 posts with a non-empty first-item image string gives 6 items, and an empty string
     * gives 5. getLinePostFirstItemAsImage must not return null, because equals is called on it.
     */
    @Override
    public int getItemCount() {
        if (!homepageItem.getLinePostFirstItemAsImage().equals("")) {
            return posts.size() + 1;
        } else {
            return posts.size();
        }
    }

    /**
     * Binds either the leading image cell or one post card into the shared holder layout, using
     * the same position shift that getItemCount assumes.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PostViewHolder view = (PostViewHolder) holder;
        // A recycled holder may still own the countdown started for an earlier post. Cancelling it
        // first keeps that post's remaining time from being written into this card.
        if (view.discountTimer != null) {
            view.discountTimer.cancel();
        }

        // Example: with the leading image, adapter position 0 becomes -1 (the image cell) and
        // adapter position 3 becomes posts index 2. Without it, positions are used unchanged and
        // -1 never occurs.
        if (!homepageItem.getLinePostFirstItemAsImage().equals("")) {
            position = position - 1;
        }

        if (position == -1) {
            view.binding.cardView.setVisibility(View.GONE);
            view.binding.alternateFirstItemImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, homepageItem.getLinePostFirstItemAsImage(), view.binding.alternateFirstItemImage, appConfig, isDark);

            // The image cell gets the same width as the post cards: gridWidth converted from dp to
            // pixels.
            ViewGroup.LayoutParams params = view.binding.contentRoot.getLayoutParams();
            params.width = AppUtils.dpToPx(homepageItem.getGridWidth());
            view.binding.contentRoot.setLayoutParams(params);

            // Tapping the image cell fires listener.onMoreClick rather than onItemClick.
            view.binding.alternateFirstItemImage.setOnClickListener(new LinePostsMoreClick(view));
        } else {
            Post post = posts.get(position);
            // A holder last used for the image cell shows the post card again.
            view.binding.cardView.setVisibility(View.VISIBLE);
            view.binding.alternateFirstItemImage.setVisibility(View.GONE);

            // The pro tag appears only for posts with subscribe ids. isSubscribed against
            // subscribeOrders selects the "available" icon, icon color and background color;
            // otherwise the plain pro-tag set is used. Both backgrounds are rounded rectangles
            // with the radius from AppStyleProvider.cornerRadiusPx.
            if (AppUtils.isNotEmpty(post.getSubscribeIds())) {
                view.binding.proTagBackground.setVisibility(View.VISIBLE);
                view.binding.proTagIcon.setVisibility(View.VISIBLE);

                if (AppUtils.isSubscribed(post.getSubscribeIds(), subscribeOrders)) {
                    view.binding.proTagIcon.setIcon(AppUtils.getIconFromCode(appConfig.getInlistProTagAvailableIconCode()));
                    view.binding.proTagIcon.setColorFilter(AppUtils.parseColor(appConfig.getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                    shape.setColor(AppUtils.parseColor(appConfig.getInlistProTagAvailableBackgroundColor()));
                    view.binding.proTagBackground.setBackground(shape);
                } else {
                    view.binding.proTagIcon.setIcon(AppUtils.getIconFromCode(appConfig.getInlistProTagIconCode()));
                    view.binding.proTagIcon.setColorFilter(AppUtils.parseColor(appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                    shape.setColor(AppUtils.parseColor(appConfig.getInlistProTagBackgroundColor()));
                    view.binding.proTagBackground.setBackground(shape);
                }
            } else {
                view.binding.proTagBackground.setVisibility(View.GONE);
            }

            // The arrow icon and label row are hidden on every post card this adapter binds.
            view.binding.arrowIcon.setVisibility(View.GONE);
            view.binding.labelRow.setVisibility(View.GONE);
            CardView cardView = view.binding.cardView;


            // Card background precedence: the section's card background color if set, then the
            // section's background color, then the config's in-list box color. The last two go
            // through resolveBoxColor together with isDark.
            if (!homepageItem.getLinePostExtremeCardBgColor().equals("")) {
                cardView.setCardBackgroundColor(AppUtils.parseColor(homepageItem.getLinePostExtremeCardBgColor()));
            } else if (!homepageItem.getBackgroundColor().equals("")) {
                cardView.setCardBackgroundColor(AppUtils.resolveBoxColor(appConfig, context, isDark, homepageItem.getBackgroundColor(), 5));
            } else {
                cardView.setCardBackgroundColor(AppUtils.resolveBoxColor(appConfig, context, isDark, appConfig.getInlistBoxBackgroundColor(), 5));
            }

            // Both corner radii are config strings in dp, with 10 given to parseIntOr as the
            // default, and are converted to pixels before use.
            int parsedBoxRadius = AppUtils.parseIntOr(10, appConfig.getLinePostsBoxCornerRadius());
            cardView.setRadius(AppUtils.dpToPx(parsedBoxRadius));


            int parsedImageRadius = AppUtils.parseIntOr(10, appConfig.getLinePostsImgCornerRadius());
            view.binding.cardImageView.setRadius(AppUtils.dpToPx(parsedImageRadius));

            // When the section's card text color is non-empty, it overrides the theme colors for
            // the discount label, date, counters, title and description on this card.
            String textColor = homepageItem.getLinePostExtremeCardTxtColor();
            // ppIsAmazingDiscount 0 hides the label and the timer row. 1 shows the label without a
            // timer. 2 also shows the timer row and starts a countdown. Any other non-zero value
            // shows the label and leaves the timer row's visibility unchanged.
            if (post.getPpIsAmazingDiscount() != 0) {

                if (view.discountTimer != null) {
                    view.discountTimer.cancel();
                }

                view.binding.amazingDiscountLabel.setVisibility(View.VISIBLE);
                if (!textColor.equals("")) {
                    view.binding.amazingDiscountText.setTextColor(AppUtils.parseColor(textColor));
                    view.binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(textColor), PorterDuff.Mode.SRC_IN);
                    view.binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(textColor));
                } else if (isDark) {
                    view.binding.amazingDiscountText.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                    view.binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(appConfig.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);
                    view.binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                } else {
                    view.binding.amazingDiscountText.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColor()));
                    view.binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(appConfig.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);
                    view.binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColor()));

                }
                view.binding.amazingDiscountText.setText(appText.getAmazingDiscount());
                // The discount label uses the environment font with true passed to getTypeface,
                // and the time text uses it with false.
                view.binding.amazingDiscountText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                view.binding.amazingDiscountIcon.setIcon(AppUtils.getIconFromName("mdi-ticket-percent"));
                view.binding.amazingDiscountTime.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                if (post.getPpIsAmazingDiscount() == 1) {
                    view.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
                } else if (post.getPpIsAmazingDiscount() == 2) {
                    view.binding.amazingDiscountTimerRoot.setVisibility(View.VISIBLE);
                    // The value from getDeadlineMillis is used both as the first shown text and as
                    // the CountDownTimer's millisInFuture, so it is treated as time remaining. The
                    // text is set here so the card shows a value before the timer's first onTick.
                    long deadline = AppUtils.getDeadlineMillis(post.getPpAmazingDiscountDeadline());
                    view.binding.amazingDiscountTime.setText(AppUtils.formatCountdown(appConfig, deadline));
                    // The timer is stored on the holder so the next bind of this holder can cancel
                    // it, and so onFinish can cancel it.
                    view.discountTimer = new DiscountCountdownTimer(view, deadline);
                    view.discountTimer.start();
                }
            } else {
                view.binding.amazingDiscountLabel.setVisibility(View.GONE);
                view.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
            }

            // PRICES
            if (appConfig.getLinePostsShowPrice().equals("1")) {
                // Shown only when linePostsShowPrice is exactly "1". showPrices fills the price,
                // old price, out-of-stock, discount and currency views, and receives the section
                // text color for its own use.
                AppUtils.showPrices(context, post, fontProvider, appConfig, appText, view.binding.pricesRow, view.binding.priceText, view.binding.oldPriceText, view.binding.outOfStockText, view.binding.discountText, view.binding.currencySymbol, isDark, homepageItem.getLinePostExtremeCardTxtColor());
            } else {
                view.binding.pricesRow.setVisibility(View.GONE);
            }
            // PRICES

            boolean hideViewLikeDateRow = false;
            // The whole row is hidden when all three global flags are "0" or all three line-post
            // flags are "0". Example: global date "1", likes "0", views "0" with line-post date
            // "0", likes "1", views "0" hides nothing here. Each item's own check below still
            // hides all three, because it requires both flags to be "1".
            if (appConfig.getShowDateOfPost().equals("0") && appConfig.getShowLikesOfPost().equals("0") && appConfig.getShowViewsOfPost().equals("0")) {
                hideViewLikeDateRow = true;
            } else if (appConfig.getLinePostsShowDates().equals("0") && appConfig.getLinePostsShowLikes().equals("0") && appConfig.getLinePostsShowPostViews().equals("0")) {
                hideViewLikeDateRow = true;
            }
            if (hideViewLikeDateRow) {
                view.binding.viewsLikesDateRow.setVisibility(View.GONE);
            }

            // Date, likes and views each appear only when both the global flag and the line-post
            // flag equal "1". Any other value, including an empty string, hides the item.
            if (appConfig.getShowDateOfPost().equals("1") && appConfig.getLinePostsShowDates().equals("1")) {
                view.binding.dateText.setVisibility(View.VISIBLE);
                view.binding.dateText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                if (!homepageItem.getLinePostExtremeCardTxtColor().equals("")) {
                    view.binding.dateText.setTextColor(AppUtils.parseColor(homepageItem.getLinePostExtremeCardTxtColor()));
                } else {
                    view.binding.dateText.setTextColor(AppUtils.getThemeColor(3, this.context, appConfig.getInlistDateColor(), this.isDark));
                }
                view.binding.dateText.setText(AppUtils.formatDate(appConfig, post.getDate()));
            } else {
                view.binding.dateText.setVisibility(View.GONE);
            }

            if (appConfig.getShowLikesOfPost().equals("1") && appConfig.getLinePostsShowLikes().equals("1")) {
                view.binding.likesIcon.setVisibility(View.VISIBLE);
                view.binding.likesText.setVisibility(View.VISIBLE);

                if (!homepageItem.getLinePostExtremeCardTxtColor().equals("")) {
                    view.binding.likesIcon.setColorFilter(AppUtils.parseColor(homepageItem.getLinePostExtremeCardTxtColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                    view.binding.likesText.setTextColor(AppUtils.parseColor(homepageItem.getLinePostExtremeCardTxtColor()));
                } else {
                    view.binding.likesIcon.setColorFilter(AppUtils.getThemeColor(2, this.context, appConfig.getLikeCounterIconColor(), this.isDark), android.graphics.PorterDuff.Mode.SRC_IN);
                    view.binding.likesText.setTextColor(AppUtils.getThemeColor(3, this.context, appConfig.getInlistLikeCounterColor(), this.isDark));
                }
                view.binding.likesText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                // Like and view counts go through formatCounter with appConfig.
                view.binding.likesText.setText(AppUtils.formatCounter(appConfig, post.getLikeCounter()));
            } else {
                view.binding.likesIcon.setVisibility(View.GONE);
                view.binding.likesText.setVisibility(View.GONE);
            }
            if (appConfig.getShowViewsOfPost().equals("1") && appConfig.getLinePostsShowPostViews().equals("1")) {
                view.binding.viewsIcon.setVisibility(View.VISIBLE);
                view.binding.viewsText.setVisibility(View.VISIBLE);
                if (!homepageItem.getLinePostExtremeCardTxtColor().equals("")) {
                    view.binding.viewsIcon.setColorFilter(AppUtils.parseColor(homepageItem.getLinePostExtremeCardTxtColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                    view.binding.viewsText.setTextColor(AppUtils.parseColor(homepageItem.getLinePostExtremeCardTxtColor()));
                } else {
                    view.binding.viewsIcon.setColorFilter(AppUtils.getThemeColor(2, this.context, appConfig.getViewCounterIconColor(), this.isDark), android.graphics.PorterDuff.Mode.SRC_IN);
                    view.binding.viewsText.setTextColor(AppUtils.getThemeColor(3, this.context, appConfig.getInlistViewCounterColor(), this.isDark));
                }
                view.binding.viewsText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                view.binding.viewsText.setText(AppUtils.formatCounter(appConfig, post.getViewCounter()));
            } else {
                view.binding.viewsIcon.setVisibility(View.GONE);
                view.binding.viewsText.setVisibility(View.GONE);
            }

            // An image string shorter than two characters, including an empty one, counts as no
            // image and hides the image view. getImage must not return null.
            String postImage = post.getImage();
            if (postImage.length() < 2) {
                view.binding.imageView.setVisibility(View.GONE);
            } else {
                view.binding.imageView.setVisibility(View.VISIBLE);
                AppUtils.loadImage(context, postImage, view.binding.imageView, appConfig, isDark);
            }

            // The image margin is a dp value from config, with 10 as the parseIntOr default,
            // applied on start, end and top. The casts require cardImageView's parent to be a
            // LinearLayout and imageConstraint's parent to be a FrameLayout; otherwise a
            // ClassCastException is thrown.
            int margin = AppUtils.dpToPx(AppUtils.parseIntOr(10, appConfig.getLinePostsImgMargin()));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.binding.cardImageView.getLayoutParams();
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) view.binding.imageConstraint.getLayoutParams();
            // Forces a vertical stack, with the image card and its container at full width and
            // wrap-content height.
            view.binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
            params.setMarginEnd(margin);
            params.setMarginStart(margin);
            params.topMargin = margin;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.binding.cardImageView.setLayoutParams(params);
            view.binding.imageConstraint.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = view.binding.contentRoot.getLayoutParams();
            // Post cards and the image cell share this width: gridWidth in dp converted to pixels.
            params3.width = AppUtils.dpToPx(homepageItem.getGridWidth());
            view.binding.contentRoot.setLayoutParams(params3);

            // Half the spacing goes on every side of each cell, so two neighbours together leave
            // the full gap. Example: spaceBetween 12 gives 6 dp of padding per side and 12 dp
            // between adjacent cards. Values of 1 or less leave the padding as it was.
            if (homepageItem.getSpaceBetween() > 1) {
                int padding = AppUtils.dpToPx(homepageItem.getSpaceBetween()) / 2;
                view.binding.contentRoot.setPadding(padding, padding, padding, padding);
            }

            view.binding.titleText.setText(post.getTitle());
            if (layoutType == 1) {
                EnvironmentFont.applyFont(appConfig, fontProvider, true, view.binding.titleText);
            } else {
                EnvironmentFont.applyFont(appConfig, fontProvider, false, view.binding.titleText);
            }

            if (!homepageItem.getLinePostExtremeCardTxtColor().equals("")) {
                view.binding.titleText.setTextColor(AppUtils.parseColor(homepageItem.getLinePostExtremeCardTxtColor()));
            } else {
                view.binding.titleText.setTextColor(AppUtils.getThemeColor(5, this.context, appConfig.getInlistTitleTextColor(), this.isDark));
            }
            // Title max lines come from config, with 1 as the parseIntOr default.
            view.binding.titleText.setMaxLines(AppUtils.parseIntOr(1, appConfig.getInlistTitleMaxLines()));


            // The same two-character rule as the image applies: a shorter summary hides the
            // description. getSummary must not return null.
            String description = post.getSummary();
            if (description.length() < 2) {
                view.binding.descriptionText.setVisibility(View.GONE);
            } else {
                view.binding.descriptionText.setVisibility(View.VISIBLE);
                view.binding.descriptionText.setText(description);

                if (!homepageItem.getLinePostExtremeCardTxtColor().equals("")) {
                    view.binding.descriptionText.setTextColor(AppUtils.parseColor(homepageItem.getLinePostExtremeCardTxtColor()));
                } else {
                    view.binding.descriptionText.setTextColor(AppUtils.getThemeColor(3, this.context, appConfig.getInlistDescTextColor(), this.isDark));
                }

                view.binding.descriptionText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                view.binding.descriptionText.setMaxLines(AppUtils.parseIntOr(1, appConfig.getInlistDescriptionMaxLine()));
            }

            // Here position is already a posts index, so the leading image cell is not counted.
            // Example: with 5 posts and listDivider 1, index 3 shows a divider (4 < 5) but index 4
            // does not.
            if (homepageItem.getListDivider() == 1 && (position + 1) < posts.size()) {
                view.binding.dividerHorizontal.setVisibility(View.VISIBLE);
            } else {
                view.binding.dividerHorizontal.setVisibility(View.GONE);
            }

            // The click carries the posts index, not the adapter position, so onItemClick is one
            // lower than the adapter position when the leading image is shown.
            view.binding.cardView.setOnClickListener(new PostItemClick(view, position));
        }
    }

    /**
     * Can be called at any time, because each click object reads the listener when the click
     * happens.
     */
    public void setListener(PostListener inListener) {
        this.listener = inListener;
    }

    /**
     * viewType is ignored, so every holder gets the same binding, whether it will show the image
     * cell or a post card.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(layoutInflater, parent);
        return new PostViewHolder(binding);
    }


    /**
     * Holds the binding, the running countdown for this cell, and a reference back to the creating
     * adapter.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostItemBinding binding;
        /**
         * The countdown currently writing into this holder's time text. It is replaced when a
         * type-2 discount post is bound and cancelled at the start of every bind.
         */
        public DiscountCountdownTimer discountTimer;
        // Adapter that created this holder; read by the click and timer classes
        public final PostLineAdapter owner = PostLineAdapter.this;

        public PostViewHolder(IntegratedPostItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    /**
     * onItemClick receives an index into posts; onMoreClick comes from tapping the leading image
     * cell.
     */
    public interface PostListener {
        void onItemClick(int position);

        void onMoreClick();
    }
}
