package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.widget.DebouncedClickListener;

public final class ToggleDrawerAction extends DebouncedClickListener {
    public final MainActivity activity;

    public ToggleDrawerAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        DrawerLayout d = activity.binding.drawerContainer;
        ScrollView s = activity.binding.contentBinding.drawerView;
        // Both branches act on the drawer with gravity START and throw
        // IllegalArgumentException when there is none. They differ only in the final call.
        if (d.isDrawerOpen(s)) {
            d.closeDrawer(Gravity.START);
        } else {
            d.openDrawer(Gravity.START);
        }
    }
}
