/*
 * On a debounced click, finishes only the DialogHelper's own activity, unlike finishAffinity,
 * which also closes the activities below it.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class FinishActivityAction extends DebouncedClickListener {

    public final DialogHelper activityHolder;

    public FinishActivityAction(DialogHelper activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onDebouncedClick() {
        activityHolder.activity.finish();
    }
}
