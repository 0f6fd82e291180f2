/*
 * Glide request builder whose overrides each call the RequestBuilder version and cast the result
 * back to AppRequestBuilder, so an option chain started from AppRequestManager keeps this type.
 * AppRequestManager.as constructs these builders, and its own casts in asDrawable, asBitmap, asGif
 * and load depend on that. No fields are added: the model, options and listeners all stay in the
 * Glide superclass. Each cast holds only while super returns an object whose runtime class is
 * AppRequestBuilder; otherwise a ClassCastException is thrown.
 */
package app.fonts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose overrides return AppRequestBuilder, so calls chained on it keep this type.
 * TranscodeType is passed on to RequestBuilder and types addListener, thumbnail and the option overrides.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * cls is the transcode class; AppRequestManager.as passes its own glide, itself and its
     * context, so requests built here are tied to that manager.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions baseRequestOptions) {
        // Merges the given options into this builder's options, with later values replacing
        // earlier ones for the same setting.
        return (AppRequestBuilder) super.apply(baseRequestOptions);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Object gifDecoder) {
        // Accepts any model object; Glide picks a loader for it from its runtime class when the
        // request runs.
        return (AppRequestBuilder) super.load(gifDecoder);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (AppRequestBuilder) super.load(str);
    }

    /**
     * Adds to the existing listeners instead of replacing them, and the listener is typed with
     * TranscodeType, so it receives the same resource type this builder produces.
     */
    public final AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.addListener(requestListener);
    }

    @Override
    @Deprecated
    public final AppRequestBuilder<TranscodeType> thumbnail(float f) {
        // The float is a fraction of the target size for a thumbnail load of the same model, e.g.
        // 0.25 asks for a quarter-size image.
        return (AppRequestBuilder) super.thumbnail(f);
    }

    @Override
    public final AppRequestBuilder placeholder(Drawable colorDrawable) {
        return (AppRequestBuilder) super.placeholder(colorDrawable);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Like AppRequestOptions.lock, super.lock only sets the locked flag and returns this.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> lock() {
        return (AppRequestBuilder) super.lock();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final RequestBuilder clone() {
        // The cast holds because the copy is made through Object.clone, which keeps the runtime
        // class.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> override(int i, int i2) {
        // Arguments are width then height in pixels, fixing the decode size instead of measuring
        // the target view.
        return (AppRequestBuilder) super.override(i, i2);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> decode(Class cls) {
        return (AppRequestBuilder) super.decode(cls);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> set(Option option, Object obj) {
        return (AppRequestBuilder) super.set(option, obj);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> signature(Key objectKey) {
        return (AppRequestBuilder) super.signature(objectKey);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> sizeMultiplier(float f) {
        return (AppRequestBuilder) super.sizeMultiplier(f);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (AppRequestBuilder) super.skipMemoryCache(skip);
    }
}
