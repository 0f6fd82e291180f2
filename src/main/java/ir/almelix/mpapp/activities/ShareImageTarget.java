package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.almelix.mpapp.libraries.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Glide target that saves the loaded bitmap to a PNG in the cache directory, then opens a share
 * chooser for it.
 */
public final class ShareImageTarget extends CustomTarget<Bitmap> {
    public final GalleryImageLoadAction holder;

    public ShareImageTarget(GalleryImageLoadAction holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, holder.activity.appText.getShare());
        Uri link;

        // save bitmap to cache directory
        //noinspection resource
        File cachePath = new File(holder.activity.selfActivity.getCacheDir(), UUID.randomUUID().toString() + ".png");

        // Every share writes a new file with a random name, and nothing here deletes it. If the
        // write throws, the trace is printed and the load is treated as failed.
        try (FileOutputStream stream = new FileOutputStream(cachePath)) {
            // PNG is lossless, so the quality value 100 has no effect.
            resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
            onLoadFailed(null);
            return;
        }
        // The authority must match a FileProvider declared with a path that covers the cache
        // directory. Otherwise getUriForFile throws.
        link = FileProvider.getUriForFile(holder.activity.contextActivity, "eferdowsi.app.provider", cachePath);

        // The share button's normal state is restored before the chooser opens.
        holder.activity.binding.shareIcon.setVisibility(View.VISIBLE);
        holder.activity.binding.shareLoading.setVisibility(View.GONE);
        holder.activity.binding.shareButton.setEnabled(true);

        share.putExtra(Intent.EXTRA_STREAM, link);
        share.setType("image/*");

        holder.activity.startActivity(Intent.createChooser(share, holder.activity.appText.getShare()));
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load resets the share controls the same way as success, then shows the error
        // text.
        holder.activity.binding.shareIcon.setVisibility(View.VISIBLE);
        holder.activity.binding.shareLoading.setVisibility(View.GONE);
        holder.activity.binding.shareButton.setEnabled(true);

        AppUtils.showError(holder.activity.appConfig, holder.activity.selfActivity, holder.activity.binding.rootLayout, holder.activity.appText.getError());
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable errorDrawable) {
        // A cleared load resets the share controls the same way as success.
        holder.activity.binding.shareIcon.setVisibility(View.VISIBLE);
        holder.activity.binding.shareLoading.setVisibility(View.GONE);
        holder.activity.binding.shareButton.setEnabled(true);
    }
}
