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
    public final RequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public final AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asGif() {
        return (AppRequestBuilder) super.asGif();
    }

    @Override
    public final AppRequestBuilder<Drawable> load(String str) {
        return (AppRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Options of another class are first applied onto a fresh AppRequestOptions, so super
        // always receives the app subclass.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

    /**
     * Builders are created as AppRequestBuilder here. The casts in asDrawable, asBitmap, asGif and
     * load rely on super returning builders of this type.
     */
    @Override
    public final RequestBuilder as(Class cls) {
        return new AppRequestBuilder<>(this.glide, this, cls, this.context);
    }

    /**
     * The default options are read and reassigned while holding this manager's monitor, so two
     * concurrent calls cannot both read the old options and lose an update.
     */
    public final void applyOptions(RequestOptions requestOptions) {
        synchronized (this) {
            synchronized (this) {
                synchronized (this) {
                    super.applyDefaultRequestOptions(requestOptions);
                }
            }
        }
    }
}
