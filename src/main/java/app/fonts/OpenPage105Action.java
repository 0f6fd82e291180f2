/*
 * On a debounced click, launches type "105" with empty data through a new IntentLauncher built
 * from the DialogHelper's parent view, activity, navigator and root config.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class OpenPage105Action extends DebouncedClickListener {

    public final DialogHelper activityHolder;

    public OpenPage105Action(DialogHelper activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onDebouncedClick() {
        new IntentLauncher(activityHolder.parentView, activityHolder.activity, activityHolder.navigator, activityHolder.rootConfig).launch("105", "");
    }
}
