/*
 * Debounced click handler on the register screen that opens the rules. It launches the intent type
 * and data taken from the app config through an IntentLauncher built from the fragment's root
 * layout and stores.
 */
package app.account;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class OpenRulesAction extends DebouncedClickListener {
    public final RegisterFragment state;

    public OpenRulesAction(RegisterFragment state) {
        this.state = state;
    }

    @Override
    public final void onDebouncedClick() {
        new IntentLauncher(state.views.rootLayout, state.accountActivity, state.configStore, state.rootConfig).launch(state.appConfig.getRulesIntentType(), state.appConfig.getRulesIntentData());
    }
}
