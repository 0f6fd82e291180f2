/*
 * Supplies grid cells for a list of ImageRow entries, each showing the row's image in a rounded
 * card and, when its text is long enough, a styled caption. getView inflates and binds a cell only
 * when no recycled view is passed in, and stores the binding as the view's tag so later calls
 * reuse it. Settings shared by all cells (HomepageItemsItem, AppConfig, FontManager, style,
 * showText) come from the constructor. A click on a card goes through a debounced listener to the
 * ItemClickListener given to setListener, along with the cell's position.
 */
package adapters;

import app.layout.CardImageTextBinding;
import app.fonts.FontManager;
import app.widget.DebouncedClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.HomepageItemsItem;
import ir.almelix.mpapp.models.homeitems.ImageRow;

import java.util.List;

public final class HomeGridAdapter extends BaseAdapter {

    public final Context context;
    public final List<ImageRow> images;
    public final HomepageItemsItem item;
    public final boolean showText;
    public final FontManager fontLoader;
    public final int style;
    public final AppConfig appConfig;
    /**
     * Read when a click fires, not when the cell is bound, so a listener set after binding still
     * gets clicks; while it is null, clicks do nothing.
     */
    public ItemClickListener listener;
    /**
     * Reassigned on every getView call, so it describes only the cell being bound during that
     * call.
     */
    public CardImageTextBinding binding;

    public HomeGridAdapter(int style, AppCompatActivity context, List<ImageRow> images, boolean showText,
                           HomepageItemsItem item, FontManager fontLoader, AppConfig appConfig) {
        this.context = context;
        this.images = images;
        this.showText = showText;
        this.item = item;
        this.fontLoader = fontLoader;
        this.appConfig = appConfig;
        this.style = style;
    }

    public void setListener(ItemClickListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed and every id is 0, so a cell can be identified only by its
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ImageRow img = images.get(position);

        // Inflation and lookups run only for a fresh cell; missingId follows the id being looked
        // up so the exception below names the first view that is absent.
        if (view == null) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.home_item_grid_item, parent, false);
            int missingId = R.id.card;
            CardView cardView = (CardView) ViewBindings.findChildViewById(itemView, R.id.card);
            if (cardView != null) {
                missingId = R.id.img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img);
                if (imageView != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    LinearLayout layout = (LinearLayout) itemView;
                    missingId = androidx.core.R.id.text;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(itemView, androidx.core.R.id.text);
                    if (titleView != null) {
                        binding = new CardImageTextBinding(layout, cardView, imageView, titleView);
                        layout.setTag(binding);
                        view = layout;
                    }
                }
            }
            // view is still null here only if one of the three lookups returned null.
            if (view == null) {
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // A recycled cell is bound through its own binding, not the one made last.
        binding = (CardImageTextBinding) view.getTag();

        // Captions shorter than two characters are hidden: "A" hides the caption, "AB" shows it.
        // Visibility is set in both branches because a recycled cell may carry the other state.
        // getText() must not return null.
        if (img.getText().length() < 2) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setVisibility(View.VISIBLE);
            // Style 1 passes true to applyFont; any other style passes false.
            if (style == 1) {
                EnvironmentFont.applyFont(appConfig, fontLoader, true, binding.titleView);
            } else {
                EnvironmentFont.applyFont(appConfig, fontLoader, false, binding.titleView);
            }
            binding.titleView.setText(img.getText());
            binding.titleView.setTextColor(AppUtils.getColor(5, context, item.getTextColor(), showText));
        }
        binding.cardView.setRadius(AppUtils.toPixels(item.getRoundCorners()));
        AppUtils.loadImage(context, img.getImg(), binding.imageView, appConfig, showText);
        // The listener is replaced on every bind, so a recycled card reports its new position, not
        // the one it had before.
        final CardView clickedCard = binding.cardView;
        clickedCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                if (listener != null) {
                    listener.onItemClick(clickedCard, position);
                }
            }
        });
        return view;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
