/*
 * On a debounced click, builds an IntentLauncher from the renderer's root container, activity,
 * session and root config, then launches the first intent type and data of a dual GIF item.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.GifDualVal;

public final class OpenDualGifIntent1Action extends DebouncedClickListener {

    public final PostItemRenderer host;
    public final GifDualVal gifDualValue;

    public OpenDualGifIntent1Action(PostItemRenderer host, GifDualVal gifDualValue) {
        this.host = host;
        this.gifDualValue = gifDualValue;
    }

    @Override
    public void onDebouncedClick() {
        // A new launcher is built on each click, so it picks up the host's field values at click
        // time rather than at construction.
        new IntentLauncher(host.rootContainer, host.activity, host.session, host.rootConfig)
                .launch(gifDualValue.getIntent1Type(), gifDualValue.getIntent1Data());
    }
}
