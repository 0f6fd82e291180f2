/*
 * Handles a debounced tap on MainActivity's second action-bar option. It hides that option's
 * indicator, then passes the configured intent type and data to an IntentLauncher built from the
 * activity's drawer layout, context, session and root config.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;

public final class ActionBarOption2Handler extends DebouncedClickListener {

    public final MainActivity activity;

    public ActionBarOption2Handler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.binding.mainContent.option2Indicator.setVisibility(View.GONE);
        new IntentLauncher(
                activity.binding.drawerLayout,
                activity.self,
                activity.userSession,
                activity.rootConfig
        ).launch(
                activity.appConfig.getActionBarOption2IntentType(),
                activity.appConfig.getActionBarOption2IntentData()
        );
    }
}
