/*
 * On a debounced click, launches the second intent type and data of a dual image item through a
 * new IntentLauncher made from the renderer's container, activity, session and root config.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.ImageDualVal;

public final class OpenDualImageIntent2Action extends DebouncedClickListener {

    public final ImageDualVal dualImageValue;
    public final PostItemRenderer host;

    public OpenDualImageIntent2Action(PostItemRenderer host, ImageDualVal dualImageValue) {
        this.host = host;
        this.dualImageValue = dualImageValue;
    }

    @Override
    public void onDebouncedClick() {
        // Uses the getIntent2 pair; the sibling action for the first image reads getIntent1Type
        // and getIntent1Data with the same host fields.
        new IntentLauncher(host.rootContainer, host.activity, host.session, host.rootConfig)
                .launch(dualImageValue.getIntent2Type(), dualImageValue.getIntent2Data());
    }
}
