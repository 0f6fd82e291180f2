/*
 * Finishes the FavoriteActivity given at construction when the bound control gets a debounced
 * click.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class CloseFavoriteAction extends DebouncedClickListener {
    public final FavoriteActivity activity;

    public CloseFavoriteAction(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
