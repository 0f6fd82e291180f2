/*
 * Glide listener for the categories screen's image. When loading ends either way, it hides the
 * image progress. On failure it also paints the image container with the configured category
 * background color, so the area is not left empty. Both methods return false, which lets Glide
 * carry on with its normal handling of the target, such as setting the drawable or the error
 * placeholder.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.libraries.AppUtils;

public final class CategoryImageLoadListener implements RequestListener<Drawable> {

    public final CategoriesActivity activity;

    public CategoryImageLoadListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        CategoriesActivity a = activity;
        a.binding.imageProgress.setVisibility(View.GONE);
        a.binding.imageContainer.setBackgroundColor(AppUtils.getConfigColor(a.appConfig, a.activityContext, a.darkTheme, a.appConfig.getCategoryBackgroundColor(), 4));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.binding.imageProgress.setVisibility(View.GONE);
        return false;
    }
}
