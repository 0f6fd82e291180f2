/*
 * On a debounced click, ends the DialogHelper's activity together with every activity below it in
 * the same task that shares its affinity, via Activity.finishAffinity.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class FinishAffinityAction extends DebouncedClickListener {

    public final DialogHelper activityHolder;

    public FinishAffinityAction(DialogHelper activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onDebouncedClick() {
        activityHolder.activity.finishAffinity();
    }
}
