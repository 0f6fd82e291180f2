package app.account;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.events.ListenerNotifier;
import app.listeners.EventCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class TextColorCallback implements ListenerNotifier.Event {

    /**
     * Neither argument is stored; the instance holds no state.
     */
    public TextColorCallback(EventCallback.EventInfo eventInfo, Exception exception) {
    }

    /**
     * Colors the view from the app environment text color, passing colorMode and alternate through
     * to resolveColor.
     */
    public static void applyTextColor(AppConfig config, int colorMode, FragmentActivity activity, boolean alternate, TextView view) {
        view.setTextColor(AppUtils.resolveColor(colorMode, activity, config.getAppEnvironmentTextColor(), alternate));
    }

    @Override
    public void onResult(Object listener) {
        // only a null check on the listener
        ((EventCallback) listener).getClass();
    }
}
