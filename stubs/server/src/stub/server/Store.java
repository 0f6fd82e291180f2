// Stand-in for the app's backend: the in-memory state, loaded from the seed file, and JSON helpers.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final SecureRandom RANDOM = new SecureRandom();

    /** The RootConfig parts served by AppConfig/get (appConfig, appText, menus, items ...). */
    final JsonObject config;
    final List<JsonObject> users, posts, forms, polls, quizzes, coupons;
    final Set<String> blockedDevices = new HashSet<>();

    // State created by requests. Server-only fields start with "_" and are never sent.
    final List<JsonObject> sessions = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> contacts = new ArrayList<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final List<JsonObject> replies = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> purchases = new ArrayList<>();
    final List<JsonObject> subscribeOrders = new ArrayList<>();
    final List<JsonObject> formSubmissions = new ArrayList<>();
    final List<JsonObject> quizAttempts = new ArrayList<>();
    final Map<String, Long> quizStarts = new HashMap<>();
    final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    final Set<String> favs = new HashSet<>();
    final Set<String> bought = new HashSet<>();
    final Map<String, String[]> otps = new HashMap<>();
    final Map<String, String> lastOtps = new HashMap<>();
    final Map<String, Object[]> tempLogins = new HashMap<>();
    final Map<String, Integer> couponUses = new HashMap<>();
    int sessionSeq; // session ids are never reused, as sessions get deleted

    Store(Path seedFile, String base) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8).replace("${base}", base);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        users = list(seed, "users");
        posts = list(seed, "posts");
        JsonObject defaults = seed.has("postDefaults") ? seed.getAsJsonObject("postDefaults") : new JsonObject();
        for (JsonObject p : posts) {
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) if (!p.has(d.getKey())) p.add(d.getKey(), d.getValue().deepCopy());
        }
        forms = list(seed, "forms");
        polls = list(seed, "polls");
        quizzes = list(seed, "quizzes");
        coupons = list(seed, "coupons");
        orders.addAll(list(seed, "orders"));
        purchases.addAll(list(seed, "purchases"));
        for (JsonElement e : arr(seed, "blockedDevices")) blockedDevices.add(e.getAsString());
    }

    // ---- users, tokens, sessions ----

    static String tokenOf(JsonObject user) {
        return Crypto.encrypt(String.valueOf(num(user, "id")));
    }

    /** The user token is encrypt(userId); pending (unconfirmed) users have no token. */
    JsonObject userByToken(String token) {
        if (token == null || token.trim().isEmpty()) return null;
        try {
            JsonObject u = byId(users, Integer.parseInt(Crypto.decrypt(token).trim()));
            return u == null || isPending(u) ? null : u;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean isPending(JsonObject u) {
        return num(u, "_pending") == 1;
    }

    /** A user by username, phone or email (pending users included only when asked). */
    JsonObject userByIdentity(String identity, boolean withPending) {
        String id = identity.trim();
        if (id.isEmpty()) return null;
        for (JsonObject u : users) {
            if (isPending(u) && !withPending) continue;
            if (id.equalsIgnoreCase(str(u, "username")) || id.equalsIgnoreCase(str(u, "email"))) return u;
            if (!normPhone(id).isEmpty() && normPhone(id).equals(normPhone(str(u, "phone")))) return u;
        }
        return null;
    }

    /** Phones compare by their last 10 digits (09121234567, +989121234567 and 9121234567 are one phone). */
    static String normPhone(String s) {
        String d = s.replaceAll("[^0-9]", "");
        if (d.length() < 10 || d.length() != s.trim().replaceAll("[\\s+()-]", "").length()) return "";
        return d.substring(d.length() - 10);
    }

    /** The key an identity's one-time code is stored under. */
    static String identityKey(String identity) {
        String id = identity.trim();
        if (id.contains("@")) return id.toLowerCase();
        String p = normPhone(id);
        return p.isEmpty() ? id : "0" + p;
    }

    List<JsonObject> sessionsOf(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : sessions) if (num(s, "_user") == userId) out.add(s);
        return out;
    }

    JsonObject session(int userId, String deviceId) {
        for (JsonObject s : sessionsOf(userId)) if (str(s, "deviceId").equals(deviceId)) return s;
        return null;
    }

    // ---- JSON helpers ----

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonArray toArray(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(pub(e));
        return a;
    }

    /** A field as text ("" when absent or null; nested JSON as its JSON text). */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        return toInt(str(o, key).trim(), 0);
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject byId(List<JsonObject> l, int id) {
        for (JsonObject o : l) if (num(o, "id") == id) return o;
        return null;
    }

    static int nextId(List<JsonObject> l) {
        int max = 0;
        for (JsonObject o : l) max = Math.max(max, num(o, "id"));
        return max + 1;
    }

    /** A deep copy without the server-only "_" fields. */
    static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (!f.getKey().startsWith("_")) out.add(f.getKey(), pub(f.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(pub(x));
            return out;
        }
        return e;
    }

    static JsonObject pubObj(JsonObject o) {
        return pub(o).getAsJsonObject();
    }

    // ---- dates and codes ----

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long millis) {
        return new SimpleDateFormat(DATE).format(new Date(millis));
    }

    static long parseDate(String s) {
        try {
            return new SimpleDateFormat(DATE).parse(s.trim().length() == 10 ? s.trim() + " 23:59:59" : s.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(i == 0 ? 1 + RANDOM.nextInt(9) : RANDOM.nextInt(10));
        return b.toString();
    }

    String appConfig(String key) {
        return str(config.getAsJsonObject("appConfig"), key);
    }
}
