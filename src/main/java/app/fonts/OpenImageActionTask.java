/*
 * On a debounced click, passes a single image item's intent type and data to a new IntentLauncher
 * built from the renderer's root container, activity, session and root config, created at click
 * time.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.ImageVal;

public final class OpenImageActionTask extends DebouncedClickListener {

    public final PostItemRenderer host;
    public final ImageVal imageValue;

    public OpenImageActionTask(PostItemRenderer host, ImageVal imageValue) {
        this.host = host;
        this.imageValue = imageValue;
    }

    @Override
    public void onDebouncedClick() {
        new IntentLauncher(host.rootContainer, host.activity, host.session, host.rootConfig)
                .launch(imageValue.getIntentType(), imageValue.getIntentData());
    }
}
