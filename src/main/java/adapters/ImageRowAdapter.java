/*
 * Binds homepage image rows into cards in a RecyclerView. Each ImageRow supplies its image,
 * caption and intent type, while the shared HomepageItemsItem sets text and background colours,
 * corner radius, image height and side margins for all cards. Cards whose intent type is empty or
 * "0" lose their foreground, and others get back the foreground saved when the holder was made.
 * Every card gets an ImageRowClick built from its holder and row.
 */
package adapters;

import app.layout.SliderItemBinding;
import app.fonts.FontManager;
import session.SessionManager;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.HomepageItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.homeitems.ImageRow;

import java.util.List;

public final class ImageRowAdapter extends RecyclerView.Adapter{

    public final List<ImageRow> rows;
    public final HomepageItemsItem item;
    public final AppConfig appConfig;
    public final FontManager fontManager;
    public final AppCompatActivity activity;
    public final SessionManager settings;
    public final RootConfig rootConfig;
    public final ViewGroup container;
    public final boolean isRtl;

    public ImageRowAdapter(RootConfig rootConfig, SessionManager settings, LinearLayout container,
                    List<ImageRow> rows, HomepageItemsItem item, AppConfig appConfig,
                    FontManager fontManager, AppCompatActivity activity, boolean isRtl) {
        this.rows = rows;
        this.item = item;
        this.appConfig = appConfig;
        this.fontManager = fontManager;
        this.activity = activity;
        this.rootConfig = rootConfig;
        this.isRtl = isRtl;
        this.container = container;
        this.settings = settings;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ImageRowViewHolder viewHolder =
                (ImageRowViewHolder) holder;

        ImageRow row = rows.get(position);

        // Captions of zero or one character count as absent, and the title view is hidden (shown
        // again for a longer caption, as holders are reused). A null text would throw here.
        if (row.getText().length() < 2){
            viewHolder.binding.titleView.setVisibility(View.GONE);
        }else{
            viewHolder.binding.titleView.setVisibility(View.VISIBLE);
            viewHolder.binding.titleView.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            viewHolder.binding.titleView.setText(row.getText());
            // Caption colours come from the shared item, so every caption in the row looks the
            // same.
            viewHolder.binding.titleView.setTextColor(AppUtils.parseColor(item.getTextColor()));
            viewHolder.binding.titleView.setBackgroundColor(AppUtils.parseColor(item.getBackgroundColor()));
        }

        AppUtils.loadImage(activity, row.getImg(), viewHolder.binding.imageView, appConfig, isRtl);
        viewHolder.binding.cardView.setRadius(AppUtils.dpToPx(item.getRoundCorners()));

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) viewHolder.binding.cardView.getLayoutParams();

        // The height setting goes through resolveHeight before the dp-to-pixel conversion; left
        // and right margins both use the item's margin.
        layoutParams.height = AppUtils.dpToPx(AppUtils.resolveHeight(activity, item.getImgHeight()));
        layoutParams.leftMargin = AppUtils.dpToPx(item.getMargin());
        layoutParams.rightMargin = AppUtils.dpToPx(item.getMargin());

        viewHolder.binding.cardView.setLayoutParams(layoutParams);

        // An intent type of "" or "0" marks a row with no action, so its press foreground is
        // removed; a null intent type throws here.
        if (row.getIntentType().equals("")||row.getIntentType().equals("0")){
            viewHolder.binding.cardView.setForeground(null);
        }else{
            viewHolder.binding.cardView.setForeground(viewHolder.defaultForeground);
        }

        // The click listener is set even for rows without an action.
        viewHolder.binding.cardView.setOnClickListener(new ImageRowClick(viewHolder, row));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent passed to onCreateViewHolder is cast to RecyclerView.
        SliderItemBinding binding = SliderItemBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        return new ImageRowViewHolder(binding);
    }

    public final class ImageRowViewHolder extends RecyclerView.ViewHolder{
        public final SliderItemBinding binding;
        // Adapter that created this holder; read by ImageRowClick
        public final ImageRowAdapter owner = ImageRowAdapter.this;
        /**
         * Foreground drawable as inflated, saved before any bind clears it, so that rows with an
         * action can get it back.
         */
        private final Drawable defaultForeground;
        public ImageRowViewHolder(@NonNull SliderItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
            this.defaultForeground = binding.cardView.getForeground();
        }
    }

}
