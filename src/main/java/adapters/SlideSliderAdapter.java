/*
 * Binds image-slider slides into cards. Each bind sets or hides the caption, loads the slide
 * image, sizes the card from ImageSliderVal and sets its foreground according to whether the slide
 * has an intent. Caption style and card geometry come from sliderVal; the font and image settings
 * come from the root config's AppConfig. textSize and cacheImages come from the caller, and a tap
 * passes the Slide object itself, not its position, to SlideClickAction.
 */
package adapters;

import app.fonts.FontManager;
import app.layout.SliderItemBinding;

import session.SessionManager;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

public final class SlideSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppCompatActivity activity;
    public final List<Slide> slides;
    public final ImageSliderVal sliderVal;
    public final FontManager typefaceProvider;
    public final boolean cacheImages;
    public final AppConfig appConfig;
    public final ViewGroup container;
    public final int textSize;
    public final SessionManager rootProvider;
    public final RootConfig rootConfig;


    public SlideSliderAdapter(SessionManager rootProvider, RootConfig rootConfig, ViewGroup container, int textSize, List<Slide> slides, ImageSliderVal sliderVal, FontManager typefaceProvider, AppCompatActivity activity, boolean cacheImages) {
        this.slides = slides;
        this.container = container;
        this.sliderVal = sliderVal;
        this.typefaceProvider = typefaceProvider;
        this.activity = activity;
        this.cacheImages = cacheImages;
        this.textSize = textSize;
        this.rootProvider = rootProvider;
        this.rootConfig = rootConfig;
        // AppConfig is taken from the rootConfig argument, so that argument must not be null.
        this.appConfig = this.rootConfig.getAppConfig();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cast to RecyclerView, so this adapter only works when the RecyclerView
        // itself is the parent.
        SliderItemBinding binding = SliderItemBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        return new SlideViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SlideViewHolder viewHolder = (SlideViewHolder) holder;
        final SliderItemBinding binding = viewHolder.binding;
        Slide slide = slides.get(position);

        // Captions shorter than two characters, such as "" or "A", hide the title view.
        if (slide.getText().length() < 2) {

            binding.titleView.setVisibility(View.GONE);

        } else {

            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.titleView.setText(slide.getText());
            binding.titleView.setTextColor(AppUtils.parseColor(sliderVal.getTextColor()));
            binding.titleView.setBackgroundColor(AppUtils.parseColor(sliderVal.getTextBackgroundColor()));
            // textSize is treated as dp.
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        }

        // cacheImages is passed straight to AppUtils.loadImage for this slide.
        AppUtils.loadImage(activity, slide.getImg(), binding.imageView, appConfig, cacheImages);

        // The radius, margins and height from sliderVal are dp values converted to px.
        binding.cardView.setRadius(AppUtils.dpToPx(sliderVal.getRadius()));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cardView.getLayoutParams();
        // The configured height goes through scaleHeight with the activity before the dp-to-px
        // conversion.
        params.height = AppUtils.dpToPx(AppUtils.scaleHeight(activity, sliderVal.getHeight()));
        // The left and right margins take the same value; the top and bottom margins are left as
        // inflated.
        params.leftMargin = AppUtils.dpToPx(sliderVal.getMargin());
        params.rightMargin = AppUtils.dpToPx(sliderVal.getMargin());
        binding.cardView.setLayoutParams(params);

        // Both "" and "0" mean no intent, so such slides lose the foreground. The else branch
        // restores the saved foreground because an earlier slide may have removed it from a
        // recycled holder.
        if (slide.getIntentType().equals("") || slide.getIntentType().equals("0")) {

            binding.cardView.setForeground(null);

        } else {

            binding.cardView.setForeground(viewHolder.defaultForeground);

        }

        // The handler gets the holder and the Slide object, so a tap acts on the slide bound here.
        binding.cardView.setOnClickListener(new SlideClickAction(viewHolder, slide));

    }


    @Override
    public final int getItemCount() {
        return slides.size();
    }

    public final class SlideViewHolder extends RecyclerView.ViewHolder {
        public final SliderItemBinding binding;
        /** The adapter whose slide this holder shows (read by SlideClickAction). */
        public final SlideSliderAdapter adapter = SlideSliderAdapter.this;
        /** The card's foreground as inflated, put back for slides that have an intent. */
        private final Drawable defaultForeground;

        public SlideViewHolder(SliderItemBinding itemView) {
            super(itemView.rootLayout);
            binding = itemView;
            // Read at creation, before any bind can set the foreground to null.
            defaultForeground = itemView.cardView.getForeground();
        }

    }
}
