package ir.almelix.mpapp.activities;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

import java.lang.reflect.Constructor;

/**
 * lerp returns (stop - start) * amount + offset. For example, stop 10, start 2, amount 0.5 and
 * offset 2 give 6. getConstructor is the MIDI extension's constructor supplier of ExoPlayer's
 * DefaultExtractorsFactory (whose supplier interface is not public).
 */
public final class MidiExtractorProvider {
    public static float lerp(float stop, float start, float amount, float offset) {
        return ((stop - start) * amount) + offset;
    }

    public static void applyNavigationBarColor(AppConfig config, Window window) {
        window.setNavigationBarColor(AppUtils.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }

    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(com.google.android.exoplayer2.extractor.Extractor.class)
                .getConstructor();
    }
}
