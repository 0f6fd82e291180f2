// Stand-in for the app's backend: the Order controller (cart, order from cart, orders).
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
import java.util.List;
import java.util.Map;

final class Shop {
    private final Store st;

    Shop(Store st) {
        this.st = st;
    }

    void register(Map<String, Api.Action> m) {
        m.put("Order/get_cart", r -> Api.json(cart(r.uid("user_id"))));
        m.put("Order/add_item_to_cart", this::add);
        m.put("Order/update_cart_item_quantity", this::quantity);
        // The app's sender for this step is not in the tree; Order/submit_order takes user_id, shipping_method
        // (a methodCode of shippingMethods) and order_note, uses the profile's shipping data and replies Bs5 data = order id.
        m.put("Order/submit_order", this::submit);
        m.put("Order/get_all_orders", this::all);
        m.put("Order/get", r -> Api.json(Store.pub(order(r))));
        m.put("Order/update_order_cart", this::updateOrderCart);
        m.put("Order/cancel_order", this::cancel);
        m.put("Order/return_order_req", this::returnRequest);
    }

    // ---- cart ----

    /** A variant of a product: variable_id 0 is the product's one variant without variables. */
    static JsonObject variant(JsonObject product, int variableId) {
        JsonArray map = Store.arr(product, "ppVariablesMap");
        for (JsonElement e : map) {
            JsonObject v = e.getAsJsonObject();
            if (variableId == 0 ? str(v, "variables").isEmpty() : num(v, "id") == variableId) return v;
        }
        return null;
    }

    /** A CartItem as the app reads it, priced from the product now. */
    private static JsonObject item(JsonObject product, JsonObject v, int quantity) {
        JsonObject c = new JsonObject();
        c.addProperty("productId", num(product, "id"));
        c.addProperty("productName", str(product, "title"));
        c.addProperty("productImage", str(product, "image"));
        c.addProperty("variableId", num(v, "id"));
        List<String> names = new ArrayList<>();
        JsonArray details = new JsonArray();
        for (int id : Posts.ids(str(v, "variables"))) {
            for (JsonElement e : Store.arr(product, "ppVariablesList")) {
                JsonObject x = e.getAsJsonObject();
                if (num(x, "id") != id) continue;
                names.add(str(x, "text"));
                JsonObject d = new JsonObject();
                d.addProperty("variable", str(x, "variable"));
                d.addProperty("text", str(x, "text"));
                details.add(d);
            }
        }
        c.addProperty("variableName", String.join(" / ", names));
        c.addProperty("variables", str(v, "variables"));
        c.add("variableDetailList", details);
        c.addProperty("price", str(v, "price"));
        c.addProperty("priceOff", str(v, "priceOff").isEmpty() ? "0" : str(v, "priceOff"));
        c.addProperty("quantity", quantity);
        c.addProperty("maxQuantity", Posts.stock(v) < 0 ? -200 : Posts.stock(v));
        c.addProperty("maxQuantityForUser", num(product, "ppMaxQuantityForUser"));
        c.addProperty("type", str(product, "ppType"));
        return c;
    }

    private List<JsonObject> entries(int uid) {
        return st.carts.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    JsonArray cart(int uid) {
        JsonArray a = new JsonArray();
        for (JsonObject e : new ArrayList<>(entries(uid))) {
            JsonObject p = Store.byId(st.posts, num(e, "productId"));
            JsonObject v = p == null ? null : variant(p, num(e, "variableId"));
            if (v == null) entries(uid).remove(e); // the product or variant no longer exists
            else a.add(item(p, v, num(e, "quantity")));
        }
        return a;
    }

    /** Why this quantity cannot be in the cart, or null. */
    private String refuse(int uid, JsonObject p, JsonObject v, int quantity) {
        int stock = Posts.stock(v), max = num(p, "ppMaxQuantityForUser");
        if (stock == 0) return "ناموجود است";
        if (stock > 0 && quantity > stock) return "فقط " + stock + " عدد موجود است";
        int others = 0; // the per-user limit counts every variant of the product in the cart
        for (JsonObject e : entries(uid)) {
            if (num(e, "productId") == num(p, "id") && num(e, "variableId") != num(v, "id")) others += num(e, "quantity");
        }
        if (max > 0 && others + quantity > max) return "هر کاربر حداکثر " + max + " عدد می‌تواند بخرد";
        if (st.bought.contains(uid + ":" + num(p, "id")) && num(p, "ppUserCanBuyAgain") == 0) return "این محصول را قبلا خریده‌اید";
        return null;
    }

    private JsonObject entry(int uid, int productId, int variableId) {
        for (JsonObject e : entries(uid)) {
            if (num(e, "productId") == productId && num(e, "variableId") == variableId) return e;
        }
        return null;
    }

    private Api.Reply add(Api.Req r) {
        int uid = r.uid("user_id");
        JsonObject p = Store.byId(st.posts, r.num("product_id"));
        JsonObject v = p == null || !str(p, "type").equals("product") ? null : variant(p, r.num("variable_id"));
        if (v == null) return Api.bs5(Codes.NOT_ADDED_TO_CART, "این محصول یافت نشد", "Unknown product or variant", "");
        JsonObject e = entry(uid, num(p, "id"), num(v, "id"));
        int quantity = e == null ? 1 : num(e, "quantity") + 1;
        String why = refuse(uid, p, v, quantity);
        if (why != null) return Api.bs5(Codes.NOT_ADDED_TO_CART, why, "Not added to the cart", "");
        if (e == null) {
            e = new JsonObject();
            e.addProperty("productId", num(p, "id"));
            e.addProperty("variableId", num(v, "id"));
            entries(uid).add(e);
        }
        e.addProperty("quantity", quantity);
        return Api.bs5(Codes.OK, "به سبد خرید اضافه شد", "Added to the cart", String.valueOf(cart(uid).size()));
    }

    private Api.Reply quantity(Api.Req r) {
        int uid = r.uid("user_id");
        JsonObject e = entry(uid, r.num("product_id"), r.num("variable_id"));
        if (e == null) throw Api.notFound();
        int quantity = r.num("quantity");
        if (quantity <= 0) {
            entries(uid).remove(e);
        } else {
            JsonObject p = Store.byId(st.posts, num(e, "productId"));
            String why = refuse(uid, p, variant(p, num(e, "variableId")), quantity);
            if (why != null) throw bad(why, "Quantity not allowed");
            e.addProperty("quantity", quantity);
        }
        return Api.bs5(Codes.OK, "سبد خرید به‌روز شد", "Cart updated", cart(uid).toString());
    }

    // ---- orders ----

    /** Sum of the items' payable prices (priceOff when set) times their quantities. */
    static int itemsTotal(JsonArray items) {
        int sum = 0;
        for (JsonElement e : items) {
            JsonObject c = e.getAsJsonObject();
            String off = str(c, "priceOff");
            sum += Store.toInt(off.isEmpty() || off.equals("0") ? str(c, "price") : off, 0) * num(c, "quantity");
        }
        return sum;
    }

    static JsonArray cartData(JsonObject order) {
        return JsonParser.parseString(str(order, "cartData")).getAsJsonArray();
    }

    static void note(JsonObject order, String logType, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("logType", logType);
        n.addProperty("data", text);
        n.addProperty("date", Store.now());
        order.getAsJsonArray("orderNotes").add(n);
    }

    private Api.Reply submit(Api.Req r) {
        JsonObject u = r.user("user_id");
        int uid = num(u, "id");
        JsonArray items = cart(uid);
        if (items.size() == 0) throw bad("سبد خرید خالی است", "The cart is empty");
        boolean physical = false;
        for (JsonElement e : items) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = Store.byId(st.posts, num(c, "productId"));
            String why = refuse(uid, p, variant(p, num(c, "variableId")), num(c, "quantity"));
            if (why != null) throw bad(str(c, "productName") + ": " + why, "Cart item not available");
            physical |= !str(c, "type").equals("virtual");
        }
        JsonObject method = null;
        for (JsonElement e : Store.arr(st.config, "shippingMethods")) {
            if (str(e.getAsJsonObject(), "methodCode").equals(r.p("shipping_method"))) method = e.getAsJsonObject();
        }
        if (physical && method == null) throw bad("روش ارسال را انتخاب کنید", "Unknown shipping method");
        if (physical && (str(u, "address").isEmpty() || str(u, "name").isEmpty())) {
            throw bad("نشانی و نام گیرنده را کامل کنید", "Shipping name and address are required");
        }
        int total = itemsTotal(items), cost = method == null ? 0 : Store.toInt(str(method, "price"), 0);
        int free = method == null ? 0 : Store.toInt(str(method, "freeShippingMinimum"), 0);
        if (free > 0 && total >= free) cost = 0;
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.nextId(st.orders));
        o.addProperty("status", "waiting");
        o.addProperty("date", Store.now());
        o.addProperty("cartData", items.toString());
        o.addProperty("shippingName", str(u, "name"));
        o.addProperty("shippingPhone", str(u, "phone"));
        o.addProperty("shippingProvince", str(u, "province"));
        o.addProperty("shippingCity", str(u, "city"));
        o.addProperty("shippingAddress", str(u, "address"));
        o.addProperty("shippingPostalCode", str(u, "postalCode"));
        o.addProperty("shippingMethodTitle", method == null ? "" : str(method, "name"));
        o.addProperty("shippingMethodCost", String.valueOf(cost));
        o.addProperty("postTracking", "");
        o.addProperty("orderNote", r.p("order_note").trim());
        o.add("orderNotes", new JsonArray());
        o.addProperty("_user", uid);
        note(o, "systematic", "سفارش ثبت شد و در انتظار پرداخت است");
        st.orders.add(o);
        entries(uid).clear();
        return Api.bs5(Codes.OK, "سفارش ثبت شد", "Order submitted", str(o, "id"));
    }

    private Api.Reply all(Api.Req r) {
        int uid = r.uid("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders) if (num(o, "_user") == uid) out.add(0, o);
        return Api.json(Store.toArray(out));
    }

    private JsonObject order(Api.Req r) {
        int uid = r.uid("user_id");
        JsonObject o = Store.byId(st.orders, r.num("id"));
        if (o == null || num(o, "_user") != uid) throw Api.notFound();
        return o;
    }

    /** Re-prices a waiting order's items and cuts them to the stock there is now. */
    private Api.Reply updateOrderCart(Api.Req r) {
        JsonObject o = order(r);
        if (!str(o, "status").equals("waiting")) throw bad("این سفارش قابل پرداخت نیست", "Only waiting orders can be paid");
        JsonArray now = new JsonArray();
        for (JsonElement e : cartData(o)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = Store.byId(st.posts, num(c, "productId"));
            JsonObject v = p == null ? null : variant(p, num(c, "variableId"));
            if (v == null || Posts.stock(v) == 0) continue;
            int q = Posts.stock(v) > 0 ? Math.min(num(c, "quantity"), Posts.stock(v)) : num(c, "quantity");
            now.add(item(p, v, q));
        }
        o.addProperty("cartData", now.toString());
        return Api.json(Store.pub(o));
    }

    private Api.Reply cancel(Api.Req r) {
        JsonObject o = order(r);
        // The app offers the cancel request for orders being worked on (paid, not yet sent).
        if (!str(o, "status").equals("waiting") && !str(o, "status").equals("working")) {
            throw bad("این سفارش قابل لغو نیست", "Only waiting or working orders can be canceled");
        }
        o.addProperty("status", "canceled_byuser");
        note(o, "systematic", "سفارش توسط کاربر لغو شد");
        return Api.ok("سفارش لغو شد", "Order canceled");
    }

    private Api.Reply returnRequest(Api.Req r) {
        JsonObject o = order(r);
        String status = str(o, "status");
        if (!status.equals("working") && !status.equals("finished")) throw bad("برای این سفارش درخواست مرجوعی ممکن نیست", "Return is not possible");
        if (r.p("return_note").trim().length() < 3) throw bad("دلیل مرجوعی را بنویسید", "A reason is required");
        o.addProperty("status", "return_req_byuser");
        note(o, "systematic", r.p("return_note").trim());
        return Api.ok("درخواست مرجوعی ثبت شد", "Return requested");
    }

    /** A paid order: stock is taken, virtual items become bought, and the order is worked on (or checked, for offline pay). */
    void paid(JsonObject o, boolean offline) {
        if (!isOpen(o) && !str(o, "status").equals("checking")) return; // already paid by another purchase
        o.addProperty("status", offline ? "checking" : "working");
        note(o, "systematic", offline ? "پرداخت در حال بررسی است" : "پرداخت انجام شد");
        if (offline) return;
        for (JsonElement e : cartData(o)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = Store.byId(st.posts, num(c, "productId"));
            JsonObject v = p == null ? null : variant(p, num(c, "variableId"));
            if (v != null && Posts.stock(v) > 0) v.addProperty("_stock", Math.max(0, Posts.stock(v) - num(c, "quantity")));
            if (p != null && str(c, "type").equals("virtual")) st.bought.add(num(o, "_user") + ":" + num(p, "id"));
        }
    }

    static boolean isOpen(JsonObject o) {
        return str(o, "status").equals("waiting");
    }

    static int amount(JsonObject o) {
        return itemsTotal(cartData(o)) + Store.toInt(str(o, "shippingMethodCost"), 0);
    }

    static void refuseIfClosed(JsonObject o) {
        if (!isOpen(o)) throw fail(400, Codes.BAD_INPUT, "این سفارش قابل پرداخت نیست", "Order is not waiting for payment");
    }
}
