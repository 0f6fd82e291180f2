// Stand-in for the app's backend: the Post, Form, Poll, Comment and ContactUs controllers.
package stub.server;

import static stub.server.Api.bad;
import static stub.server.Api.fail;
import static stub.server.Store.num;
import static stub.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Posts {
    private final Store st;

    Posts(Store st) {
        this.st = st;
    }

    void register(Map<String, Api.Action> m) {
        m.put("Post/get", this::get);
        m.put("Post/get_list_by_cat", r -> list(r, filter(p -> inCat(p, r.p("cat_id"))), false));
        m.put("Post/get_list_by_type", r -> list(r, byType(r.p("type")), true));
        m.put("Post/get_list_by_ids", this::byIds);
        m.put("Post/get_list_by_search_title", this::searchTitle);
        m.put("Post/get_list_by_search_content", this::searchContent);
        m.put("Post/get_list_purchased_single_post", r -> purchased(r, "post"));
        m.put("Post/get_list_purchased_virtual_products", r -> purchased(r, "product"));
        m.put("Post/get_list_by_subscribe", r -> list(r, filter(p -> ids(str(p, "subscribeIds")).contains(r.num("sub_id"))), true));
        m.put("Post/get_favs_list", this::favs);
        m.put("Post/add_post_to_fav", r -> fav(r, true));
        m.put("Post/remove_post_from_fav", r -> fav(r, false));
        m.put("Form/get", r -> Api.json(formOut(form(r.num("id")))));
        // The form sender is not in the tree; Form/submit takes id, user_id and data = JSON array of the field values in field order.
        m.put("Form/submit", this::submitForm);
        m.put("Poll/get", r -> Api.json(Store.pub(poll(r.num("id")))));
        // The vote sender is not in the tree; Poll/vote takes id, user_id and option (0-based item index) and returns the poll.
        m.put("Poll/vote", this::vote);
        m.put("Comment/get", this::comments);
        m.put("Comment/write", this::writeComment);
        m.put("ContactUs/write", this::contact);
    }

    // ---- posts ----

    /** A post as the app reads it: content and password encrypted, product lists as JSON strings, per-user flags. */
    JsonObject out(JsonObject p, JsonObject user, boolean full) {
        JsonObject c = Store.pubObj(p);
        int id = num(p, "id"), uid = user == null ? 0 : num(user, "id");
        c.addProperty("data", full && p.has("data") ? Crypto.encrypt(str(p, "data")) : "");
        c.addProperty("passwordProtected", str(p, "_password").isEmpty() ? "" : Crypto.encrypt(str(p, "_password")));
        JsonArray map = new JsonArray();
        for (JsonElement e : Store.arr(p, "ppVariablesMap")) {
            JsonObject v = Store.pubObj(e.getAsJsonObject());
            v.addProperty("status", stock(e.getAsJsonObject()) == 0 ? "out_of_stock" : "in_stock");
            map.add(v);
        }
        c.addProperty("ppVariablesMap", map.size() == 0 ? "" : map.toString());
        for (String k : new String[] {"ppVariablesList", "ppGallery", "ppSpecTable"}) {
            c.addProperty(k, Store.arr(p, k).size() == 0 ? "" : Store.arr(p, k).toString());
        }
        c.addProperty("isUserFav", st.favs.contains(uid + ":" + id) ? 1 : 0);
        c.addProperty("userHasBoughtThisVirtualProduct", st.bought.contains(uid + ":" + id) ? 1 : 0);
        int inCart = 0;
        for (JsonObject it : st.carts.getOrDefault(uid, List.of())) inCart += num(it, "quantity");
        c.addProperty("cartItemsCount", inCart);
        int count = 0;
        for (JsonObject cm : st.comments) if (num(cm, "postId") == id) count++;
        c.addProperty("commentsCount", count);
        return c;
    }

    /** Stock of a product variant; a variant without "_stock" is unlimited (-1). */
    static int stock(JsonObject variant) {
        return variant.has("_stock") ? num(variant, "_stock") : -1;
    }

    JsonObject post(int id) {
        JsonObject p = Store.byId(st.posts, id);
        if (p == null) throw Api.notFound();
        return p;
    }

    private Api.Reply get(Api.Req r) {
        JsonObject p = post(r.num("id"));
        p.addProperty("viewCounter", num(p, "viewCounter") + 1);
        return Api.json(out(p, r.userOrNull("user_id"), true));
    }

    private interface Test {
        boolean ok(JsonObject p);
    }

    private List<JsonObject> filter(Test t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.posts) if (t.ok(p)) out.add(p);
        return out;
    }

    private static boolean inCat(JsonObject p, String cat) {
        return cat.equals(str(p, "catId")) || cat.equals(str(p, "catId2")) || cat.equals(str(p, "catId3"));
    }

    /** Sorted by order_by (newest first by default), cut to limit; an empty list is 26404 when asked. */
    private Api.Reply list(Api.Req r, List<JsonObject> posts, boolean emptyIsError) {
        String by = r.p("order_by");
        Comparator<JsonObject> byDate = Comparator.comparing(p -> str(p, "date"));
        Comparator<JsonObject> cmp = byDate.reversed();
        if (by.contains("old") || by.contains("asc")) cmp = byDate;
        if (by.contains("title")) cmp = Comparator.comparing(p -> str(p, "title"));
        if (by.contains("view")) cmp = Comparator.comparingInt(p -> -num(p, "viewCounter"));
        posts.sort(cmp);
        return send(r, posts, emptyIsError);
    }

    private Api.Reply send(Api.Req r, List<JsonObject> posts, boolean emptyIsError) {
        int limit = r.num("limit");
        if (limit > 0 && posts.size() > limit) posts = posts.subList(0, limit);
        if (posts.isEmpty() && emptyIsError) throw Api.notFound();
        JsonObject user = r.userOrNull("user_id");
        JsonArray a = new JsonArray();
        for (JsonObject p : posts) a.add(out(p, user, false));
        return Api.json(a);
    }

    private List<JsonObject> byType(String type) {
        long now = System.currentTimeMillis();
        switch (type) {
            case "amazing_discount": return filter(p -> num(p, "ppIsAmazingDiscount") == 1
                    || num(p, "ppIsAmazingDiscount") == 2 && Store.parseDate(str(p, "ppAmazingDiscountDeadline")) > now);
            case "amazing_discount_no_time_limit": return filter(p -> num(p, "ppIsAmazingDiscount") == 1);
            case "amazing_discount_time_limit": return filter(p -> num(p, "ppIsAmazingDiscount") == 2
                    && Store.parseDate(str(p, "ppAmazingDiscountDeadline")) > now);
            case "products": return filter(p -> str(p, "type").equals("product"));
            case "posts": return filter(p -> str(p, "type").equals("post"));
            case "newest": case "most_viewed": return filter(p -> true);
            default: return new ArrayList<>();
        }
    }

    /** Numbers in a list text such as "1,2", "[1,2]" or ["1","2"]. */
    static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<>();
        Matcher m = Pattern.compile("[0-9]+").matcher(text);
        while (m.find()) out.add(Store.toInt(m.group(), 0));
        return out;
    }

    private Api.Reply byIds(Api.Req r) {
        List<JsonObject> posts = new ArrayList<>();
        for (int id : ids(r.p("ids"))) {
            JsonObject p = Store.byId(st.posts, id);
            if (p != null) posts.add(p);
        }
        return send(r, posts, false);
    }

    private static String searchText(Api.Req r) {
        String text = r.p("text").trim();
        if (text.isEmpty() || text.length() > 100) throw bad("متن جستجو نامعتبر است", "Search text must have 1-100 characters");
        return text.toLowerCase();
    }

    private Api.Reply searchTitle(Api.Req r) {
        String text = searchText(r), cat = r.p("cat_id");
        List<JsonObject> posts = filter(p -> (cat.equals("0") || cat.isEmpty() || inCat(p, cat)) && str(p, "title").toLowerCase().contains(text));
        JsonArray cats = new JsonArray();
        for (JsonElement e : Store.arr(st.config, "categories")) {
            if (str(e.getAsJsonObject(), "title").toLowerCase().contains(text)) cats.add(Store.pub(e));
        }
        if (posts.isEmpty() && cats.size() == 0) throw Api.notFound();
        JsonObject o = new JsonObject();
        o.add("posts", JsonParser.parseString(send(r, posts, false).body));
        o.add("cats", cats);
        return Api.json(o);
    }

    private Api.Reply searchContent(Api.Req r) {
        String text = searchText(r), cat = r.p("cat_id");
        return send(r, filter(p -> (cat.equals("0") || cat.isEmpty() || inCat(p, cat)) && str(p, "_password").isEmpty()
                && (str(p, "data") + " " + str(p, "summary")).toLowerCase().contains(text)), true);
    }

    private Api.Reply purchased(Api.Req r, String type) {
        int uid = r.uid("user_id");
        return send(r, filter(p -> str(p, "type").equals(type) && st.bought.contains(uid + ":" + num(p, "id"))), true);
    }

    private Api.Reply favs(Api.Req r) {
        int uid = r.uid("user_id");
        String type = r.p("post_type").isEmpty() ? "post" : r.p("post_type");
        return list(r, filter(p -> str(p, "type").equals(type) && st.favs.contains(uid + ":" + num(p, "id"))), true);
    }

    private Api.Reply fav(Api.Req r, boolean add) {
        int uid = r.uid("user_id");
        JsonObject p = post(r.num("post_id"));
        String key = uid + ":" + num(p, "id");
        if (add) {
            st.favs.add(key);
            return Api.ok("به علاقه‌مندی‌ها اضافه شد", "Added to favourites");
        }
        st.favs.remove(key);
        return Api.ok("از علاقه‌مندی‌ها حذف شد", "Removed from favourites");
    }

    // ---- forms and polls ----

    private JsonObject form(int id) {
        for (JsonObject f : st.forms) if (num(f.getAsJsonObject("form"), "id") == id) return f;
        throw Api.notFound();
    }

    /** A form as the app reads it (FullFormVal): its settings (id, title, colours ...) and its fields as data. */
    private static JsonObject formOut(JsonObject f) {
        JsonObject out = Store.pubObj(f.getAsJsonObject("form"));
        out.add("data", Store.pub(Store.arr(f, "data")));
        return out;
    }

    private Api.Reply submitForm(Api.Req r) {
        JsonObject f = form(r.num("id")), settings = f.getAsJsonObject("form");
        if (num(settings, "active") == 0) throw fail(403, Codes.NOT_ALLOWED, "این فرم غیرفعال است", "Form is not active");
        JsonObject u = r.userOrNull("user_id");
        int uid = u == null ? 0 : num(u, "id");
        for (JsonObject s : st.formSubmissions) {
            if (uid != 0 && num(s, "_user") == uid && num(s, "formId") == num(settings, "id") && num(settings, "userCanResendData") != 1) {
                throw fail(409, Codes.CONFLICT, "شما قبلا این فرم را ارسال کرده‌اید", "Already submitted");
            }
        }
        JsonArray values;
        try {
            values = JsonParser.parseString(r.p("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw bad("اطلاعات فرم نامعتبر است", "data must be a JSON array of field values");
        }
        JsonArray fields = Store.arr(f, "data");
        for (int i = 0; i < fields.size(); i++) {
            JsonObject field = fields.get(i).getAsJsonObject();
            String v = i < values.size() && !values.get(i).isJsonNull() ? values.get(i).getAsString().trim() : "";
            if (str(field, "visible").equals("0")) continue;
            if (str(field, "forced").equals("1") && v.isEmpty()) throw bad("فیلد «" + str(field, "title") + "» الزامی است", "Required: " + str(field, "title"));
            int min = num(field, "minchar"), max = num(field, "maxchar");
            if (!v.isEmpty() && (v.length() < min || max > 0 && v.length() > max)) {
                throw bad("طول فیلد «" + str(field, "title") + "» مجاز نیست", "Bad length: " + str(field, "title"));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", Store.nextId(st.formSubmissions));
        s.addProperty("formId", num(settings, "id"));
        s.add("values", values);
        s.addProperty("date", Store.now());
        s.addProperty("_user", uid);
        st.formSubmissions.add(s);
        return Api.ok("اطلاعات با موفقیت ارسال شد", "Form submitted");
    }

    private JsonObject poll(int id) {
        for (JsonObject p : st.polls) if (num(p.getAsJsonObject("poll"), "id") == id) return p;
        throw Api.notFound();
    }

    private Api.Reply vote(Api.Req r) {
        String uid = String.valueOf(r.uid("user_id"));
        JsonObject p = poll(r.num("id"));
        if (num(p.getAsJsonObject("poll"), "active") == 0) throw fail(403, Codes.NOT_ALLOWED, "این نظرسنجی پایان یافته است", "Poll has ended");
        JsonArray items = Store.arr(p, "pollItems");
        int option = r.num("option");
        if (option < 0 || option >= items.size()) throw bad("گزینه نامعتبر است", "Unknown option");
        for (JsonElement e : items) {
            if (List.of(str(e.getAsJsonObject(), "voters").split(",")).contains(uid)) {
                throw fail(409, Codes.CONFLICT, "شما قبلا رای داده‌اید", "Already voted");
            }
        }
        JsonObject item = items.get(option).getAsJsonObject();
        String voters = str(item, "voters").trim();
        item.addProperty("voters", voters.isEmpty() ? uid : voters + "," + uid);
        return Api.json(Store.pub(p));
    }

    // ---- comments and contact ----

    private Api.Reply comments(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) if (num(c, "postId") == r.num("post_id")) out.add(c);
        if (out.isEmpty()) throw Api.notFound();
        return Api.json(Store.toArray(out));
    }

    private Api.Reply writeComment(Api.Req r) {
        JsonObject u = r.userOrNull("user_id");
        if (u == null) u = r.userOrNull("id");
        if (u == null && !st.appConfig("commentAllowedForGuest").equals("1")) r.user("user_id");
        JsonObject p = post(r.num("post_id"));
        if (p.has("comments") && num(p, "comments") != 1) throw fail(403, Codes.NOT_ALLOWED, "ارسال نظر برای این مطلب بسته است", "Comments are closed");
        String text = Crypto.decryptOrPlain(r.p("comment")).trim();
        if (text.isEmpty()) throw bad("متن نظر خالی است", "Comment is empty");
        int replyOf = r.num("reply_of_comment_id");
        JsonObject parent = Store.byId(st.comments, replyOf);
        if (replyOf != 0 && (parent == null || num(parent, "postId") != num(p, "id"))) throw bad("نظر مورد نظر یافت نشد", "Unknown parent comment");
        String name = r.p("show_name").trim();
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId(st.comments));
        c.addProperty("postId", num(p, "id"));
        c.addProperty("replyOfCommentId", replyOf);
        c.addProperty("commentText", text);
        c.addProperty("showName", !name.isEmpty() ? name : u != null ? Users.showName(u) : "مهمان");
        c.addProperty("date", Store.now());
        c.addProperty("_user", u == null ? 0 : num(u, "id"));
        st.comments.add(c);
        return Api.ok("نظر شما ثبت شد", "Comment saved");
    }

    private Api.Reply contact(Api.Req r) {
        if (r.p("subject").trim().isEmpty()) throw bad("موضوع را وارد کنید", "Subject is required");
        if (r.p("text").trim().length() < 10) throw bad("متن پیام باید حداقل ۱۰ حرف باشد", "Text must have at least 10 characters");
        JsonObject u = r.userOrNull("user_id");
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId(st.contacts));
        c.addProperty("subject", r.p("subject").trim());
        c.addProperty("phoneEmail", r.p("phone_email").trim());
        c.addProperty("text", r.p("text").trim());
        c.addProperty("date", Store.now());
        c.addProperty("_user", u == null ? 0 : num(u, "id"));
        st.contacts.add(c);
        return Api.ok("پیام شما ارسال شد", "Message sent");
    }
}
