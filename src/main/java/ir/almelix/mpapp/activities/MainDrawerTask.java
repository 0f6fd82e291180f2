/*
 * Handles a debounced tap on the toolbar option. It hides the option badge and launches whatever
 * intent type and data the app config defines for that action-bar option, anchored on the drawer
 * layout.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.IntentLauncher;

import app.widget.DebouncedClickListener;

public final class MainDrawerTask extends DebouncedClickListener {
    public MainDrawerTask(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void onDebouncedClick() {
        activity.binding.toolbarLayout.optionBadge.setVisibility(View.GONE);
        new IntentLauncher(activity.binding.drawerLayout, activity.self, activity.userSession, activity.rootConfig).launch(activity.appConfig.getActionBarOptionIntentType(), activity.appConfig.getActionBarOptionIntentData());
    }
}
