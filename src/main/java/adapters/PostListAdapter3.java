/*
 * Binds a list of posts into card rows whose look is driven by string settings in AppConfig,
 * picking one of two setting groups by whether the post type starts with "amazing_discount".
 * onCreateViewHolder inflates the row binding into a PostViewHolder. onBindViewHolder first parses
 * layout numbers into the holder and then reads them back while styling the pro tag, the discount
 * label and countdown, the prices, the counters, the image, the margins, the title, the
 * description and the dividers. It finally attaches a PostOpenClick2 for the position. A discount
 * row in state 2 gets a DiscountCountdownTimer2 kept on the holder, which is cancelled on rebind
 * and on recycle, so only the latest bind keeps ticking.
 */
package adapters;

import app.fonts.FontManager;
import app.layout.IntegratedPostItemBinding;
import styling.FontStyler;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;

import java.util.List;

public final class PostListAdapter3 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Picks the dark colour variants for the discount label and is passed on to every colour and
     * price helper.
     */
    public final boolean darkTheme;
    public final AppConfig config;
    public final AppText text;
    /**
     * Only its prefix matters: a type starting with "amazing_discount" reads the AmazingDiscount
     * layout settings, and any other type reads the OtherTypes settings.
     */
    public final String postType;
    public final FontManager fontLoader;
    /**
     * Divides the grid dividers by position, so it must be non-zero whenever dividers are on and
     * listType is 2, or the modulo throws ArithmeticException.
     */
    public final int columnCount;
    /**
     * Compared against each post's subscribe ids to choose between the available and the locked
     * pro tag style.
     */
    public final List<SubscribeOrderItem> subscribeOrders;
    /**
     * Must be non-null before getItemCount() or onBindViewHolder() runs.
     */
    public List<Post> posts = null;
    /**
     * Not set by the constructor; PostOpenClick2 ignores taps while it is null and otherwise casts
     * it to PostListLoadCallback, so whatever is assigned must be of that type.
     */
    public OnPostClickListener listener;

    public PostListAdapter3(List<Post> posts, PostListByTypeActivity activity, String postType, AppText appText, AppConfig appConfig, FontManager fonts, boolean darkTheme, int columnCount, List<SubscribeOrderItem> subscribeOrders) {
        this.posts = posts;
        // The activity doubles as the Context for colours, price binding and image loading.
        this.context = activity;
        this.darkTheme = darkTheme;
        this.config = appConfig;
        this.text = appText;
        this.postType = postType;
        this.fontLoader = fonts;
        this.columnCount = columnCount;
        this.subscribeOrders = subscribeOrders;
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(layoutInflater, parent);
        return new PostViewHolder(binding);
    }


    /** A row leaving for the pool, or dropped when the list lets go of its adapter, stops its countdown. */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder only ever creates PostViewHolder instances.
        PostViewHolder pholder = (PostViewHolder) holder;
        if (pholder.countdownTimer != null)
            pholder.countdownTimer.cancel();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PostViewHolder pholder = (PostViewHolder) holder;
        if (postType.startsWith("amazing_discount")) {
            // The first argument is the fallback handed to parseIntOrDefault. Every holder field
            // is reassigned on each bind, so a recycled holder never keeps another post's numbers.
            pholder.boxRadius = AppUtils.parseIntOrDefault(10, config.getListPageAmazingDiscountBoxRadius());
            pholder.imageRadius = AppUtils.parseIntOrDefault(10, config.getListPageAmazingDiscountImgRadius());
            pholder.showDates = AppUtils.parseIntOrDefault(0, config.getListPageAmazingDiscountShowDates());
            pholder.showLikes = AppUtils.parseIntOrDefault(0, config.getListPageAmazingDiscountShowLikes());
            pholder.showViews = AppUtils.parseIntOrDefault(0, config.getListPageAmazingDiscountShowPostViews());
            pholder.imageMargin = AppUtils.parseIntOrDefault(10, config.getListPageAmazingDiscountImageMargin());
            pholder.boxMargin = AppUtils.parseIntOrDefault(10, config.getListPageAmazingDiscountBoxMargin());
            pholder.listType = AppUtils.parseIntOrDefault(1, config.getListPageAmazingDiscountListType());
            pholder.listImageHeight = AppUtils.parseIntOrDefault(100, config.getListPageAmazingDiscountListImageHeight());
        } else {
            pholder.boxRadius = AppUtils.parseIntOrDefault(10, config.getListPageOtherTypesBoxRadius());
            pholder.imageRadius = AppUtils.parseIntOrDefault(10, config.getListPageOtherTypesImgRadius());
            pholder.showDates = AppUtils.parseIntOrDefault(0, config.getListPageOtherTypesShowDates());
            pholder.showLikes = AppUtils.parseIntOrDefault(0, config.getListPageOtherTypesShowLikes());
            pholder.showViews = AppUtils.parseIntOrDefault(0, config.getListPageOtherTypesShowPostViews());
            pholder.imageMargin = AppUtils.parseIntOrDefault(10, config.getListPageOtherTypesImageMargin());
            pholder.boxMargin = AppUtils.parseIntOrDefault(10, config.getListPageOtherTypesBoxMargin());
            pholder.listType = AppUtils.parseIntOrDefault(1, config.getListPageOtherTypesListType());
            pholder.listImageHeight = AppUtils.parseIntOrDefault(100, config.getListPageOtherTypesListImageHeight());
        }

        final Post post = posts.get(position);
        // The pro tag appears only when the post carries subscribe ids; isSubscribed then chooses
        // the available style over the locked one.
        if (AppUtils.hasSubscribeIds(post.getSubscribeIds())) {
            pholder.binding.proTagBackground.setVisibility(View.VISIBLE);
            pholder.binding.proTagIcon.setVisibility(View.VISIBLE);

            if (AppUtils.isSubscribed(post.getSubscribeIds(), subscribeOrders)) {
                pholder.binding.proTagIcon.setIcon(AppUtils.iconDrawableFromCode(config.getInlistProTagAvailableIconCode()));
                pholder.binding.proTagIcon.setColorFilter(AppUtils.parseColor(config.getInlistProTagAvailableIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                // A fresh rounded drawable is built on each bind, using the config's corner radius
                // and the tag's background colour.
                GradientDrawable gdt = new GradientDrawable();
                gdt.setCornerRadius(AppStyleProvider.cornerRadiusPx(config));
                gdt.setColor(AppUtils.parseColor(config.getInlistProTagAvailableBackgroundColor()));
                pholder.binding.proTagBackground.setBackground(gdt);
            } else {
                pholder.binding.proTagIcon.setIcon(AppUtils.iconFromCode(config.getInlistProTagIconCode()));
                pholder.binding.proTagIcon.setColorFilter(AppUtils.parseColor(config.getInlistProTagIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                GradientDrawable gdt = new GradientDrawable();
                gdt.setCornerRadius(AppStyleProvider.cornerRadiusPx(config));
                gdt.setColor(AppUtils.parseColor(config.getInlistProTagBackgroundColor()));
                pholder.binding.proTagBackground.setBackground(gdt);
            }
        } else {
            // Only the tag background is hidden here.
            pholder.binding.proTagBackground.setVisibility(View.GONE);
        }

        // The arrow and the label row are hidden for every row of this list.
        pholder.binding.arrowIcon.setVisibility(View.GONE);
        pholder.binding.labelRow.setVisibility(View.GONE);
        pholder.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(config, context, darkTheme, config.getInlistBoxBackgroundColor(), 5));
        // Radii are stored in dp and converted to pixels only when applied.
        pholder.binding.cardView.setRadius(AppUtils.dpToPx(pholder.boxRadius));
        pholder.binding.cardImageView.setRadius(AppUtils.dpToPx(pholder.imageRadius));

        //////// AMAZING DISCOUNT
        if (post.getPpIsAmazingDiscount() != 0) {
            // The timer from this holder's previous bind is cancelled first, so a reused row does
            // not keep writing another post's countdown into its time view.
            if (pholder.countdownTimer != null)
                pholder.countdownTimer.cancel();
            pholder.binding.amazingDiscountLabel.setVisibility(View.VISIBLE);
            pholder.binding.amazingDiscountText.setText(text.getAmazingDiscount());
            // This base font is passed to FontStyler, which resolves the final typeface for the
            // label text.
            Typeface font = fontLoader.getTypeface(config.getFontOfAppEnvironment(), false);
            pholder.binding.amazingDiscountText.setTypeface(FontStyler.resolveTypeface(pholder.binding.amazingDiscountTime, font, config, fontLoader, true));
            pholder.binding.amazingDiscountIcon.setIcon(AppUtils.iconFromCode(config.getAmazingDiscountIconCode()));
            if (darkTheme) {
                pholder.binding.amazingDiscountText.setTextColor(AppUtils.parseColor(config.getAmazingDiscountTextColorDark()));
                pholder.binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(config.getAmazingDiscountTextColorDark()), android.graphics.PorterDuff.Mode.SRC_IN);
                pholder.binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(config.getAmazingDiscountTextColorDark()));
            } else {
                pholder.binding.amazingDiscountText.setTextColor(AppUtils.parseColor(config.getAmazingDiscountTextColor()));
                pholder.binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(config.getAmazingDiscountTextColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                pholder.binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(config.getAmazingDiscountTextColor()));
            }
            // State 1 shows the label without a clock, and state 2 shows a running clock. Any
            // other non-zero state leaves the timer root's visibility as the previous bind left
            // it.
            if (post.getPpIsAmazingDiscount() == 1) {
                pholder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
            } else if (post.getPpIsAmazingDiscount() == 2) {
                pholder.binding.amazingDiscountTimerRoot.setVisibility(View.VISIBLE);
                // The value from millisUntil for the deadline is used both as the first text shown
                // and as the timer's total, so the clock reads correctly before the first tick.
                long seconds = AppUtils.millisUntil(post.getPpAmazingDiscountDeadline());
                pholder.binding.amazingDiscountTime.setText(AppUtils.formatCountdown(config, seconds));
                // The timer is stored on the holder so that onViewRecycled, the next bind and the
                // timer's own onFinish can cancel it.
                pholder.countdownTimer = new DiscountCountdownTimer2(pholder, seconds);
                pholder.countdownTimer.start();
            }
        } else {
            // Rows without a discount also stop any inherited timer before hiding both discount
            // views.
            if (pholder.countdownTimer != null)
                pholder.countdownTimer.cancel();
            pholder.binding.amazingDiscountLabel.setVisibility(View.GONE);
            pholder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
        }

        //////// PRICE
        AppUtils.bindPrices(context, post, fontLoader, config, text
                , pholder.binding.pricesRow
                , pholder.binding.priceText
                , pholder.binding.oldPriceText
                , pholder.binding.outOfStockText
                , pholder.binding.discountText
                , pholder.binding.currencySymbol
                , darkTheme
                , "");

        /////// VIEWS - LIKES - DATE STATUS
        if (config.getShowDateOfPost().equals("0") && config.getShowLikesOfPost().equals("0") && config.getShowViewsOfPost().equals("0")) {
            // Hidden when the app-wide flags for date, likes and views are all "0".
            pholder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }
        // Also hidden when this list's own group flags are all 0.
        if (pholder.showDates == 0 && pholder.showLikes == 0 && pholder.showViews == 0)
            pholder.binding.viewsLikesDateRow.setVisibility(View.GONE);

        // The date shows only when both the app-wide flag is "1" and the group flag is 1. For
        // example, an app-wide "1" with a group value of 0 still hides it.
        if (config.getShowDateOfPost().equals("1") && pholder.showDates == 1) {
            pholder.binding.dateText.setVisibility(View.VISIBLE);
            pholder.binding.dateText.setTypeface(fontLoader.getTypeface(config.getFontOfAppEnvironment(), false));
            pholder.binding.dateText.setTextColor(AppUtils.resolveColor(3, context, config.getInlistDateColor(), darkTheme));
            pholder.binding.dateText.setText(AppUtils.formatDate(config, post.getDate()));
        } else {
            pholder.binding.dateText.setVisibility(View.GONE);
        }

        // Likes follow the same two-level rule as the date: app-wide "1" and group flag 1.
        if (config.getShowLikesOfPost().equals("1") && pholder.showLikes == 1) {
            pholder.binding.likesIcon.setVisibility(View.VISIBLE);
            pholder.binding.likesText.setVisibility(View.VISIBLE);
            pholder.binding.likesIcon.setColorFilter(AppUtils.resolveColor(2, context, config.getLikeCounterIconColor(), darkTheme), android.graphics.PorterDuff.Mode.SRC_IN);
            pholder.binding.likesText.setTextColor(AppUtils.resolveColor(3, context, config.getInlistLikeCounterColor(), darkTheme));
            pholder.binding.likesText.setTypeface(fontLoader.getTypeface(config.getFontOfAppEnvironment(), false));
            pholder.binding.likesText.setText(AppUtils.formatCounter(config, post.getLikeCounter()));
        } else {
            pholder.binding.likesIcon.setVisibility(View.GONE);
            pholder.binding.likesText.setVisibility(View.GONE);
        }

        // Views use the same two-level rule, with the icon and the count toggled together.
        if (config.getShowViewsOfPost().equals("1") && pholder.showViews == 1) {
            pholder.binding.viewsIcon.setVisibility(View.VISIBLE);
            pholder.binding.viewsText.setVisibility(View.VISIBLE);
            pholder.binding.viewsIcon.setColorFilter(AppUtils.resolveColor(2, context, config.getViewCounterIconColor(), darkTheme), android.graphics.PorterDuff.Mode.SRC_IN);
            pholder.binding.viewsText.setTextColor(AppUtils.resolveColor(3, context, config.getInlistViewCounterColor(), darkTheme));
            pholder.binding.viewsText.setTypeface(fontLoader.getTypeface(config.getFontOfAppEnvironment(), false));
            pholder.binding.viewsText.setText(AppUtils.formatCounter(config, post.getViewCounter()));
        } else {
            pholder.binding.viewsIcon.setVisibility(View.GONE);
            pholder.binding.viewsText.setVisibility(View.GONE);
        }


        //////// IMAGE
        String postImageUrl = post.getImage();
        // An image string shorter than two characters, such as an empty one, hides both the image
        // and its card. A null string throws here, so getImage must return non-null.
        if (postImageUrl.length() < 2) {
            pholder.binding.imageView.setVisibility(View.GONE);
            pholder.binding.cardImageView.setVisibility(View.GONE);
        } else {
            pholder.binding.imageView.setVisibility(View.VISIBLE);
            pholder.binding.cardImageView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, postImageUrl, pholder.binding.imageView, config, darkTheme);
        }

        // One pixel margin is shared by every side that the chosen layout sets below.
        int pxImgMargin = AppUtils.dpToPx(pholder.imageMargin);
        // The casts require the image card's parent to be a LinearLayout and the image
        // constraint's parent to be a FrameLayout.
        LinearLayout.LayoutParams imgcardLp = (LinearLayout.LayoutParams) pholder.binding.cardImageView.getLayoutParams();
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams) pholder.binding.imageConstraint.getLayoutParams();
        // listType 2 stacks the image above the text, with margins at start, end and top. Any
        // other value puts the image beside the text, with margins at start, top and bottom.
        if (pholder.listType == 2) {
            pholder.binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
            imgcardLp.setMarginEnd(pxImgMargin);
            imgcardLp.setMarginStart(pxImgMargin);
            imgcardLp.topMargin = pxImgMargin;
        } else {
            pholder.binding.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
            imgcardLp.setMarginStart(pxImgMargin);
            imgcardLp.topMargin = pxImgMargin;
            imgcardLp.bottomMargin = pxImgMargin;
        }
        // In list mode (1) the image card gets a fixed height and wraps its width; a configured
        // height of 0 becomes 60 dp, and 100 becomes dpToPx(100). Every other type fills the width
        // and wraps the height.
        if (pholder.listType == 1) {
            if (pholder.listImageHeight == 0) {
                imgcardLp.height = AppUtils.dpToPx(60);
            } else {
                imgcardLp.height = AppUtils.dpToPx(pholder.listImageHeight);
            }
            imgcardLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            imgLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            imgcardLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            imgLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            imgcardLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            imgLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // The edited params are reassigned so the views pick up the new sizes and margins.
        pholder.binding.cardImageView.setLayoutParams(imgcardLp);
        pholder.binding.imageConstraint.setLayoutParams(imgLp);
        //////// BOX MARGIN
        int pxBoxMargin = pholder.boxMargin;
        // Values of 0 or 1 skip this step, leaving whatever padding the row already had. For a
        // margin of 10 dp that dpToPx turns into 20 px, the half is 10: a grid row pads 10 on
        // every side, and a list row pads 20 horizontally and 10 vertically.
        if (pxBoxMargin > 1) {
            pxBoxMargin = AppUtils.dpToPx(pxBoxMargin);
            int halfPxBm = pxBoxMargin / 2;
            if (pholder.listType == 2) {
                pholder.binding.contentRoot.setPadding(halfPxBm, halfPxBm, halfPxBm, halfPxBm);
            } else {
                pholder.binding.contentRoot.setPadding(pxBoxMargin, halfPxBm, pxBoxMargin, halfPxBm);
            }
        }

        //////// TITLE
        pholder.binding.titleText.setText(post.getTitle());
        // The title is always shown, with a line limit that falls back to 1.
        pholder.binding.titleText.setTextColor(AppUtils.resolveColor(5, context, config.getInlistTitleTextColor(), darkTheme));
        pholder.binding.titleText.setTypeface(fontLoader.getTypeface(config.getFontOfAppEnvironment(), true));
        pholder.binding.titleText.setMaxLines(AppUtils.parseIntOrDefault(1, config.getInlistTitleMaxLines()));

        //////// DESCRIPTION
        String summary = post.getSummary();
        // A summary shorter than two characters hides the description. Otherwise the description
        // is filled and styled, with its own line limit that falls back to 1.
        if (summary.length() < 2) {
            pholder.binding.descriptionText.setVisibility(View.GONE);
        } else {
            pholder.binding.descriptionText.setVisibility(View.VISIBLE);
            pholder.binding.descriptionText.setText(summary);
            pholder.binding.descriptionText.setTextColor(AppUtils.resolveColor(3, context, config.getInlistDescTextColor(), darkTheme));
            pholder.binding.descriptionText.setTypeface(fontLoader.getTypeface(config.getFontOfAppEnvironment(), false));
            pholder.binding.descriptionText.setMaxLines(AppUtils.parseIntOrDefault(1, config.getInlistDescriptionMaxLine()));
        }

        /////////DIVIDER
        if (config.getListsAndGridsDivider().equals("1")) {
            // In a list every row but the last gets the divider below it. With 5 items, position 3
            // gives 4 < 5 and shows it, while position 4 gives 5 < 5 and hides it.
            if (pholder.listType == 1) {
                if (position + 1 < getItemCount())
                    pholder.binding.dividerVertical.setVisibility(View.VISIBLE);
                else
                    pholder.binding.dividerVertical.setVisibility(View.GONE);
            }
            // In a grid the side divider is dropped for the last column: with 3 columns, position
            // 2 gives 3 % 3 == 0 and hides it. The lower divider shows only when at least
            // columnCount items follow; with 7 items, position 3 leaves 3 and shows it, while
            // position 6 leaves 0 and hides it.
            if (pholder.listType == 2) {
                if ((position + 1) % columnCount != 0) {
                    pholder.binding.dividerHorizontal.setVisibility(View.VISIBLE);
                } else {
                    pholder.binding.dividerHorizontal.setVisibility(View.GONE);
                }
                if (getItemCount() - (position + 1) >= columnCount)
                    pholder.binding.dividerVertical.setVisibility(View.VISIBLE);
                else
                    pholder.binding.dividerVertical.setVisibility(View.GONE);
                // The very last item never gets a side divider, even when it does not end its row.
                if (getItemCount() == position + 1)
                    pholder.binding.dividerHorizontal.setVisibility(View.GONE);
            }
        }

        // The position is captured at bind time, so each bind attaches a new listener carrying the
        // current position.
        pholder.binding.cardView.setOnClickListener(new PostOpenClick2(pholder, position));
    }


    /**
     * Holds the row binding plus the layout values parsed in onBindViewHolder, which later steps of the same bind
     * read back.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated view binding whose rootLayout becomes the holder's itemView.
         */
        public final IntegratedPostItemBinding binding;
        // enclosing adapter, read by the click handler and the countdown timer
        public final PostListAdapter3 adapter = PostListAdapter3.this;
        /**
         * These start at defaults but are overwritten at the top of every bind before any step
         * reads them.
         */
        public int boxRadius = 0;
        public int imageRadius = 0;
        public int showDates = 0;
        public int showLikes = 0;
        public int showViews = 0;
        public int imageMargin = 0;
        public int boxMargin = 0;
        /**
         * 1 lays the row out as a list item, and 2 as a grid cell.
         */
        public int listType = 1;
        public int listImageHeight = 100;
        /**
         * Null until the holder first binds a post in discount state 2, which is why every cancel
         * checks for null.
         */
        public DiscountCountdownTimer2 countdownTimer;

        public PostViewHolder(IntegratedPostItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }


    }


    /**
     * Declares no methods; the click handler casts the listener to a concrete callback type
     * instead of calling through this interface.
     */
    public interface OnPostClickListener {
    }


}
