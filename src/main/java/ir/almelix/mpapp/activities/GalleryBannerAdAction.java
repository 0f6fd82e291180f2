/*
 * On a debounced click on the gallery banner, builds an IntentLauncher from the activity's banner
 * layout, the activity itself, its session manager and its root config. It then launches it with
 * the code "120" and the image entry at startPosition. startPosition must be a valid index into
 * images, or get throws.
 */
package ir.almelix.mpapp.activities;

import android.widget.FrameLayout;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import app.widget.DebouncedClickListener;

public final class GalleryBannerAdAction extends DebouncedClickListener {

    public final GalleryShowActivity activity;

    public GalleryBannerAdAction(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        GalleryShowActivity a = activity;
        RootConfig rootConfig = a.rootConfig;
        SessionManager configRepository = a.configRepository;
        GalleryShowActivity galleryShowActivity = a.selfActivity;
        FrameLayout bannerLayout = a.binding.bannerLayout;
        new IntentLauncher(bannerLayout, galleryShowActivity, configRepository, rootConfig).launch("120", a.images.get(a.startPosition));
    }
}
