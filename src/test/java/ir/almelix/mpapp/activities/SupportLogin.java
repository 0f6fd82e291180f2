package ir.almelix.mpapp.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import okhttp3.ResponseBody;
import retrofit2.Response;
import session.SessionManager;

/** Test set-up for the support screens: the config and, when asked, the seed user's login on this device. */
final class SupportLogin {

    static OnlineDAO dao(Context context) {
        AtomicReference<Boolean> ready = new AtomicReference<>(false);
        OnlineDAO dao = new OnlineDAO(null, null, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                ready.set(true);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        TestServer.waitFor(ready::get);
        return dao;
    }

    /** Sends one request and gives its body (the error body for a 4xx). */
    static String call(OnlineDAO dao, String controller, String action, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        try {
            Response<ResponseBody> r = dao.api.request(new MajorRequestJson(dao.authToken, controller, action, params)).execute();
            return r.isSuccessful() ? r.body().string() : r.errorBody().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seed user in on this device (or stays a guest) and saves the config the app then has. */
    static String start(Context context, boolean loggedIn) {
        OnlineDAO dao = dao(context);
        String token = loggedIn ? call(dao, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                "device_name", AppUtils.getDeviceName(), "device_id", AppUtils.getDeviceId(context)) : "";
        AtomicReference<RootConfig> config = new AtomicReference<>();
        dao.getAppConfig(token, new OnlineDAO.ConfigListener() {
            @Override
            public void onError(SimpleError simpleError) {
                throw new IllegalStateException(simpleError.getErrorMessage());
            }

            @Override
            public void onSuccess(RootConfig rootConfig) {
                config.set(rootConfig);
            }
        });
        TestServer.waitFor(() -> config.get() != null);
        SessionManager session = new SessionManager(context);
        session.saveRootConfig(config.get());
        session.setUserToken(token);
        session.close();
        return token;
    }

    /**
     * Whether a TextView under root shows text within three seconds of main-thread time (a snackbar
     * may wait for the one before it to go).
     */
    static boolean shows(View root, String text) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (showsNow(root, text)) return true;
        }
        return false;
    }

    private static boolean showsNow(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsNow(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean shows(Dialog dialog, String text) {
        return shows(dialog.getWindow().getDecorView(), text);
    }

    /** Whether the activity's window (a snackbar included) shows text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
