package app.fonts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates AppRequestBuilder instances and stores its options as
 * AppRequestOptions.
 */
public final class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode,
                             Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public final RequestBuilder f() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public final AppRequestBuilder<Bitmap> d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public final RequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final AppRequestBuilder<Drawable> n(String str) {
        return (AppRequestBuilder) super.n(str);
    }

    @Override
    public final void q(RequestOptions requestOptions) {
        // Options of another class are first applied onto a fresh AppRequestOptions, so super
        // always receives the app subclass.
        if (requestOptions instanceof AppRequestOptions) {
            super.q(requestOptions);
        } else {
            super.q(new AppRequestOptions().a(requestOptions));
        }
    }

    /**
     * Builders are created as AppRequestBuilder here. The casts in f, d, m and n rely on super
     * returning builders of this type.
     */
    @Override
    public final RequestBuilder a(Class cls) {
        return new AppRequestBuilder<>(this.a, this, cls, this.b);
    }

    /**
     * j is read and reassigned while holding this manager's monitor, so two concurrent calls
     * cannot both read the old j and lose an update.
     */
    public final void applyOptions(RequestOptions requestOptions) {
        synchronized (this) {
            synchronized (this) {
                synchronized (this) {
                    this.j = this.j.a(requestOptions);
                }
            }
        }
    }
}
