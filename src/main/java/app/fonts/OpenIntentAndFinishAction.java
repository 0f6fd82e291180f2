/*
 * On a debounced click, launches type "126" with the stored data through an IntentLauncher built
 * from the DialogHelper's fields, then finishes the activity.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class OpenIntentAndFinishAction extends DebouncedClickListener {

    public final DialogHelper activityHolder;
    public final String data;

    public OpenIntentAndFinishAction(DialogHelper activityHolder, String data) {
        this.activityHolder = activityHolder;
        this.data = data;
    }

    @Override
    public void onDebouncedClick() {
        new IntentLauncher(activityHolder.parentView, activityHolder.activity, activityHolder.navigator, activityHolder.rootConfig).launch("126", data);
        // finish() runs only after launch returns, so the current activity closes after whatever
        // that launch starts.
        activityHolder.activity.finish();
    }
}
