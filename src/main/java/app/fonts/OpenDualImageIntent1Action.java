/*
 * On a debounced click, launches the first intent type and data of a dual image item through a new
 * IntentLauncher made from the renderer's container, activity, session and root config.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.ImageDualVal;

public final class OpenDualImageIntent1Action extends DebouncedClickListener {

    public final ImageDualVal dualImageValue;
    public final PostItemRenderer host;

    public OpenDualImageIntent1Action(PostItemRenderer host, ImageDualVal dualImageValue) {
        this.host = host;
        this.dualImageValue = dualImageValue;
    }

    @Override
    public void onDebouncedClick() {
        // The launcher is built per click, so it reads the host's fields as they are when the user
        // taps.
        new IntentLauncher(host.rootContainer, host.activity, host.session, host.rootConfig)
                .launch(dualImageValue.getIntent1Type(), dualImageValue.getIntent1Data());
    }
}
