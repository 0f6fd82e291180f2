// Stand-in for the pinch-to-zoom helper library (not served by any registry): the context a zoom runs in.
package zoom;

import android.content.Context;

/** The screen a zoomed view belongs to. */
public final class ZoomContext {
    public final Context context;

    public ZoomContext(Context context) {
        this.context = context;
    }
}
