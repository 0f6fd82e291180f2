/* Stand-in for the BigImageView big-image viewer library (not served): a zoomable image loaded through its image loader. */
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.locator.ServiceLocator;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * A FrameLayout holding one pinch-to-zoom ImageView (imagezoom's ImageViewTouch). The image is
 * loaded by the loader set up at start in ServiceLocator; the failure image shows when it cannot be.
 */
public class BigImageView extends FrameLayout {

    private final ImageViewTouch imageView;
    private Drawable failureImage;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageViewTouch(context, null);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFailureImage(Drawable failureImage) {
        this.failureImage = failureImage;
    }

    public void showImage(Uri uri) {
        ServiceLocator.instance.imageLoader.load(uri, imageView, failureImage);
    }
}
