// Stand-in for the pinch-to-zoom helper library (not served by any registry): the state of one zoom.
package zoom;

/** Whether a pinch is zooming the view now, and the scale it has reached. */
public final class ZoomState {
    public boolean zoomEnabled;
    public float scale = 1f;
}
