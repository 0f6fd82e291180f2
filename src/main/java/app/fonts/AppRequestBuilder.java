package app.fonts;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Request builder whose overrides return AppRequestBuilder, so calls chained on it keep this type.
 * TranscodeType is used only to type A and M.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder {
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder B_2(BaseRequestOptions baseRequestOptions) {
        return (AppRequestBuilder) super.B_2(baseRequestOptions);
    }

    @Override
    public final RequestBuilder D_2() {
        return (AppRequestBuilder) super.D_2();
    }

    @Override
    public final RequestBuilder H(Uri uri) {
        return (AppRequestBuilder) K(uri);
    }

    @Override
    public final RequestBuilder I(GifDecoder gifDecoder) {
        return (AppRequestBuilder) K(gifDecoder);
    }

    @Override
    public final RequestBuilder J(String str) {
        return (AppRequestBuilder) K(str);
    }

    /**
     * Typed wrapper, so a listener for TranscodeType chains without a raw cast at the call site.
     */
    public final AppRequestBuilder<TranscodeType> A(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.A(requestListener);
    }

    @Override
    @Deprecated
    public final AppRequestBuilder<TranscodeType> M(float f) {
        return (AppRequestBuilder) super.M(f);
    }

    @Override
    public final AppRequestBuilder q(ColorDrawable colorDrawable) {
        return (AppRequestBuilder) super.q(colorDrawable);
    }

    /**
     * a goes through B_2, the same path as the B_2 override above.
     */
    @Override
    public final BaseRequestOptions a(BaseRequestOptions baseRequestOptions) {
        return (AppRequestBuilder) super.B_2(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions n() {
        return (AppRequestBuilder) super.n();
    }

    /**
     * Like AppRequestOptions.k, this sets t and returns this without calling super.
     */
    @Override
    public final BaseRequestOptions k() {
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (AppRequestBuilder) super.m();
    }

    /**
     * clone and c_5 both delegate to D_2, matching the D_2 override.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (AppRequestBuilder) super.D_2();
    }

    @Override
    public final BaseRequestOptions c_5() {
        return (AppRequestBuilder) super.D_2();
    }

    /**
     * Each cast from here on needs super to return this builder; any other type throws
     * ClassCastException.
     */
    @Override
    public final BaseRequestOptions p(int i, int i2) {
        return (AppRequestBuilder) super.p(i, i2);
    }

    @Override
    public final BaseRequestOptions r(Priority priority) {
        return (AppRequestBuilder) super.r(priority);
    }

    @Override
    public final BaseRequestOptions d(Class cls) {
        return (AppRequestBuilder) super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions t(Option option, Object obj) {
        return (AppRequestBuilder) super.t(option, obj);
    }

    @Override
    public final BaseRequestOptions z() {
        return (AppRequestBuilder) super.z();
    }

    @Override
    public final BaseRequestOptions u(ObjectKey objectKey) {
        return (AppRequestBuilder) super.u(objectKey);
    }

    @Override
    public final BaseRequestOptions v(float f) {
        return (AppRequestBuilder) super.v(f);
    }

    @Override
    public final BaseRequestOptions w() {
        return (AppRequestBuilder) super.w();
    }
}
