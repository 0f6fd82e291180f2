/*
 * Runnable that, while MainActivity is alive, passes any pending scheme intent to IntentLauncher
 * with the drawer layout, user session and root config. An empty schemeIntentType means nothing is
 * launched.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;

public final class MainDrawerRunnable implements Runnable {
    public final MainActivity activity;

    public MainDrawerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.self.isDestroyed()) {
            if (!this.activity.schemeIntentType.equals("")) {
                new IntentLauncher(this.activity.binding.drawerLayout, this.activity.self, this.activity.userSession, this.activity.rootConfig).launch(this.activity.schemeIntentType, this.activity.schemeIntentData);
            }
        }
    }
}
