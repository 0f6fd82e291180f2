// Stand-in for the pinch-to-zoom helper library (not served by any registry): Instagram-style pinch zoom.
package zoom;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinching the view scales it (1x to 4x) around the fingers; lifting the fingers puts it back at
 * its normal size. A single finger is left to the view's parents (scrolling, taps).
 */
public final class ZoomTouchListener implements View.OnTouchListener {

    public final ZoomContext zoomContext;
    public final View target;
    public final ZoomState state;
    public final ScaleGestureDetector detector;

    public ZoomTouchListener(ZoomContext zoomContext, View target, ZoomState state) {
        this.zoomContext = zoomContext;
        this.target = target;
        this.state = state;
        this.detector = new ScaleGestureDetector(zoomContext.context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                state.zoomEnabled = true;
                target.setPivotX(d.getFocusX());
                target.setPivotY(d.getFocusY());
                if (target.getParent() != null) {
                    target.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                state.scale = Math.max(1f, Math.min(4f, state.scale * d.getScaleFactor()));
                target.setScaleX(state.scale);
                target.setScaleY(state.scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            state.zoomEnabled = false;
            state.scale = 1f;
            target.setScaleX(1f);
            target.setScaleY(1f);
        }
        return state.zoomEnabled || event.getPointerCount() > 1;
    }
}
