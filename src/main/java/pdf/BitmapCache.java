package pdf;

import android.graphics.Bitmap;

/**
 * The rendered pages of one PDF, by page index. A slot stays null until its page is shown.
 */
public final class BitmapCache {

    /** Number of slots, the document's page count. */
    public int count;
    public Bitmap[] bitmaps;

    public BitmapCache(int count) {
        this.count = count;
        this.bitmaps = new Bitmap[count];
    }
}
