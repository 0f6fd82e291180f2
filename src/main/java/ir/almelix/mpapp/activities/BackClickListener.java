/*
 * Closes whichever activity it was built with when its debounced click fires, so any screen can
 * reuse it for its back icon.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;

import app.widget.DebouncedClickListener;

/**
 * The action bar's back icon: closes the screen.
 */
public final class BackClickListener extends DebouncedClickListener {

    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
