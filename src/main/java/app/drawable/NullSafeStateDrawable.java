package app.drawable;

import android.graphics.drawable.Drawable;

/** Drawable that does not pass null to {@link #onStateChange} */
public abstract class NullSafeStateDrawable extends Drawable {
    @Override
    public boolean setState(int[] stateSet) {
        // A null state is refused and returns false without calling super.
        return stateSet != null && super.setState(stateSet);
    }
}
