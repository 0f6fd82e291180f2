/*
 * Glide request options subclass with no fields of its own: every override calls the
 * RequestOptions version and casts the result to AppRequestOptions, so chained calls keep the
 * subtype. AppRequestManager.setRequestOptions copies any other RequestOptions into a fresh
 * instance through apply, so the manager's default options end up as this type.
 */
package app.fonts;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    @Override
    public final AppRequestOptions apply(BaseRequestOptions<?> baseRequestOptions) {
        // Copies each setting present in the argument onto this object and returns it, which is
        // how AppRequestManager converts plain RequestOptions.
        return (AppRequestOptions) super.apply(baseRequestOptions);
    }

    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    /**
     * super.lock only sets the locked flag and returns this same instance.
     */
    @Override
    public final AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is still an AppRequestOptions and the
        // cast succeeds.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions override(int i, int i2) {
        // Width then height in pixels for the decoded image.
        return (AppRequestOptions) super.override(i, i2);
    }

    @Override
    public final AppRequestOptions placeholder(Drawable colorDrawable) {
        return (AppRequestOptions) super.placeholder(colorDrawable);
    }

    @Override
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public final AppRequestOptions decode(Class cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final AppRequestOptions set(Option option, Object obj) {
        return (AppRequestOptions) super.set(option, obj);
    }

    @Override
    public final AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public final AppRequestOptions signature(Key objectKey) {
        return (AppRequestOptions) super.signature(objectKey);
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float f) {
        // Glide accepts only multipliers from 0 to 1; e.g. 0.5 with a 200 by 100 target decodes at
        // 100 by 50.
        return (AppRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final AppRequestOptions autoClone() {
        // Locks the options so that a later change works on a clone; that clone keeps this class,
        // which keeps the casts in the other overrides valid.
        return (AppRequestOptions) super.autoClone();
    }
}
