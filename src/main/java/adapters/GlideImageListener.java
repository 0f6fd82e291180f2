/*
 * Glide callback for one product gallery cell. On both success and failure it hides the cell's
 * loading indicator. On failure it also shows the configured can't-load-image text through
 * AppUtils.showError, using the owning adapter's config, activity and container.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.libraries.AppUtils;

public final class GlideImageListener implements RequestListener<Drawable> {
    public final ProductGalleryAdapter.ProductImageViewHolder holder;

    public GlideImageListener(ProductGalleryAdapter.ProductImageViewHolder holder) {
        this.holder = holder;
    }

    @Override public final boolean onResourceReady(Drawable result, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.binding.loadingView.setVisibility(View.GONE);
        // Returning false lets Glide go on to deliver the drawable to the target as usual.
        return false;
    }

    @Override public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.binding.loadingView.setVisibility(View.GONE);

        AppUtils.showError(holder.adapter.appConfig, holder.adapter.activity, holder.adapter.container, holder.adapter.appText.getErrorCantLoadImage());
        // Returning false keeps Glide's default failure handling, such as an error drawable, in
        // place.
        return false;
    }
}
