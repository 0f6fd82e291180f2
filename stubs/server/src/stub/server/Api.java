// Stand-in for the app's backend: reply, error and request types shared by the controllers.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.util.Map;

final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Api() {
    }

    interface Action {
        Reply run(Req r);
    }

    /** One HTTP reply: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final String body;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An app error: sent as a 4xx reply with a Bs5Response body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;
        final String fa;
        final String en;
        final String data;

        Fail(int status, int code, String fa, String en, String data) {
            super(code + " " + en);
            this.status = status;
            this.code = code;
            this.fa = fa;
            this.en = en;
            this.data = data;
        }
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o));
    }

    static Reply text(String s) {
        return new Reply(200, "text/plain; charset=utf-8", s);
    }

    static Reply bs5(int code, String fa, String en, String data) {
        return new Reply(200, "application/json; charset=utf-8", bs5Body(code, fa, en, data));
    }

    static Reply ok(String fa, String en) {
        return bs5(Codes.OK, fa, en, "");
    }

    static String bs5Body(int code, String fa, String en, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("fa", fa);
        o.addProperty("en", en);
        o.addProperty("data", data == null ? "" : data);
        return GSON.toJson(o);
    }

    static Fail fail(int status, int code, String fa, String en) {
        return new Fail(status, code, fa, en, "");
    }

    static Fail bad(String fa, String en) {
        return fail(400, Codes.BAD_INPUT, fa, en);
    }

    static Fail notFound() {
        return fail(404, Codes.NOTHING_FOUND, "موردی یافت نشد", "Nothing found");
    }

    /** One request: its params and the server state. */
    static final class Req {
        final Store st;
        final Map<String, String> params;
        final String base;

        Req(Store st, Map<String, String> params, String base) {
            this.st = st;
            this.params = params;
            this.base = base;
        }

        /** A param as sent, or "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int num(String name) {
            return Store.toInt(p(name).trim(), 0);
        }

        /** The user the token in this param names, or null for guests and unknown tokens. */
        JsonObject userOrNull(String name) {
            return st.userByToken(p(name));
        }

        JsonObject user(String name) {
            JsonObject u = userOrNull(name);
            if (u == null) throw fail(401, Codes.LOGIN_REQUIRED, "ابتدا وارد حساب کاربری شوید", "Login required");
            return u;
        }

        int uid(String name) {
            return Store.num(user(name), "id");
        }
    }
}
