package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.layout.MainDrawerBinding;
import app.widget.DebouncedClickListener;

public final class ToggleDrawerAction extends DebouncedClickListener {
    public final MainActivity activity;

    public ToggleDrawerAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        MainActivity a = this.activity;
        MainDrawerBinding b = a.binding;
        DrawerLayout d = b.drawerContainer;
        ScrollView s = b.contentBinding.drawerView;
        // Both branches act on the drawer with gravity 8388611 (start) and throw
        // IllegalArgumentException when there is none. They differ only in the final call.
        if (d.isDrawerOpen(s)) {
            d = a.binding.drawerContainer;
            d.closeDrawer(8388611);
        } else {
            d = a.binding.drawerContainer;
            d.openDrawer(8388611);
        }
    }
}
