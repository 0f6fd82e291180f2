/*
 * Glide listener for the splash image. On success and on failure alike it makes the splash image
 * view visible and calls showSplash, passing true when the image loaded and false when it failed.
 * Both methods return false, so Glide still delivers the resource or error drawable to the target
 * itself.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener2 implements RequestListener<Drawable> {
    public final MainActivity mainActivity;

    public ImageLoadListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        mainActivity.binding.splash.splashImage.setVisibility(View.VISIBLE);
        mainActivity.showSplash(true);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        mainActivity.binding.splash.splashImage.setVisibility(View.VISIBLE);
        mainActivity.showSplash(false);
        return false;
    }
}
