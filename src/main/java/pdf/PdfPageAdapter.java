package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import ir.almelix.mpapp.libraries.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * Pages of a PDF file for a ViewPager: each page is drawn once by Android's PdfRenderer at the
 * screen's width and kept in bitmapCache. The owner closes renderer and recycles the cache when
 * it is done (PDFViewActivity.onDestroy). A file that cannot be opened gives no pages.
 */
public final class PdfPageAdapter extends PagerAdapter {

    public final Context context;
    public PdfRenderer renderer;
    public BitmapCache bitmapCache;

    public PdfPageAdapter(Context context, String path) {
        this.context = context;
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            AppUtils.closeQuietly(descriptor);
            renderer = null;
        }
        bitmapCache = new BitmapCache(getPageCount());
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(pageBitmap(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The page drawn on white at the screen's width, from the cache when already drawn. */
    private Bitmap pageBitmap(int position) {
        Bitmap bitmap = bitmapCache.bitmaps[position];
        if (bitmap != null) {
            return bitmap;
        }
        PdfRenderer.Page page = renderer.openPage(position);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = page.getWidth() > 0 ? width * page.getHeight() / page.getWidth() : width;
        bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        bitmapCache.bitmaps[position] = bitmap;
        return bitmap;
    }
}
