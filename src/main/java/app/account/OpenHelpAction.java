/*
 * Debounced click handler that opens intent type 132 with empty data through an IntentLauncher
 * built from the logged-in fragment's coordinator layout, activity, session and root config.
 */
package app.account;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class OpenHelpAction extends DebouncedClickListener {
    public final LogedInUserFragment fragment;

    public OpenHelpAction(LogedInUserFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onDebouncedClick() {
        LogedInUserFragment frag = fragment;
        new IntentLauncher(frag.binding.coordinatorLayout, frag.accountActivity, frag.session,
                frag.rootConfig).launch("132", "");
    }
}
