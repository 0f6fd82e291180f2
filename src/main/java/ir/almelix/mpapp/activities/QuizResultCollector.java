package ir.almelix.mpapp.activities;

import compat.ContextUtil;
import events.EventQueue;
import playback.PlaybackObserver;

import java.util.ArrayList;

/**
 * The constructor arguments are not stored. onResult only performs the cast and the getClass call.
 */
public final class QuizResultCollector
        implements EventQueue.ResultCallback {

    public QuizResultCollector(
            int i,
            PlaybackObserver.Callback callback,
            boolean b
    ) {
    }

    @Override
    public void onResult(Object o) {
        // only fails when no observer is given
        ((PlaybackObserver) o).getClass();
    }

    /**
     * Appends the color resolved from resId. The list is raw, so the caller decides its element
     * type.
     */
    public static void collectScore(
            QuizResultsActivity activity,
            int resId,
            ArrayList accumulator
    ) {
        accumulator.add(ContextUtil.ColorResolver.resolveColor(activity, resId));
    }
}
