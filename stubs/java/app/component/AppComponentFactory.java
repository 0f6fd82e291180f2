/* Stand-in for the big-image viewer library (BigImageView): its image loader, over Glide. */
package app.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class AppComponentFactory {

    public final Context context;

    public AppComponentFactory(Context context) {
        this.context = context;
    }

    public void load(Uri uri, ImageView view, Drawable failure) {
        Glide.with(context).load(uri).error(failure).into(view);
    }
}
