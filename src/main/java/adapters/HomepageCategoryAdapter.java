/*
 * Binds homepage category entries into a RecyclerView by reusing the shared post item layout with
 * its post-only parts hidden. The constructor stores the category list, config, homepage item and
 * font source. onBindViewHolder reads them through the holder's adapter reference to style each
 * card, size its image and set its width and spacing from the homepage item. Each bind attaches a
 * CategoryClickHandler carrying the holder and position, and that handler reaches the listener
 * stored by setListener to open the tapped category.
 */
package adapters;

import app.fonts.FontManager;
import app.layout.IntegratedPostItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.HomeFragment;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.HomepageItemsItem;

import java.util.ArrayList;
import java.util.List;

public final class HomepageCategoryAdapter extends RecyclerView.Adapter<HomepageCategoryAdapter.CategoryViewHolder> {

    /**
     * Rows to show; getItemCount returns its size. The click handler looks ids up by the same
     * position in the listener's own categories list rather than in this one.
     */
    public List<CategoriesItem> categories = null;
    public final Context context;
    public final boolean darkMode;
    public final AppConfig appConfig;
    public final FontManager fontProvider;
    public final HomepageItemsItem homepageItem;

    /**
     * Stays null until setListener is called; while it is null, CategoryClickHandler ignores taps.
     */
    public HomepageCategoryAdapter.CategoryListener listener;

    /** Listener type; CategoryClickHandler casts it to its implementation. */
    public interface CategoryListener {
    }

    /**
     * The activity is stored as the Context used for color resolution and image loading.
     */
    public HomepageCategoryAdapter(
            ArrayList<CategoriesItem> categories, AppCompatActivity context,
            AppConfig appConfig, HomepageItemsItem homepageItemsItem,
            FontManager fontProvider, boolean darkMode) {
        this.categories = categories;
        this.context = context;
        this.darkMode = darkMode;
        this.appConfig = appConfig;
        this.fontProvider = fontProvider;
        this.homepageItem = homepageItemsItem;

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent);
        return new CategoryViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // ------ Arrow and pro tag hidden first -------
        {
            holder.binding.arrowIcon.setVisibility(View.GONE);
        }

        // Categories never carry a pro tag, so the badge stays hidden on every bind.
        holder.binding.proTagBackground.setVisibility(View.GONE);

        // ------ Box ------
        if (!holder.adapter.homepageItem.getBackgroundColor().equals("")) {
            holder.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(
                    holder.adapter.appConfig, holder.adapter.context, holder.adapter.darkMode,
                    holder.adapter.homepageItem.getBackgroundColor(), 5));
        } else {
            holder.binding.cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(
                    holder.adapter.appConfig, holder.adapter.context, holder.adapter.darkMode,
                    holder.adapter.appConfig.getInlistBoxBackgroundColor(), 5));
        }
        // Corner radius is read in dp from config, with 10 passed as the parseIntOrDefault
        // fallback, then converted to pixels.
        holder.binding.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, holder.adapter.appConfig.getLinePostsBoxCornerRadius())));

        // ------ Image ------
        holder.binding.cardImageView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, holder.adapter.appConfig.getLinePostsImgCornerRadius())));
        // The shared layout is built for posts, so the price, counter, date, label and price-row
        // views are hidden for categories on each bind.
        holder.binding.priceText.setVisibility(View.GONE);
        holder.binding.oldPriceText.setVisibility(View.GONE);
        holder.binding.viewsIcon.setVisibility(View.GONE);
        holder.binding.viewsText.setVisibility(View.GONE);
        holder.binding.likesIcon.setVisibility(View.GONE);
        holder.binding.likesText.setVisibility(View.GONE);
        holder.binding.dateText.setVisibility(View.GONE);
        holder.binding.labelRow.setVisibility(View.GONE);
        holder.binding.pricesRow.setVisibility(View.GONE);

        // The arrow shows only when the config flag is exactly "1". Its icon comes from the
        // configured code, and the SRC_IN tint colors only the icon's shape.
        if (holder.adapter.appConfig.getInlistCategoryArrowActive().equals("1")) {
            holder.binding.arrowIcon.setVisibility(View.VISIBLE);
            holder.binding.arrowIcon.setIcon(AppUtils.getIcon(holder.adapter.appConfig.getInlistCategoryArrowIconCode()));
            holder.binding.arrowIcon.setColorFilter(
                    AppUtils.resolveForegroundColor(4, holder.adapter.context, holder.adapter.appConfig.getInlistCategoryArrowColor(), holder.adapter.darkMode),
                    PorterDuff.Mode.SRC_IN);
        } else {
            holder.binding.arrowIcon.setVisibility(View.GONE);
        }

        // An image string shorter than two characters, including an empty one, hides both the
        // image and its card. Otherwise both are set visible again, which matters because recycled
        // holders keep their last state.
        if (holder.adapter.categories.get(position).getImage().length() < 2) {
            holder.binding.imageView.setVisibility(View.GONE);
            holder.binding.cardImageView.setVisibility(View.GONE);
        } else {
            holder.binding.imageView.setVisibility(View.VISIBLE);
            holder.binding.cardImageView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(holder.adapter.context,
                    holder.adapter.categories.get(position).getImage(),
                    holder.binding.imageView, holder.adapter.appConfig, holder.adapter.darkMode);
        }

        // ------ Image margin / width / height ------
        {
            // The casts assume the card image sits in a LinearLayout and the image container in a
            // FrameLayout; any other parent type would throw ClassCastException here.
            int margin = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, holder.adapter.appConfig.getLinePostsImgMargin()));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.cardImageView.getLayoutParams();

            FrameLayout.LayoutParams constraintParams =
                    (FrameLayout.LayoutParams) holder.binding.imageConstraint.getLayoutParams();

            // Vertical orientation stacks the image above the text. The image spans the full width
            // with the configured margin on start, end and top, and both image views size their
            // height to content.
            holder.binding.linearRoot.setOrientation(LinearLayout.VERTICAL);

            layoutParams.setMarginEnd(margin);
            layoutParams.setMarginStart(margin);
            layoutParams.topMargin = margin;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            constraintParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            constraintParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The changed params are set back so the views request a new layout with them.
            holder.binding.cardImageView.setLayoutParams(layoutParams);
            holder.binding.imageConstraint.setLayoutParams(constraintParams);
        }

        // ------ Box width and spacing ------
        {
            ViewGroup.LayoutParams params = holder.binding.contentRoot.getLayoutParams();
            // Each card gets a fixed width, taken in dp from the homepage item's grid width.
            params.width = AppUtils.dpToPx(holder.adapter.homepageItem.getGridWidth());
            holder.binding.contentRoot.setLayoutParams(params);

            // A spacing of 1 or less skips the padding call. Otherwise half the converted value
            // pads each side, so two neighbouring cards together show the full gap: a spacing that
            // converts to 20 px gives 10 px on every edge.
            if (holder.adapter.homepageItem.getSpaceBetween() > 1) {
                int padding = AppUtils.dpToPx(
                        holder.adapter.homepageItem.getSpaceBetween()) / 2;
                holder.binding.contentRoot.setPadding(padding, padding, padding, padding);
            }
        }

        // ------ Text Contents ------
        holder.binding.titleText.setText(holder.adapter.categories.get(position).getTitle());
        holder.binding.titleText.setTextColor(AppUtils.resolveForegroundColor(5, holder.adapter.context, holder.adapter.appConfig.getInlistTitleTextColor(), holder.adapter.darkMode));
        holder.binding.titleText.setTypeface(holder.adapter.fontProvider.getTypeface(holder.adapter.appConfig.getFontOfAppEnvironment(), true));
        // Max lines come from config, with 1 as the parseIntOrDefault fallback.
        holder.binding.titleText.setMaxLines(AppUtils.parseIntOrDefault(1, holder.adapter.appConfig.getInlistTitleMaxLines()));

        // Summaries shorter than two characters hide the description; otherwise it is shown and
        // styled, mirroring the image rule above.
        if (holder.adapter.categories.get(position).getSummary().length() < 2) {
            holder.binding.descriptionText.setVisibility(View.GONE);
        } else {
            holder.binding.descriptionText.setVisibility(View.VISIBLE);
            holder.binding.descriptionText.setText(holder.adapter.categories.get(position).getSummary());
            holder.binding.descriptionText.setTextColor(AppUtils.resolveForegroundColor(3, holder.adapter.context, holder.adapter.appConfig.getInlistDescTextColor(), holder.adapter.darkMode));
            holder.binding.descriptionText.setTypeface(holder.adapter.fontProvider.getTypeface(holder.adapter.appConfig.getFontOfAppEnvironment(), false));
            holder.binding.descriptionText.setMaxLines(AppUtils.parseIntOrDefault(1, holder.adapter.appConfig.getInlistDescriptionMaxLine()));
        }

        // ------ Divider between boxes ------
        if (holder.adapter.homepageItem.getListDivider() == 1
                && (position + 1 < holder.adapter.getItemCount())) {
            holder.binding.dividerHorizontal.setVisibility(View.VISIBLE);
        } else {
            holder.binding.dividerHorizontal.setVisibility(View.GONE);
        }
        // A new handler per bind replaces any listener left on a recycled card and captures this
        // bind's position.
        holder.binding.cardView.setOnClickListener(new CategoryClickHandler(holder, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Only a HomeFragment.CategoryClickListener is accepted, which is the type
     * CategoryClickHandler casts the stored listener to.
     */
    public final void setListener(HomeFragment.CategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the item binding and, through the implicit outer reference, the adapter whose config,
     * lists and listener the bind code and click handler read.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder.
        final HomepageCategoryAdapter adapter = HomepageCategoryAdapter.this;
        public final IntegratedPostItemBinding binding;

        public CategoryViewHolder(IntegratedPostItemBinding binding) {
            // The binding's root layout becomes the item view that RecyclerView recycles.
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
