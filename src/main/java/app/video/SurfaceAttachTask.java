/*
 * Runs as one step: the old pair is read from g and h before they are overwritten, so it can still
 * be released at the end.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

/** Wraps a new texture in a surface, hands it to the view's listeners and releases the previous pair. */
public final class SurfaceAttachTask implements Runnable {
    public final SphericalGLSurfaceView view;
    public final SurfaceTexture texture;

    public SurfaceAttachTask(SphericalGLSurfaceView view, SurfaceTexture texture) {
        this.view = view;
        this.texture = texture;
    }

    @Override
    public void run() {
        SurfaceTexture oldTexture = view.g;
        Surface oldSurface = view.h;

        Surface newSurface = new Surface(texture);
        view.g = texture;
        view.h = newSurface;

        // Every listener receives the new surface before the old texture and surface are released.
        for (SphericalGLSurfaceView.b_2 listener : view.a) {
            listener.y(newSurface);
        }

        // Either old value may be null, as on the first attach or after SurfaceReleaseTask has
        // cleared the fields.
        if (oldTexture != null) {
            oldTexture.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }
}
