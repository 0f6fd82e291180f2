/*
 * Tears down the view's current texture and surface: w is called on the listeners in view.a only
 * when a surface exists, then both objects are released and g and h are cleared.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

public final class SurfaceReleaseTask implements Runnable {
    public final SphericalGLSurfaceView view;

    public SurfaceReleaseTask(SphericalGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Surface surface = view.h;
        if (surface != null) {
            for (SphericalGLSurfaceView.b_2 listener : view.a) {
                listener.w();
            }
        }

        SurfaceTexture texture = view.g;
        if (texture != null) {
            texture.release();
        }
        if (surface != null) {
            surface.release();
        }

        // Clearing the fields means a later SurfaceAttachTask finds no previous pair, so nothing
        // is released twice.
        view.g = null;
        view.h = null;
    }
}
