/*
 * Debounced click handler for a GIF item: each time DebouncedClickListener calls onDebouncedClick,
 * it builds an IntentLauncher from the host renderer's container, activity, session and root
 * config and launches the item's getIntent2Type with getIntent2Data.
 */
package app.fonts;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.GifDualVal;

import app.widget.DebouncedClickListener;

public final class GifIntentTask extends DebouncedClickListener {

    public final GifDualVal gifVal;
    public final PostItemRenderer host;

    public GifIntentTask(PostItemRenderer host, GifDualVal gifVal) {
        super();
        this.host = host;
        this.gifVal = gifVal;
    }

    @Override
    public final void onDebouncedClick() {
        IntentLauncher intentManager = new IntentLauncher(host.rootContainer, host.activity, host.session, host.rootConfig);
        intentManager.launch(gifVal.getIntent2Type(), gifVal.getIntent2Data());
    }
}
