/*
 * On a debounced click, passes a single GIF item's intent type and data to a fresh IntentLauncher
 * built from the renderer's container, activity, session and root config.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.GifVal;

public final class OpenGifAction extends DebouncedClickListener {

    public final PostItemRenderer host;
    public final GifVal gifValue;

    public OpenGifAction(PostItemRenderer host, GifVal gifValue) {
        this.host = host;
        this.gifValue = gifValue;
    }

    @Override
    public void onDebouncedClick() {
        new IntentLauncher(host.rootContainer, host.activity, host.session, host.rootConfig)
                .launch(gifValue.getIntentType(), gifValue.getIntentData());
    }
}
