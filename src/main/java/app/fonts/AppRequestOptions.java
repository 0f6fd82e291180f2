package app.fonts;

import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Options subclass whose overrides return this type, so a chain of option calls started here stays
 * an AppRequestOptions.
 */
public final class AppRequestOptions extends RequestOptions {

    @Override
    public final AppRequestOptions a(BaseRequestOptions<?> baseRequestOptions) {
        // Each cast here and below holds only while super returns an AppRequestOptions; any other
        // type throws ClassCastException.
        return (AppRequestOptions) super.a(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    /**
     * Unlike the other overrides, k does not call super. It only sets t and returns this same
     * instance.
     */
    @Override
    public final BaseRequestOptions k() {
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (AppRequestOptions) super.m();
    }

    /**
     * clone and c_5 both delegate to super.c_5, so the two give the same result.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public final BaseRequestOptions c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public final BaseRequestOptions p(int i, int i2) {
        return (AppRequestOptions) super.p(i, i2);
    }

    @Override
    public final BaseRequestOptions q(ColorDrawable colorDrawable) {
        return (AppRequestOptions) super.q(colorDrawable);
    }

    @Override
    public final BaseRequestOptions r(Priority priority) {
        return (AppRequestOptions) super.r(priority);
    }

    @Override
    public final BaseRequestOptions d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions t(Option option, Object obj) {
        return (AppRequestOptions) super.t(option, obj);
    }

    @Override
    public final BaseRequestOptions z() {
        return (AppRequestOptions) super.z();
    }

    @Override
    public final BaseRequestOptions u(ObjectKey objectKey) {
        return (AppRequestOptions) super.u(objectKey);
    }

    @Override
    public final BaseRequestOptions v(float f) {
        return (AppRequestOptions) super.v(f);
    }

    @Override
    public final BaseRequestOptions w() {
        return (AppRequestOptions) super.w();
    }

    @Override
    public final BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }
}
