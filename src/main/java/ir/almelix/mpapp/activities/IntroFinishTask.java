/*
 * Debounced click handler that closes the intro screen by finishing its activity.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class IntroFinishTask extends DebouncedClickListener {

    public final IntroActivity activity;

    public IntroFinishTask(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }

}
