package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class WebViewReloadAction2 extends DebouncedClickListener {

    public final WebViewActivity activity;

    public WebViewReloadAction2(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // The back icon: the previous page, or closes the screen on the first one.
        activity.navigateBack();
    }
}
