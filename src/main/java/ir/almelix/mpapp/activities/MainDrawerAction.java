/*
 * On a debounced click, launches the IntentLauncher target "105" with empty data. The launcher is
 * built from the main screen's drawer layout, context, session and config.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import app.widget.DebouncedClickListener;

public final class MainDrawerAction
        extends DebouncedClickListener {

    public final MainActivity activity;

    public MainDrawerAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        new IntentLauncher(
                activity.binding.drawerLayout, activity.self,
                activity.userSession, activity.rootConfig
        ).launch("105", ""
        );
    }
}
