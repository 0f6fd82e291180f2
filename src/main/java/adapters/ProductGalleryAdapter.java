/*
 * Shows a physical product's gallery images. The constructor reads AppConfig and AppText from the
 * SessionManager's root config, and onCreateViewHolder wires the image and loading views by hand.
 * onBindViewHolder shows the loading indicator, loads the item URL through Glide with cache
 * options from config, and hands the holder to GlideImageListener, which hides the indicator and
 * reports failures through this adapter's activity, container and config. Taps go to
 * ProductItemClickHandler, which reads the listener set through setListener.
 */
package adapters;

import com.bumptech.glide.RequestManager;
import databinding.ProductGalleryItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.PhysicalProductActivity;
import ir.almelix.mpapp.activities.PhysicalProductActivity.ProductListenerImpl;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.physicalproducts.PpGalleryItem;

import session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public final class ProductGalleryAdapter extends RecyclerView.Adapter {

    public final List<PpGalleryItem> items;
    public ProductListener listener;
    /**
     * Passed to AppUtils.showError by GlideImageListener when a load fails.
     */
    public final ViewGroup container;
    public final AppCompatActivity activity;
    public final AppConfig appConfig;
    public final AppText appText;

    public ProductGalleryAdapter(SessionManager rootProvider, CoordinatorLayout container, ArrayList<PpGalleryItem> items, PhysicalProductActivity activity) {
        this.items = items;
        this.container = container;
        this.activity = activity;
        // getRootConfig() must not return null here, since its app config and text are read at
        // once.
        RootConfig rootConfig = rootProvider.getRootConfig();
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gallery_item, parent, false);
        // missingId follows the lookup in progress, so the error names the first missing view:
        // image if that is absent, otherwise loading.
        int missingId = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            missingId = R.id.loading;
            AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
            if (loadingView != null) {
                // The layout root must be a LinearLayout for this cast.
                LinearLayout rootLayout = (LinearLayout) view;
                ProductGalleryItemBinding binding = new ProductGalleryItemBinding(rootLayout, imageView, loadingView);
                return new ProductImageViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ProductImageViewHolder viewHolder = (ProductImageViewHolder) holder;
        PpGalleryItem item = this.items.get(position);

        ProductGalleryItemBinding binding = viewHolder.binding;

        binding.loadingView.setIndicator(appConfig.getLoadingModel());
        binding.loadingView.setIndicatorColor(AppUtils.parseColor(appConfig.getLoadingColor()));
        // Shown before each load because the previous image's listener may have hidden the
        // indicator of a recycled holder.
        binding.loadingView.setVisibility(View.VISIBLE);

        RequestManager requestManager = Glide.with(activity);
        // Default options are set before load so that this request uses the configured caching.
        requestManager.setDefaultRequestOptions(AppUtils.cacheRequestOptions(activity, appConfig.getImageCaching()));

        // GlideImageListener is the only code here that hides the indicator again.
        requestManager.load(item.getUrl()).listener(new GlideImageListener(viewHolder))
                .into(binding.imageView);

        // The position is fixed at bind time inside the handler.
        binding.imageView.setOnClickListener(new ProductItemClickHandler(viewHolder, position));

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    /**
     * Takes the concrete ProductListenerImpl, the type that ProductItemClickHandler casts the
     * field back to.
     */
    public final void setListener(ProductListenerImpl listener) {
        this.listener = listener;
    }

    public interface ProductListener {

    }

    public final class ProductImageViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the image listener and the click handler
        final ProductGalleryAdapter adapter = ProductGalleryAdapter.this;
        public final ProductGalleryItemBinding binding;

        public ProductImageViewHolder(ProductGalleryItemBinding itemView) {
            super(itemView.rootView);
            binding = itemView;
        }
    }

}
