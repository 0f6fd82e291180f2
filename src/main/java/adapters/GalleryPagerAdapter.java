package adapters;

import app.layout.GalleryItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import eferdowsi.app.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that shows one zoomable image per URL in imageUrls.
 */
public final class GalleryPagerAdapter extends PagerAdapter {
    public PageListener listener;
    public final Context context;
    public GalleryItemBinding binding;
    public List<String> imageUrls = new ArrayList();

    public GalleryPagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    // page count
    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    // whether the page view belongs to the given page object
    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The page object returned by instantiateItem() is the page's root view itself, so identity comparison
        // is enough.
        return view == obj;
    }

    // creates the page for the given position and adds it to the container
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be wrapped in a binding before it is
        // added to the container below.
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_pager_item, container, false);
        ImageViewTouch imageView = (ImageViewTouch) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.image_view);
            // Fails fast with the resource name of the missing image view.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Overwritten on every page creation, so this field refers only to the most recently
        // created page.
        binding = new GalleryItemBinding((FrameLayout) view, imageView);
        Glide.with(context).load(imageUrls.get(position)).thumbnail(0.15f).into(binding.imageView);
        binding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_WIDTH);
        binding.imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
            }
        });
        // The root view is both added here and returned, which is what lets isViewFromObject() and destroyItem() work with
        // plain View identity.
        container.addView(binding.root);
        return binding.root;
    }

    // removes the page from the container
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface PageListener {

    }
}
