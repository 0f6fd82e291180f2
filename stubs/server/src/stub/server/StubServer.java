// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's MajorRequestJson calls.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store st;
    private final Path filesDir;
    private final String base;
    private final Map<String, Api.Action> actions = new HashMap<>();
    private final Payments payments;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        Path seed = Paths.get(setting("mpapp.server.seed", "stubs/server/seed.json"));
        if (!Files.isRegularFile(seed)) {
            http.stop(0);
            throw new IOException("seed file not found: " + seed.toAbsolutePath() + " (set mpapp.server.seed)");
        }
        filesDir = seed.toAbsolutePath().getParent().resolve("files");
        st = new Store(seed, base);
        new Users(st).register(actions);
        new Posts(st).register(actions);
        Shop shop = new Shop(st);
        shop.register(actions);
        payments = new Payments(st, shop);
        payments.register(actions);
        new Support(st).register(actions);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh state from the seed file; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last one-time code sent to a phone or email (or null). */
    public String lastOtp(String identity) {
        synchronized (st) {
            return st.lastOtps.get(Store.identityKey(identity));
        }
    }

    public static void main(String[] a) {
        StubServer s = start(Integer.parseInt(setting("mpapp.server.port", "8765")));
        System.out.println("Stub server on " + s.base + "/ (POST " + s.base + "/api)");
    }

    /** A setting: system property, else environment variable (MPAPP_SERVER_PORT style), else the default. */
    static String setting(String name, String def) {
        String v = System.getProperty(name);
        if (v == null) v = System.getenv(name.toUpperCase().replace('.', '_'));
        return v == null ? def : v;
    }

    private void handle(HttpExchange ex) throws IOException {
        Api.Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api") && ex.getRequestMethod().equals("POST")) {
                reply = api(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else if (path.startsWith("/pay/")) {
                synchronized (st) {
                    reply = payments.payPage(Store.toInt(path.substring(5), 0), ex.getRequestURI().getQuery());
                }
            } else if (path.startsWith("/files/")) {
                reply = null;
                Path f = filesDir.resolve(path.substring(7)).normalize();
                if (f.startsWith(filesDir) && Files.isRegularFile(f)) {
                    byte[] data = Files.readAllBytes(f);
                    // A resumed download asks for the rest of the file: "Range: bytes=<from>-".
                    String range = ex.getRequestHeaders().getFirst("Range");
                    if (range != null && range.matches("bytes=\\d+-")) {
                        int from = Integer.parseInt(range.substring(6, range.length() - 1));
                        if (from >= data.length) {
                            send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
                            return;
                        }
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                        send(ex, 206, contentType(f), Arrays.copyOfRange(data, from, data.length));
                        return;
                    }
                    send(ex, 200, contentType(f), data);
                    return;
                }
            } else {
                reply = null;
            }
        } catch (RuntimeException e) {
            reply = new Api.Reply(400, "application/json; charset=utf-8",
                    Api.bs5Body(Codes.BAD_INPUT, "درخواست نامعتبر است", "Bad request: " + e, ""));
        }
        if (reply == null) reply = new Api.Reply(404, "text/plain; charset=utf-8", "not found");
        send(ex, reply.status, reply.type, reply.body.getBytes(StandardCharsets.UTF_8));
    }

    private Api.Reply api(String body) {
        try {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            if (!Store.str(req, "token").equals(setting("mpapp.app.key", "mpapp-dev-key"))) {
                throw Api.fail(401, Codes.BAD_APP_KEY, "کلید برنامه نامعتبر است", "Invalid app key");
            }
            String name = Store.str(req, "controller") + "/" + Store.str(req, "action");
            Api.Action action = actions.get(name);
            if (action == null) throw Api.fail(404, Codes.UNKNOWN_ACTION, "درخواست ناشناخته", "Unknown action " + name);
            Map<String, String> params = new HashMap<>();
            if (req.has("params") && req.get("params").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("params").entrySet()) {
                    if (!e.getValue().isJsonNull()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
            synchronized (st) {
                return action.run(new Api.Req(st, params, base));
            }
        } catch (Api.Fail f) {
            return new Api.Reply(f.status, "application/json; charset=utf-8", Api.bs5Body(f.code, f.fa, f.en, f.data));
        }
    }

    private static String contentType(Path f) {
        String n = f.getFileName().toString().toLowerCase();
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
