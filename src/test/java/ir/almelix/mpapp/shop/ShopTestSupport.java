package ir.almelix.mpapp.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;

/** The shop tests' set-up: the seed user logged in on this device, and plain requests to the stub server. */
final class ShopTestSupport {

    private static OnlineDAO dao;

    /** Logs demo in (User/simpleLogin) and stores its token and AppConfig/get's config, as the account screens do. */
    static String login() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        AtomicBoolean ready = new AtomicBoolean();
        dao = new OnlineDAO(null, null, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                ready.set(true);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        TestServer.waitFor(ready::get);
        String token = call("User", "simpleLogin", "identity", "demo", "password", "demo1234");
        SessionManager session = new SessionManager(context);
        session.saveToken(token);
        session.saveRootConfig(RootConfig.fromJson(call("AppConfig", "get", "user_id", token)));
        return token;
    }

    /** One request as the app sends it (with this device's name and id); the reply body. */
    static String call(String controller, String action, String... keysAndValues) throws IOException {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_name", AppUtils.getDeviceName());
        params.put("device_id", AppUtils.getDeviceId(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        retrofit2.Response<okhttp3.ResponseBody> response =
                dao.api.request(new MajorRequestJson(dao.authToken, controller, action, params)).execute();
        return response.isSuccessful() ? response.body().string() : response.errorBody().string();
    }

    /** A tap as a person makes it (after the debounce time of the app's click listeners). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view id in the dialog shown last. */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private ShopTestSupport() {
    }
}
