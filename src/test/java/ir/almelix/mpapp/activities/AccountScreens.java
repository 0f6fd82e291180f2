/*
 * Helpers the account tests share, run under Robolectric against the stub server. saveConfig
 * fetches the config through OnlineDAO with the session's token. It changes appConfig values in a
 * Gson tree and saves the result in SessionManager for screens built later. tap and the readers
 * run the paused main looper before clicking or reading, and post sends a raw JSON request as
 * another device would.
 */
package ir.almelix.mpapp.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import session.SessionManager;
import stub.server.StubServer;

/** What the account tests share: the saved config, taps, and reading what the screen shows. */
final class AccountScreens {

    private AccountScreens() {
    }

    /**
     * Loads the config from the server the way the app's start-up does (OnlineDAO, AppConfig/get)
     * and saves it, with the given appConfig values ("key", "value", ...) changed first.
     */
    static RootConfig saveConfig(String... appConfigValues) {
        Context app = RuntimeEnvironment.getApplication();
        // Holds whichever callback answers: a SimpleError, a RootConfig or an error String. It
        // stays null until then, which is what the wait below polls.
        AtomicReference<Object> reply = new AtomicReference<>();
        // The listener is created before the OnlineDAO constructor returns, so it reaches the DAO
        // through this reference, set once construction is done.
        AtomicReference<OnlineDAO> dao = new AtomicReference<>();
        dao.set(new OnlineDAO(null, null, app, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                dao.get().getAppConfig(new SessionManager(app).getUserToken(), new OnlineDAO.ConfigListener() {
                    @Override
                    public void onError(SimpleError simpleError) {
                        reply.set(simpleError);
                    }

                    @Override
                    public void onSuccess(RootConfig rootConfig) {
                        reply.set(rootConfig);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                reply.set(errorMessage);
            }
        }));
        TestServer.waitFor(() -> reply.get() != null);
        // A Gson tree lets appConfig entries be changed by their JSON names. A String reply is not
        // a JSON object, so getAsJsonObject throws and the test fails here.
        JsonObject json = new Gson().toJsonTree(reply.get()).getAsJsonObject();
        // Values come in key, value pairs: ("a", "1", "b", "2") runs with i = 0 and 2, and an odd
        // count throws ArrayIndexOutOfBoundsException on i + 1. Each value is added as a JSON
        // string.
        for (int i = 0; i < appConfigValues.length; i += 2) {
            json.getAsJsonObject("appConfig").addProperty(appConfigValues[i], appConfigValues[i + 1]);
        }
        RootConfig config = new Gson().fromJson(json, RootConfig.class);
        new SessionManager(app).saveRootConfig(config);
        return config;
    }

    /** Lets the debounce time of the app's buttons pass, then clicks. */
    static void tap(View view) {
        // Moves the paused main looper's clock on by one second, running the tasks that come due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(TextView field, String text) {
        field.setText(text);
    }

    /** The text of the snackbar shown last in the activity, or "". */
    static String snackbarText(Activity activity) {
        // Runs queued main-looper work so that a snackbar shown by a posted task is already in the
        // view tree.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = findSnackbarText(activity.getWindow().getDecorView());
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Depth-first search for the first TextView with the snackbar text id. Children are visited
     * last to first, so a view added later is found before an earlier one; the result is null when
     * none matches.
     */
    private static TextView findSnackbarText(View view) {
        if (view.getId() == R.id.snackbar_text && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findSnackbarText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The title and text of the dialog shown last. */
    static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        // The dialog must contain both the title and desc views, or the concatenation below throws
        // NullPointerException.
        TextView title = dialog.findViewById(ir.almelix.mpapp.R.id.title);
        TextView desc = dialog.findViewById(ir.almelix.mpapp.R.id.desc);
        return title.getText() + "\n" + desc.getText();
    }

    /** A request to the server from another device (as another copy of the app would send it). */
    static String post(StubServer server, String controller, String action, String... params) throws Exception {
        // The request body is {token, controller, action, params}, with params built from key,
        // value pairs as in saveConfig.
        JsonObject body = new JsonObject();
        body.addProperty("token", "mpapp-dev-key");
        body.addProperty("controller", controller);
        body.addProperty("action", action);
        JsonObject p = new JsonObject();
        for (int i = 0; i < params.length; i += 2) {
            p.addProperty(params[i], params[i + 1]);
        }
        body.add("params", p);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for status 400 and up, so the error stream is read instead and the
        // error body is returned like any other reply.
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
