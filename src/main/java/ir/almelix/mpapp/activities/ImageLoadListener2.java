package ir.almelix.mpapp.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class ImageLoadListener2 implements RequestListener<Drawable> {
    public final MainActivity mainActivity;

    public ImageLoadListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean d(Drawable resource) {
        mainActivity.binding.splash.splashImage.setVisibility(View.VISIBLE);
        mainActivity.showSplash(true);
        return false;
    }

    @Override
    public final boolean a(GlideException e) {
        mainActivity.binding.splash.splashImage.setVisibility(View.VISIBLE);
        mainActivity.showSplash(false);
        return false;
    }
}
