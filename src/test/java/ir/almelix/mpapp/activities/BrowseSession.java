package ir.almelix.mpapp.activities;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import stub.server.StubServer;

/**
 * What the app's start leaves behind for the browsing screens: the config of AppConfig/get saved in
 * the session, and for a logged-in user the token of User/simpleLogin with the show name.
 */
final class BrowseSession {

    private BrowseSession() {
    }

    /** One request to the stub server in the app's request shape; the reply body. */
    static String api(StubServer server, String controller, String action, Map<String, String> params) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("token", "mpapp-dev-key");
        body.addProperty("controller", controller);
        body.addProperty("action", action);
        body.add("params", new Gson().toJsonTree(params));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Saves the config, and when loggedIn logs the seed user in; returns the user token or "". */
    static String start(StubServer server, boolean loggedIn) throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        String token = "";
        if (loggedIn) {
            token = api(server, "User", "simpleLogin", Map.of("identity", "demo", "password", "demo1234",
                    "device_name", "test", "device_id", "test-device"));
            session.setUserToken(token);
            session.saveUserShowName("Demo");
        }
        String config = api(server, "AppConfig", "get", Map.of("user_id", token, "device_name", "test", "device_id", "test-device"));
        session.saveRootConfig(new Gson().fromJson(config, RootConfig.class));
        return token;
    }
}
