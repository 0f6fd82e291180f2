/*
 * Starts sharing the current gallery image. The share icon is replaced by a progress view and the
 * share button is disabled, so no second share can start while the image loads. Glide then loads
 * the image at startPosition as a bitmap into a ShareImageTarget made from this action.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.widget.DebouncedClickListener;

public final class GalleryImageLoadAction extends DebouncedClickListener {

    public final GalleryShowActivity activity;

    public GalleryImageLoadAction(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        GalleryShowActivity a = activity;
        a.binding.shareIcon.setVisibility(View.GONE);
        a.binding.shareProgress.setVisibility(View.VISIBLE);
        a.binding.shareButton.setEnabled(false);

        GalleryShowActivity selfActivity = a.selfActivity;
        RequestBuilder<Bitmap> builder = Glide.with(selfActivity)
                .asBitmap()
                .load(a.images.get(a.startPosition));

        ShareImageTarget target = new ShareImageTarget(this);
        builder.into(target);
    }
}
