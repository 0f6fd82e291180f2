/*
 * Shows mixed search results in a RecyclerView: the matching posts first, then the matching
 * categories, and both kinds use the same inflated item layout. getItemViewType splits adapter
 * positions at posts.size(). onCreateViewHolder wraps the shared binding in a post holder or a
 * category holder, chosen by that type. onBindViewHolder then styles each row from AppConfig,
 * AppText, FontManager and the dark flag. For posts it also sets subscription tags, the kind
 * label, prices and counters. For both kinds it highlights the query in the title and attaches a
 * click handler built from the holder and its list index.
 */
package adapters;

import app.layout.IntegratedPostItemBinding;
import app.fonts.FontManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;

import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, and open to reassignment. With categories, it must be
     * non-null whenever the RecyclerView asks for the count or a binding, because getItemCount
     * calls size() on both.
     */
    public List<Post> posts = null;
    public List<CategoriesItem> categories = null;
    public final AppConfig config;
    public final AppText text;
    /**
     * Listener type for taps on result rows; it is public and is not assigned in the constructor.
     */
    public ItemClickListener callback;
    public final boolean isDark;
    public final Context context;
    public final List<SubscribeOrderItem> subscribeOrders;
    /**
     * Raw search phrase, matched case-sensitively against titles with String.contains. It must be
     * non-null, since contains(null) throws.
     */
    public final String query;
    public final FontManager fontProvider;

    /**
     * The activity is kept as the Context for colour and image helpers. Every other argument is
     * stored as given, so both lists share their instances with the caller.
     */
    public SearchResultsAdapter(List<Post> posts, List<CategoriesItem> categories, SearchActivity activity, AppText MyText, AppConfig Config, FontManager appFontProvider, boolean internalIs_Dark, String str, List<SubscribeOrderItem> subscribseOrd) {
        this.context = activity;
        this.isDark = internalIs_Dark;
        this.config = Config;
        this.text = MyText;
        this.posts = posts;
        this.categories = categories;
        this.fontProvider = appFontProvider;
        this.query = str;
        this.subscribeOrders = subscribseOrd;
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder, read by the click actions.
        public final SearchResultsAdapter owner = SearchResultsAdapter.this;
        public final IntegratedPostItemBinding binding;
        public PostViewHolder(IntegratedPostItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same shape as PostViewHolder. Being an inner class, each holder reaches its adapter
         * through SearchResultsAdapter.this.
         */
        public final SearchResultsAdapter owner = SearchResultsAdapter.this;
        public final IntegratedPostItemBinding binding;
        public CategoryViewHolder(IntegratedPostItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    @Override public int getItemCount() {
        int mainSize = posts.size();
        int categorySize = categories.size();
        // The row count is the sum of the two lists. For example, 3 posts and 2 categories give 5
        // rows.
        return mainSize + categorySize;
    }

    // Posts come first (type 2), followed by categories (type 3)
    @Override public int getItemViewType(int position) {
        // With 3 posts, positions 0 to 2 give type 2 and positions 3 and up give type 3. The
        // constants must match the checks in onCreateViewHolder.
        if (position < posts.size()) { return 2;}
        return 3;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder) {
            PostViewHolder myvh = (PostViewHolder) holder;
            // The subscription tag appears only when the post carries subscribe ids. Its icon and
            // colours then depend on whether subscribeOrders covers those ids.
            if (AppUtils.hasSubscribeIds(posts.get(position).getSubscribeIds())) {
                myvh.binding.proTagBackground.setVisibility(View.VISIBLE);
                myvh.binding.proTagIcon.setVisibility(View.VISIBLE);
                if (AppUtils.isSubscribed(posts.get(position).getSubscribeIds(), subscribeOrders)) {
                    myvh.binding.proTagIcon.setIcon(AppUtils.availableIconFromCode(config.getInlistProTagAvailableIconCode()));
                    myvh.binding.proTagIcon.setColorFilter(AppUtils.parseColor(config.getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);
                    // A new rounded GradientDrawable is built on each bind rather than shared. The
                    // corner radius comes from AppStyleProvider and the fill colour from config.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(AppStyleProvider.cornerRadiusPx(config));
                    shape.setColor(AppUtils.parseColor(config.getInlistProTagAvailableBackgroundColor()));
                    myvh.binding.proTagBackground.setBackground(shape);
                } else {
                    myvh.binding.proTagIcon.setIcon(AppUtils.iconFromCode(config.getInlistProTagIconCode()));
                    myvh.binding.proTagIcon.setColorFilter(AppUtils.parseColor(config.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(AppStyleProvider.cornerRadiusPx(config));
                    shape.setColor(AppUtils.parseColor(config.getInlistProTagBackgroundColor()));
                    myvh.binding.proTagBackground.setBackground(shape);
                }
            } else {
                // With no subscribe ids, only the tag background is hidden.
                myvh.binding.proTagBackground.setVisibility(View.GONE);
            }
            // Post rows never show the category arrow. It is hidden on every bind because the
            // holder may have been laid out before.
            myvh.binding.arrowIcon.setVisibility(View.GONE);
            GradientDrawable shape1 = new GradientDrawable();
            shape1.setCornerRadius(AppStyleProvider.cornerRadiusPx(config));
            shape1.setColor(AppUtils.resolveBackgroundColor(config,context,isDark,config.getSearchLabelBgColor(),1));
            myvh.binding.labelText.setBackground(shape1);
            myvh.binding.labelText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
            myvh.binding.labelText.setTextColor(AppUtils.resolveColor(4,context,config.getSearchLabelTxtColor(),isDark));
            // These four fields pick the row's kind label, checked in this order. An intent-opener
            // flag of 1 wins outright. Otherwise singleBuy 0 gives the page label when catId is -1
            // and the post label for any other catId. singleBuy 1 gives the digital product label.
            // Any other singleBuy value falls back to ppType: "object", then "duty", then the
            // virtual label. For example, singleBuy 2 with ppType "duty" shows the service label.
            int myPostIntentOpenerOnly = posts.get(position).getIntentOpenerOnly();
            int myPostSingleBuy = posts.get(position).getSingleBuy();
            int myPostCatId = posts.get(position).getCatId();
            String myPostPpType = posts.get(position).getPpType();
            if (myPostIntentOpenerOnly == 1 ) { myvh.binding.labelText.setText(text.getLabelIntentOpener());
            } else {
                if (myPostSingleBuy == 0) {
                    if (myPostCatId == -1) {
                        myvh.binding.labelText.setText(text.getLabelPage());
                    } else {
                        myvh.binding.labelText.setText(text.getLabelPost());
                    }
                } else {
                    if (myPostSingleBuy == 1) {
                        myvh.binding.labelText.setText(text.getLabelProductDigital());
                    } else {
                        // ppType is read only on this path, so it must be non-null whenever
                        // singleBuy is neither 0 nor 1.
                        if (myPostPpType.equals("object")) {
                            myvh.binding.labelText.setText(text.getLabelProduct());
                        } else {
                            if (myPostPpType.equals("duty")) {
                                myvh.binding.labelText.setText(text.getLabelProductService());
                            } else {
                                myvh.binding.labelText.setText(text.getLabelProductVirtual());
                            }
                        }
                    }
                }
            }
            myvh.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(config, context, isDark, config.getInlistBoxBackgroundColor(), 5));
            // Card and image radii come from search-specific config strings parsed as dp.
            // parseIntOrDefault is called with 10 as its first argument.
            myvh.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, config.getSearchActivityBoxCornerRadius())));
            myvh.binding.cardImageView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, config.getSearchActivityImgCornerRadius())));
            // The price row is shown only when the search price flag is exactly "1". In that case
            // bindPrices fills the price, old price, stock, discount and currency views.
            if (!config.getSearchActivityShowPrice().equals("1")) {
                myvh.binding.pricesRow.setVisibility(View.GONE);
            } else {
                AppUtils.bindPrices(context, posts.get(position), fontProvider, config, text, myvh.binding.pricesRow, myvh.binding.priceText, myvh.binding.oldPriceText, myvh.binding.outOfStockText, myvh.binding.discountText, myvh.binding.currencySymbol, isDark,"");
            }
            // Two separate checks can hide the whole stats row: all three global switches being
            // "0", or all three search switches being "0". Neither line makes the row visible
            // again.
            if (config.getShowDateOfPost().equals("0") && config.getShowLikesOfPost().equals("0") && config.getShowViewsOfPost().equals("0")) { myvh.binding.viewsLikesDateRow.setVisibility(View.GONE); }
            if (config.getSearchActivityShowDates().equals("0") && config.getSearchActivityShowLikes().equals("0") && config.getSearchActivityShowPostViews().equals("0")) { myvh.binding.viewsLikesDateRow.setVisibility(View.GONE); }
            // Date, likes and views each appear only when the global switch and the search-screen
            // switch are both "1". Any other value, including an empty string, hides that item.
            if (!config.getShowDateOfPost().equals("1") || !config.getSearchActivityShowDates().equals("1")) {
                myvh.binding.dateText.setVisibility(View.GONE);
            } else {
                myvh.binding.dateText.setVisibility(View.VISIBLE);
                myvh.binding.dateText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(),false));
                myvh.binding.dateText.setTextColor(AppUtils.resolveColor(3, context, config.getInlistDateColor(), isDark));
                myvh.binding.dateText.setText(AppUtils.formatDate(config, posts.get(position).getDate()));
            }
            if (!config.getShowLikesOfPost().equals("1") || !config.getSearchActivityShowLikes().equals("1")) {
                myvh.binding.likesIcon.setVisibility(View.GONE);
                myvh.binding.likesText.setVisibility(View.GONE);
            } else {
                myvh.binding.likesIcon.setVisibility(View.VISIBLE);
                myvh.binding.likesText.setVisibility(View.VISIBLE);
                myvh.binding.likesIcon.setColorFilter(AppUtils.resolveColor(2, context, config.getLikeCounterIconColor(), isDark), PorterDuff.Mode.SRC_IN);
                myvh.binding.likesText.setTextColor(AppUtils.resolveColor(3, context, config.getInlistLikeCounterColor(), isDark));
                myvh.binding.likesText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(),false));
                myvh.binding.likesText.setText(AppUtils.formatCounter(config, posts.get(position).getLikeCounter()));
            }
            if (!config.getShowViewsOfPost().equals("1") || !config.getSearchActivityShowPostViews().equals("1")) {
                myvh.binding.viewsIcon.setVisibility(View.GONE);
                myvh.binding.viewsText.setVisibility(View.GONE);
            } else {
                myvh.binding.viewsIcon.setVisibility(View.VISIBLE);
                myvh.binding.viewsText.setVisibility(View.VISIBLE);
                myvh.binding.viewsIcon.setColorFilter(AppUtils.resolveColor(2, context, config.getViewCounterIconColor(), isDark), PorterDuff.Mode.SRC_IN);
                myvh.binding.viewsText.setTextColor(AppUtils.resolveColor(3, context, config.getInlistViewCounterColor(), isDark));
                myvh.binding.viewsText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(),false));
                myvh.binding.viewsText.setText(AppUtils.formatCounter(config, posts.get(position).getViewCounter()));
            }
            String imagpath = posts.get(position).getImage();
            // An image path shorter than two characters, such as an empty string, hides the image
            // view instead of loading it. A null path would throw here.
            if (imagpath.length() < 2) { myvh.binding.imageView.setVisibility(View.GONE);
            } else {
                myvh.binding.imageView.setVisibility(View.VISIBLE);
                AppUtils.loadImage(context, imagpath, myvh.binding.imageView, config, isDark);
            }
            // One margin value, with 10 passed as the first argument, is applied to the start, top
            // and bottom of the image card. Its height uses 60 the same way. The layout params are
            // cast to LinearLayout's, so the image card's parent must be a LinearLayout.
            int txtimgpadding = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, config.getSearchActivityImgMargin()));
            LinearLayout.LayoutParams paramsim = (LinearLayout.LayoutParams) myvh.binding.cardImageView.getLayoutParams();
            paramsim.setMarginStart(txtimgpadding);
            paramsim.topMargin = txtimgpadding;
            paramsim.bottomMargin = txtimgpadding;
            paramsim.height = AppUtils.dpToPx(AppUtils.parseIntOrDefault(60, config.getSearchActivityListImgHeight()));
            myvh.binding.cardImageView.setLayoutParams(paramsim);
            int margin_search_result = AppUtils.dpToPx(AppUtils.parseInt(config.getSearchActivityBoxMargin()));
            // Padding is applied only when the raw margin value is above 1. Vertical padding is
            // half the horizontal, using integer division: if dpToPx returns 25, the padding is 25
            // left and right and 12 top and bottom.
            if ((AppUtils.parseInt(config.getSearchActivityBoxMargin())) > 1) { myvh.binding.contentRoot.setPadding(margin_search_result, margin_search_result / 2, margin_search_result, margin_search_result / 2); }
            // The title text is set before highlightText runs, so the highlight applies to this
            // text and not to a recycled one.
            myvh.binding.titleText.setText(posts.get(position).getTitle());
            myvh.binding.titleText.setTextColor(AppUtils.resolveColor(5, context, config.getInlistTitleTextColor(), isDark));
            myvh.binding.titleText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), true));
            int maxLapel = AppUtils.parseIntOrDefault(1, config.getInlistTitleMaxLines());
            myvh.binding.titleText.setMaxLines(maxLapel);
            String title = posts.get(position).getTitle();
            String shearchPharce = query;
            // A title containing the whole phrase gets the phrase highlighted once. Otherwise a
            // phrase with spaces is split and each word longer than one character is highlighted
            // on its own. For example, "red shoes" on the title "shoes in red" highlights both
            // "red" and "shoes". A one-word phrase that is not found gets no highlight.
            if (title.contains(shearchPharce)) {
                AppUtils.highlightText(config.getSearchActivityHighlightColor(),myvh.binding.titleText,shearchPharce);
            } else {
                if (shearchPharce.contains(" ")) {
                    for (String subquerylabel : shearchPharce.split(" ")) {
                        if (subquerylabel.length() > 1) {
                            AppUtils.highlightText(config.getSearchActivityHighlightColor(),myvh.binding.titleText,subquerylabel);
                        }
                    }
                }
            }
            // A summary shorter than two characters hides the description. Otherwise the
            // description gets its text, colour, font and a line limit parsed with 1 as the first
            // argument.
            if (posts.get(position).getSummary().length() < 2) { myvh.binding.descriptionText.setVisibility(View.GONE);
            } else {
                myvh.binding.descriptionText.setVisibility(View.VISIBLE);
                myvh.binding.descriptionText.setText(posts.get(position).getSummary());
                myvh.binding.descriptionText.setTextColor(AppUtils.resolveColor(3,context,config.getInlistDescTextColor(),isDark));
                myvh.binding.descriptionText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
                int maxLapel_desc = AppUtils.parseIntOrDefault(1, config.getInlistDescriptionMaxLine());
                myvh.binding.descriptionText.setMaxLines(maxLapel_desc);
            }
            // The divider separates rows and is skipped on the last one. With 5 rows, position 4
            // gives 5, which is not below 5, so it stays hidden. Both flags are checked against
            // the full count, so a post row divides from a category row below it.
            if (config.getListsAndGridsDivider().equals("1") && (position+1) < getItemCount()){ myvh.binding.dividerVertical.setVisibility(View.VISIBLE); } else { myvh.binding.dividerVertical.setVisibility(View.GONE); }
            // The click action gets the holder and the position as it stood at bind time. For post
            // rows that position is also the index into posts.
            myvh.binding.cardView.setOnClickListener(new PostOpenClick(myvh, position));
        } else if (holder instanceof CategoryViewHolder){
            // Turns the adapter position into a category index. With 3 posts, position 4 maps to
            // categories[1].
            int catposition = position - posts.size();
            CategoryViewHolder cath = (CategoryViewHolder) holder;
            // Category rows hide everything that applies only to posts: the pro tag, prices,
            // counters and the date. The views are shared, so a holder bound before must be reset.
            cath.binding.proTagBackground.setVisibility(View.GONE);
            cath.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(config, context, isDark, config.getInlistBoxBackgroundColor(), 5));
            cath.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, config.getSearchActivityBoxCornerRadius())));
            cath.binding.cardImageView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, config.getSearchActivityImgCornerRadius())));
            cath.binding.pricesRow.setVisibility(View.GONE);
            cath.binding.viewsIcon.setVisibility(View.GONE);
            cath.binding.viewsText.setVisibility(View.GONE);
            cath.binding.likesIcon.setVisibility(View.GONE);
            cath.binding.likesText.setVisibility(View.GONE);
            cath.binding.dateText.setVisibility(View.GONE);
            // The arrow is shown only when the config flag is exactly "1". Its icon and colour
            // come from config.
            if (config.getInlistCategoryArrowActive().equals("1")) {
                cath.binding.arrowIcon.setVisibility(View.VISIBLE);
                cath.binding.arrowIcon.setIcon(AppUtils.iconFromCode(config.getInlistCategoryArrowIconCode()));
                cath.binding.arrowIcon.setColorFilter(AppUtils.resolveColor(4,context,config.getInlistCategoryArrowColor(),isDark), PorterDuff.Mode.SRC_IN);
            } else {
                cath.binding.arrowIcon.setVisibility(View.GONE);
            }
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius(AppStyleProvider.cornerRadiusPx(config));
            // Unlike post labels, the category label starts from a fixed colour string.
            // resolveBackgroundColor then adjusts it using the config and the dark flag.
            shape2.setColor(AppUtils.resolveBackgroundColor(config,context,isDark,"#eeeeee",1));
            cath.binding.labelText.setBackground(shape2);
            cath.binding.labelText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
            cath.binding.labelText.setTextColor(AppUtils.resolveColor(4,context,config.getInlistDescTextColor(),isDark));
            cath.binding.labelText.setText(text.getCategory());
            // Same short-path rule as post images: fewer than two characters hides the image.
            String imagpath = categories.get(catposition).getImage();
            if (imagpath.length() < 2) { cath.binding.imageView.setVisibility(View.GONE);
            } else {
                cath.binding.imageView.setVisibility(View.VISIBLE);
                AppUtils.loadImage(context, imagpath, cath.binding.imageView, config, isDark);
            }
            // This image sizing, the padding and the title highlighting repeat the post branch
            // exactly, so both row kinds keep the same geometry.
            int txtimgpadding = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, config.getSearchActivityImgMargin()));
            LinearLayout.LayoutParams paramsim = (LinearLayout.LayoutParams) cath.binding.cardImageView.getLayoutParams();
            paramsim.setMarginStart(txtimgpadding);
            paramsim.topMargin = txtimgpadding;
            paramsim.bottomMargin = txtimgpadding;
            paramsim.height = AppUtils.dpToPx(AppUtils.parseIntOrDefault(60, config.getSearchActivityListImgHeight()));
            cath.binding.cardImageView.setLayoutParams(paramsim);
            int margin_search_result = AppUtils.dpToPx(AppUtils.parseInt(config.getSearchActivityBoxMargin()));
            if ((AppUtils.parseInt(config.getSearchActivityBoxMargin())) > 1) {
                cath.binding.contentRoot.setPadding(margin_search_result, margin_search_result / 2, margin_search_result, margin_search_result / 2);
            }
            cath.binding.titleText.setText(categories.get(catposition).getTitle());
            cath.binding.titleText.setTextColor(AppUtils.resolveColor(5, context, config.getInlistTitleTextColor(), isDark));
            cath.binding.titleText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), true));
            int maxLapel = AppUtils.parseIntOrDefault(1, config.getInlistTitleMaxLines());
            cath.binding.titleText.setMaxLines(maxLapel);
            String title = categories.get(catposition).getTitle();
            String shearchPharce = query;
            if (title.contains(shearchPharce)) {
                AppUtils.highlightText(config.getSearchActivityHighlightColor(),cath.binding.titleText,shearchPharce);
            } else {
                if (shearchPharce.contains(" ")) {
                    for (String subquerylabel : shearchPharce.split(" ")) {
                        if (subquerylabel.length() > 1) {
                            AppUtils.highlightText(config.getSearchActivityHighlightColor(),cath.binding.titleText,subquerylabel);
                        }
                    }
                }
            }
            if (categories.get(catposition).getSummary().length() < 2) {
                cath.binding.descriptionText.setVisibility(View.GONE);
            } else {
                cath.binding.descriptionText.setVisibility(View.VISIBLE);
                cath.binding.descriptionText.setText(categories.get(catposition).getSummary());
                cath.binding.descriptionText.setTextColor(AppUtils.resolveColor(3,context,config.getInlistDescTextColor(),isDark));
                cath.binding.descriptionText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
                int maxLapel_desc = AppUtils.parseIntOrDefault(1, config.getInlistDescriptionMaxLine());
                cath.binding.descriptionText.setMaxLines(maxLapel_desc);
            }
            if (config.getListsAndGridsDivider().equals("1") && (position+1) < getItemCount()){
                cath.binding.dividerVertical.setVisibility(View.VISIBLE);
            } else {
                cath.binding.dividerVertical.setVisibility(View.GONE);
            }
            // The click action is given the index into categories, not the adapter position.
            cath.binding.cardView.setOnClickListener(new CategoryClickAction(cath,catposition));
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Both view types inflate the same binding class. Only the holder wrapped around it
        // differs.
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(layoutInflater, parent);
        if (viewType == 2) {
            return new PostViewHolder(binding);
        }
        // Any viewType other than 2 or 3 throws. This means new item types must be added here and
        // in getItemViewType together.
        if (viewType == 3){
            return new CategoryViewHolder(binding);
        }
        else
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    /** Taps on a result row: the index into posts, or into categories. */
    public interface ItemClickListener {
        /**
         * The index refers to posts, not to the adapter position.
         */
        void onPostClick(int postIndex);

        /**
         * The index refers to categories, after the post rows have been subtracted.
         */
        void onCategoryClick(int categoryIndex);
    }
}
