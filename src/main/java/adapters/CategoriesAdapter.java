/*
 * Renders category entries as cards in a RecyclerView, reusing a post-card layout whose post-only
 * parts (pro tag, view and like counts, date, prices, label row) are hidden on every bind.
 * Per-item text and images come from the categories list, while the single category object
 * supplies layout settings shared by all cards (list type, corner radii, margins, image height).
 * AppConfig supplies colours, the arrow icon and divider switches. List type 1 lays each card out
 * as a horizontal row and list type 2 as a vertical grid cell, which also changes padding and
 * divider placement. Each card gets a CategoryClickAction2 that reaches this adapter's listener
 * through its view holder.
 */
package adapters;

import app.layout.IntegratedPostItemBinding;
import app.fonts.FontManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.CategoriesItem;

import java.util.ArrayList;
import java.util.List;

public final class CategoriesAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount reads this list directly, so it must be non-null; the constructor stores the
     * caller's list itself.
     */
    public List<CategoriesItem> categories = null;
    /**
     * Shared layout settings for every card, not the entry being bound; per-entry data is read
     * from categories at the bound position.
     */
    public final CategoriesItem category;

    public final Context context;
    public final boolean isRtl;
    public final AppConfig appConfig;
    public final FontManager fontManager;
    /**
     * Column count used only by the grid divider logic; a zero here with grid dividers on makes
     * the modulo below throw ArithmeticException.
     */
    public final int spanCount;
    public interface CategoriesCallback{}
    /**
     * Null until set from outside; while null, card clicks do nothing. CategoryClickAction2 casts
     * it to CategoriesFragmentListener.
     */
    public CategoriesCallback listener;

    public CategoriesAdapter(ArrayList<CategoriesItem> categories, FragmentActivity activity, AppConfig appConfig,
                      FontManager fontManager, boolean isRtl, CategoriesItem category, int spanCount) {
        this.categories = categories;
        this.context = activity;
        this.isRtl = isRtl;
        this.appConfig = appConfig;
        this.category = category;
        this.fontManager = fontManager;
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Sets every view that changes between entries on each call, because holders are reused and
     * would otherwise keep a previous entry's state.
     */
    private void bindCategory(@NonNull CategoryViewHolder viewHolder, int position) {

        IntegratedPostItemBinding binding = viewHolder.binding;
        binding.proTagBackground.setVisibility(View.GONE);

        int boxColor = AppUtils.resolveBoxColor(appConfig, context, isRtl, appConfig.getInlistBoxBackgroundColor(), 5);

        binding.cardView.setCardBackgroundColor(boxColor);
        binding.cardView.setRadius(AppUtils.dpToPx(category.getBoxCornerRadius()));
        binding.cardImageView.setRadius(AppUtils.dpToPx(category.getImgCornerRadius()));
        binding.labelRow.setVisibility(View.GONE);
        binding.viewsIcon.setVisibility(View.GONE);
        binding.viewsText.setVisibility(View.GONE);
        binding.likesIcon.setVisibility(View.GONE);
        binding.likesText.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);
        binding.pricesRow.setVisibility(View.GONE);

        // The arrow is shown only when the config string is exactly "1"; a null value throws here.
        if (appConfig.getInlistCategoryArrowActive().equals("1")){
            binding.arrowIcon.setVisibility(View.VISIBLE);
            binding.arrowIcon.setIcon(AppUtils.iconFromCode(appConfig.getInlistCategoryArrowIconCode()));
            binding.arrowIcon.setColorFilter(AppUtils.textColor(4, context, appConfig.getInlistCategoryArrowColor(), isRtl), PorterDuff.Mode.SRC_IN);
        }else{
            binding.arrowIcon.setVisibility(View.GONE);
        }


        String image_link = categories.get(position).getImage();
        // Links shorter than two characters count as no image, and both the image and its card are
        // hidden. A null link throws.
        if (image_link.length() < 2){
            binding.imageView.setVisibility(View.GONE);
            binding.cardImageView.setVisibility(View.GONE);
        }else{
            binding.imageView.setVisibility(View.VISIBLE);
            binding.cardImageView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, image_link, binding.imageView, appConfig, isRtl);
        }

        int imageMargin = AppUtils.dpToPx(category.getImageMargin());
        LinearLayout.LayoutParams imageCardParam = (LinearLayout.LayoutParams) binding.cardImageView.getLayoutParams();
        FrameLayout.LayoutParams imageConstraintParam = (FrameLayout.LayoutParams) binding.imageConstraint.getLayoutParams();

        // Grid cells (type 2) stack image over text, so the image gets start, end and top margins;
        // other types sit side by side and get start, top and bottom margins.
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

        // Row mode uses a fixed image height, defaulting to 60 dp when the setting is 0, with
        // width following content; other types stretch to full width and let height follow the
        // image.
        if (category.getListType() == 1) {

            if (category.getListImgHeight() == 0) {
                imageCardParam.height = AppUtils.dpToPx(60);
            } else {
                imageCardParam.height = AppUtils.dpToPx(category.getListImgHeight());
            }

            imageCardParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageConstraintParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        } else {
            imageCardParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageConstraintParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageCardParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageConstraintParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Layout params are written back so the margin and size changes take effect.
        binding.cardImageView.setLayoutParams(imageCardParam);
        binding.imageConstraint.setLayoutParams(imageConstraintParam);

        // Margins of 0 or 1 leave padding unchanged. In grid mode each side gets half, so two
        // neighbouring cells add up to one full margin; rows keep the full value left and right.
        // With a padding of 15 px, paddingHalf is 7 by integer division.
        if (category.getBoxMargin() > 1) {
            int padding = AppUtils.dpToPx(category.getBoxMargin());
            int paddingHalf = padding / 2;
            if (category.getListType() == 2) {
                binding.contentRoot.setPadding(paddingHalf, paddingHalf, paddingHalf, paddingHalf);
            } else {
                binding.contentRoot.setPadding(padding, paddingHalf, padding, paddingHalf);
            }
        }

        String title = categories.get(position).getTitle();
        binding.titleText.setText(title);
        binding.titleText.setTextColor(AppUtils.textColor(5, context, appConfig.getInlistTitleTextColor(), isRtl));
        binding.titleText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        binding.titleText.setMaxLines(AppUtils.clampMaxLines(1, appConfig.getInlistTitleMaxLines()));

        String description = categories.get(position).getSummary();
        // Same two-character rule as the image link: shorter summaries hide the description view.
        if (description.length() < 2){
            binding.descriptionText.setVisibility(View.GONE);
        }else{
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(description);
            binding.descriptionText.setTextColor(AppUtils.textColor(3, context, appConfig.getInlistDescTextColor(), isRtl));
            binding.descriptionText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.descriptionText.setMaxLines(AppUtils.clampMaxLines(1, appConfig.getInlistDescriptionMaxLine()));
        }

        // Both dividers start hidden, so only the cases below turn them on.
        binding.dividerVertical.setVisibility(View.GONE);
        binding.dividerHorizontal.setVisibility(View.GONE);
        if (appConfig.getListsAndGridsDivider().equals("1")){

            // In row mode, every card except the last gets a bottom divider; with 5 entries,
            // positions 0 to 3 show it.
            if (category.getListType() == 1){
                if (position + 1  < getItemCount()){
                    binding.dividerVertical.setVisibility(View.VISIBLE); // bottom separators
                }
            }
            else if (category.getListType()==2){
                // With spanCount 3 and 7 entries: position 2 gives nextItem 3 and 3 % 3 == 0, so
                // the last column has no right divider. Position 3 gives 7 - 4 = 3 >= 3, so it
                // gets a bottom divider because position 6 lies below it. Position 4 gives 7 - 5 =
                // 2, so it gets none.
                int nextItem = position + 1;
                int spanCount = this.spanCount;

                if (nextItem % spanCount != 0){
                    binding.dividerHorizontal.setVisibility(View.VISIBLE); //right separators
                }

                if ((getItemCount() - nextItem) >= spanCount){
                    binding.dividerVertical.setVisibility(View.VISIBLE); // bottom separators
                }

                // The last entry never has a right divider, even when its row is not full.
                if (getItemCount() == nextItem){
                    binding.dividerHorizontal.setVisibility(View.GONE);
                }

            }
        }

        // A new listener is made on each bind, capturing the position as it is at bind time.
        binding.cardView.setOnClickListener(new CategoryClickAction2(viewHolder, position));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only CategoryViewHolder instances are created by onCreateViewHolder, so this cast holds.
        CategoryViewHolder categoryViewHolder =
                (CategoryViewHolder) holder;
        bindCategory(categoryViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new CategoryViewHolder(binding);
    }

    /**
     * Carries the binding, and through adapter gives the click action access to listener.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder{
        public final IntegratedPostItemBinding binding;
        // owning adapter, read by the click action
        final CategoriesAdapter adapter = CategoriesAdapter.this;

        public CategoryViewHolder(@NonNull IntegratedPostItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

}
