/*
 * Debounced click handler bound to one account item. On click it launches that item's own intent
 * type and data through an IntentLauncher built from the logged-in fragment's coordinator layout,
 * activity, session and root config.
 */
package app.account;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.AccountItemsItem;

public final class OpenIntentAction extends DebouncedClickListener {
    public final LogedInUserFragment fragment;
    public final AccountItemsItem item;

    public OpenIntentAction(LogedInUserFragment frag, AccountItemsItem item) {
        this.fragment = frag;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick() {
        LogedInUserFragment frag = fragment;
        AccountItemsItem itm = item;
        new IntentLauncher(frag.binding.coordinatorLayout, frag.accountActivity, frag.session,
                frag.rootConfig).launch(itm.getIntentType(), itm.getIntentData());
    }
}
