/*
 * Click listener for the third option of the main screen's action-bar menu. It first hides the
 * action-bar menu, then launches the intent type and data that appConfig sets for option 3,
 * through an IntentLauncher anchored on the drawer container with the activity, user session and
 * root config.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class MainActionBarOption3Action extends DebouncedClickListener {
    public final MainActivity activity;

    public MainActionBarOption3Action(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        MainActivity a = this.activity;
        a.binding.mainBinding.actionBarMenu.setVisibility(View.GONE);
        new IntentLauncher(a.binding.drawerContainer, a.self, a.userSession, a.rootConfig).launch(a.appConfig.getActionBarOption3IntentType(), a.appConfig.getActionBarOption3IntentData());
    }
}
