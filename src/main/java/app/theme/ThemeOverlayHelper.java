package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Wraps a context in the view's materialThemeOverlay, then reapplies any theme set on the view
 * itself.
 */
public final class ThemeOverlayHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context resolveOverlayContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attrs, overlayAttrs,
                defStyleAttr, defStyleRes);
        int themeResourceId = overlayAttributes.getResourceId(0, 0);

        // Release the TypedArray so that it can be reused.
        overlayAttributes.recycle();

        // Skips wrapping when this overlay is already applied, so nested views don't stack
        // identical wrappers.
        boolean hasOverlay =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeResourceId;

        if (themeResourceId != 0 && !hasOverlay) {
            Context contextWrapper = new ContextThemeWrapper(context, themeResourceId);

            // Check if the View's style has provided a theme of its own.
            TypedArray themeAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
            // Index 0 is android:theme and index 1 is the app theme attribute; android:theme wins
            // if both are set.
            int viewStyleOverlayId = themeAttributes.getResourceId(0, 0);
            int appStyleOverlayId = themeAttributes.getResourceId(1, 0);
            // Release the TypedArray so that it can be reused.
            themeAttributes.recycle();

            int viewStyleThemeId = viewStyleOverlayId != 0 ? viewStyleOverlayId : appStyleOverlayId;
            if (viewStyleThemeId != 0) {
                // Get the base theme on which to apply the View's style overlays.
                Resources.Theme theme = contextWrapper.getTheme();
                // force=true lets the view's own theme override values from the overlay.
                theme.applyStyle(viewStyleThemeId, true);
            }

            return contextWrapper;
        } else {
            return context;
        }
    }
}
