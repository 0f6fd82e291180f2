package app.widget;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;

    public abstract void onDebouncedClick();

    @Override
    public final void onClick(View view) {
        // Clicks within 420 ms of the last accepted one are ignored.
        long now = android.os.SystemClock.uptimeMillis();
        if (now - lastClickTime <= 420L) return;
        lastClickTime = now;
        onDebouncedClick();
    }
}
