/*
 * Opens a slide's target when the slide is tapped, using the debounced click handling of its base
 * class.
 */
package adapters;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.widget.DebouncedClickListener;

import session.SessionManager;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

public final class SlideClickAction extends DebouncedClickListener {
    public final SlideSliderAdapter.SlideViewHolder holder;
    public final Slide slide;

    public SlideClickAction(SlideSliderAdapter.SlideViewHolder holder, Slide slide) {
        super();
        this.holder = holder;
        this.slide = slide;
    }

    @Override
    public void onDebouncedClick() {
        // All launch context is read from the holder's adapter at click time: its root config,
        // activity, container view and session manager. IntentLauncher then uses them to act on
        // the slide's intent type and data.
        RootConfig rc = holder.adapter.rootConfig;
        AppCompatActivity act = holder.adapter.activity;
        ViewGroup root = holder.adapter.container;
        SessionManager s = holder.adapter.rootProvider;
        new IntentLauncher(root, act, s, rc)
                .launch(slide.getIntentType(), slide.getIntentData());
    }
}
