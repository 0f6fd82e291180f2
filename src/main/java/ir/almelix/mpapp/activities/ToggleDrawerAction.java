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
        // getClass() throws NullPointerException here if drawerContainer is null.
        d.getClass();
        // Both branches look up the same view with 8388611 and throw IllegalArgumentException when
        // the lookup returns null. They differ only in the final call.
        if (DrawerLayout.l(s)) {
            d = a.binding.drawerContainer;
            View findDrawerWithGravity = d.d(8388611);
            if (findDrawerWithGravity == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
            }
            d.b(findDrawerWithGravity);
        } else {
            d = a.binding.drawerContainer;
            View findDrawerWithGravity = d.d(8388611);
            if (findDrawerWithGravity == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
            }
            d.n(findDrawerWithGravity);
        }
    }
}
