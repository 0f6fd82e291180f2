/*
 * Glide listener for MainActivity's image holder: a failed load swaps the image view for the
 * placeholder, and a successful load leaves both views unchanged.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {

    public final MainActivity activity;

    public ImageLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.binding.imageHolder.image.setVisibility(View.GONE);
        activity.binding.imageHolder.placeholder.setVisibility(View.VISIBLE);
        // Returning false lets Glide carry on with its normal failure handling, such as applying
        // any error drawable to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }
}
