// Stand-in for the app's backend: the Ticket and Quiz controllers.
package stub.server;

import static stub.server.Api.bad;
import static stub.server.Api.fail;
import static stub.server.Store.num;
import static stub.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Support {
    private final Store st;

    Support(Store st) {
        this.st = st;
    }

    void register(Map<String, Api.Action> m) {
        m.put("Ticket/get_tickets", this::tickets);
        m.put("Ticket/open_ticket", this::open);
        m.put("Ticket/get_ticket", r -> Api.json(Store.pub(ticket(r))));
        m.put("Ticket/get_ticket_replys", this::replies);
        m.put("Ticket/add_ticket_reply", this::reply);
        m.put("Ticket/close_ticket", this::close);
        m.put("Quiz/get", this::quiz);
        m.put("Quiz/start_quiz", this::start);
        m.put("Quiz/finish_quiz", this::finish);
    }

    // ---- tickets ----

    private Api.Reply tickets(Api.Req r) {
        int uid = r.uid("user_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.tickets) if (num(t, "_user") == uid) out.add(0, t);
        if (out.isEmpty()) throw fail(404, Codes.NOTHING_FOUND, "هنوز تیکتی ثبت نکرده‌اید", "No tickets");
        return Api.json(Store.toArray(out));
    }

    private JsonObject ticket(Api.Req r) {
        int uid = r.uid("user_id");
        JsonObject t = Store.byId(st.tickets, r.num("ticket_id"));
        if (t == null || num(t, "_user") != uid) throw Api.notFound();
        return t;
    }

    private void addReply(JsonObject t, JsonObject u, String encrypted) {
        String text = Crypto.decryptOrPlain(encrypted).trim();
        if (text.isEmpty()) throw bad("متن پیام خالی است", "Reply is empty");
        JsonObject rep = new JsonObject();
        rep.addProperty("id", Store.nextId(st.replies));
        rep.addProperty("ticketId", num(t, "id"));
        rep.addProperty("text", text);
        rep.addProperty("date", Store.now());
        rep.addProperty("fromSupport", 0);
        rep.addProperty("showName", Users.showName(u));
        st.replies.add(rep);
    }

    private Api.Reply open(Api.Req r) {
        JsonObject u = r.user("user_id");
        if (r.p("subject").trim().isEmpty()) throw bad("موضوع را وارد کنید", "Subject is required");
        JsonObject t = new JsonObject();
        t.addProperty("id", Store.nextId(st.tickets));
        t.addProperty("subject", r.p("subject").trim());
        t.addProperty("status", "waiting");
        t.addProperty("priority", Math.min(3, Math.max(1, r.num("priority"))));
        t.addProperty("date", Store.now());
        t.addProperty("_user", num(u, "id"));
        addReply(t, u, r.p("reply"));
        st.tickets.add(t);
        return Api.bs5(Codes.OK, "تیکت ثبت شد", "Ticket opened", str(t, "id"));
    }

    /** Replies oldest first, texts encrypted as the app's reply list decrypts them. */
    private Api.Reply replies(Api.Req r) {
        JsonObject t = ticket(r);
        JsonArray a = new JsonArray();
        for (JsonObject rep : st.replies) {
            if (num(rep, "ticketId") != num(t, "id")) continue;
            JsonObject c = Store.pubObj(rep);
            c.addProperty("text", Crypto.encrypt(str(rep, "text")));
            a.add(c);
        }
        return Api.json(a);
    }

    private Api.Reply reply(Api.Req r) {
        JsonObject t = ticket(r);
        addReply(t, r.user("user_id"), r.p("reply"));
        t.addProperty("status", "useranswered");
        return Api.ok("پاسخ شما ثبت شد", "Reply sent");
    }

    private Api.Reply close(Api.Req r) {
        ticket(r).addProperty("status", "closed");
        return Api.ok("تیکت بسته شد", "Ticket closed");
    }

    // ---- quizzes ----

    private JsonObject find(int id) {
        JsonObject q = Store.byId(st.quizzes, id);
        if (q == null) throw Api.notFound();
        return q;
    }

    private List<JsonObject> attempts(int uid, int quizId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.quizAttempts) if (num(a, "_user") == uid && num(a, "_quiz") == quizId) out.add(0, a);
        return out;
    }

    private Api.Reply quiz(Api.Req r) {
        JsonObject q = find(r.num("id"));
        JsonObject u = r.userOrNull("user_id");
        int uid = u == null ? 0 : num(u, "id");
        JsonObject c = Store.pubObj(q);
        c.remove("questions");
        c.addProperty("quizData", Store.arr(q, "questions").toString());
        c.addProperty("quizKey", Crypto.encrypt(Store.arr(q, "_key").toString()));
        List<JsonObject> mine = attempts(uid, num(q, "id"));
        c.addProperty("userAnswers", u != null && num(q, "saveResultsOnServer") == 1 ? Store.toArray(mine).toString() : "");
        // -1: not known here (a guest, or a quiz whose answers stay on the device).
        c.addProperty("timesUserTakenThisQuiz", u == null || num(q, "saveResultsOnServer") != 1 ? -1 : mine.size());
        if (q.has("_descriptiveAnswers")) {
            c.addProperty("descriptiveAnswers", Crypto.encrypt(Store.arr(q, "_descriptiveAnswers").toString()));
        }
        int dep = num(q, "dependedQuizId");
        JsonObject d = dep == 0 ? null : Store.byId(st.quizzes, dep);
        String state;
        if (dep == 0) state = "quiz_is_independent";
        else if (d == null) state = "wrong_depended_quiz_id";
        else if (num(d, "saveResultsOnServer") != 1) state = "server_does_not_save_answers";
        else if (u == null) state = "server_have_answer_but_user_is_not_loggedin";
        else if (attempts(uid, dep).isEmpty()) state = "server_have_answer_but_no_user_answer_found";
        else state = "server_have_answer";
        c.addProperty("isDependedQuizPassed", state);
        JsonObject dd = new JsonObject();
        if (d != null) {
            dd.addProperty("id", dep);
            dd.addProperty("title", str(d, "title"));
            dd.addProperty("quizKey", Crypto.encrypt(Store.arr(d, "_key").toString()));
            dd.addProperty("quizUserAnswer", state.equals("server_have_answer") ? str(attempts(uid, dep).get(0), "userAnswerKey") : "");
            dd.addProperty("negativeMark", num(d, "negativeMarking"));
            dd.addProperty("minPercentToPass", num(d, "minPercentToPass"));
        }
        c.add("dependedQuizData", dd);
        return Api.json(c);
    }

    private void mayTake(JsonObject q, int uid) {
        if (num(q, "active") == 0) throw fail(403, Codes.NOT_ALLOWED, "این آزمون فعال نیست", "Quiz is not active");
        if (uid != 0 && num(q, "userCanRetakeQuiz") == 0 && !attempts(uid, num(q, "id")).isEmpty()) {
            throw fail(409, Codes.CONFLICT, "شما قبلا در این آزمون شرکت کرده‌اید", "Quiz already taken");
        }
    }

    private Api.Reply start(Api.Req r) {
        JsonObject q = find(r.num("id"));
        JsonObject u = r.userOrNull("user_id");
        int uid = u == null ? 0 : num(u, "id");
        mayTake(q, uid);
        if (uid != 0) st.quizStarts.put(uid + ":" + num(q, "id"), System.currentTimeMillis());
        return Api.ok("آزمون شروع شد", "Quiz started");
    }

    private Api.Reply finish(Api.Req r) {
        JsonObject q = find(r.num("id"));
        int uid = r.uid("user_id");
        mayTake(q, uid);
        String answers = Crypto.decryptOrPlain(r.p("text")).trim();
        try {
            JsonParser.parseString(answers).getAsJsonArray();
        } catch (RuntimeException e) {
            throw bad("پاسخ‌ها نامعتبر است", "text must be an encrypted JSON array [{q,a}]");
        }
        Long started = st.quizStarts.remove(uid + ":" + num(q, "id"));
        int limit = num(q, "quizTimeLimit"); // minutes; one minute of grace for the network
        if (started != null && limit > 0 && System.currentTimeMillis() > started + (limit + 1) * 60_000L) {
            throw bad("زمان آزمون به پایان رسیده است", "Time limit passed");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", Store.nextId(st.quizAttempts));
        a.addProperty("userAnswerKey", Crypto.encrypt(answers));
        a.addProperty("date", Store.now());
        a.addProperty("_user", uid);
        a.addProperty("_quiz", num(q, "id"));
        st.quizAttempts.add(a);
        return Api.ok("پاسخ‌های شما ثبت شد", "Answers saved");
    }
}
