// Stand-in for the app's backend: the Purchase controller (pending purchases per gateway, checks, coupons, history) and the pay page.
package stub.server;

import static stub.server.Api.bad;
import static stub.server.Store.num;
import static stub.server.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Payments {
    private final Store st;
    private final Shop shop;

    Payments(Store st, Shop shop) {
        this.st = st;
        this.shop = shop;
    }

    void register(Map<String, Api.Action> m) {
        for (String g : new String[] {"zarinpal", "payping", "wallet", "offline_atdes", "offline_transfer", "bazaar_myket"}) {
            m.put("Purchase/create_pending_purchase_" + g, r -> create(r, g));
            m.put("Purchase/check_purchase_" + g, r -> check(r, g));
        }
        m.put("Purchase/check_coupon", this::checkCoupon);
        m.put("Purchase/get_all_purchases", this::all);
    }

    // ---- what is bought ----

    private JsonObject configItem(String list, int id) {
        for (JsonElement e : Store.arr(st.config, list)) if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw Api.notFound();
    }

    private static int price(JsonObject o) {
        int off = Store.toInt(str(o, "priceOff"), 0);
        return off > 0 ? off : Store.toInt(str(o, "price"), 0);
    }

    /** Title, amount and market SKU of what a purchase buys; refuses what cannot be bought. */
    private Object[] subject(String type, int typeId, int uid) {
        switch (type) {
            case "order": {
                JsonObject o = Store.byId(st.orders, typeId);
                if (o == null || num(o, "_user") != uid) throw Api.notFound();
                Shop.refuseIfClosed(o);
                return new Object[] {"سفارش #" + typeId, Shop.amount(o), ""};
            }
            case "subscribe": {
                JsonObject s = configItem("subscribes", typeId);
                if (str(s, "active").equals("0")) throw bad("این اشتراک فعال نیست", "Subscription is not active");
                if (num(s, "extendable") == 0 && liveSubscription(uid, typeId) != null) {
                    throw bad("اشتراک قابل تمدید نیست", "Subscription cannot be extended");
                }
                return new Object[] {str(s, "name"), price(s), str(s, "_sku")};
            }
            case "donate": {
                JsonObject d = configItem("donates", typeId);
                return new Object[] {str(d, "name"), price(d), str(d, "_sku")};
            }
            case "wallet": {
                JsonObject w = configItem("wallet", typeId);
                return new Object[] {str(w, "title"), price(w), str(w, "_sku")};
            }
            case "singlepost": {
                JsonObject p = Store.byId(st.posts, typeId);
                if (p == null) throw Api.notFound();
                if (num(p, "singleBuy") != 1) throw bad("این مطلب فروشی نیست", "Post is not for sale");
                if (st.bought.contains(uid + ":" + typeId)) throw bad("این مطلب را قبلا خریده‌اید", "Already bought");
                return new Object[] {str(p, "title"), price(p), str(p, "_sku")};
            }
            default:
                throw bad("نوع خرید نامعتبر است", "Unknown purchase_type");
        }
    }

    private JsonObject liveSubscription(int uid, int subscribeId) {
        for (JsonObject o : st.subscribeOrders) {
            String exp = str(o, "expireDate");
            if (num(o, "_user") == uid && num(o, "subscribeId") == subscribeId
                    && (exp.equals("no") || Store.parseDate(exp) > System.currentTimeMillis())) return o;
        }
        return null;
    }

    // ---- coupons ----

    /** The amount after the coupon; refuses unknown, expired, used-up or unsuitable coupons. */
    private int discounted(String code, String type, int amount, int uid) {
        JsonObject c = coupon(code);
        if (c == null) throw Api.fail(400, Codes.BAD_COUPON, "کد تخفیف نامعتبر است", "Unknown coupon");
        if (!str(c, "expireDate").isEmpty() && Store.parseDate(str(c, "expireDate")) < System.currentTimeMillis()) {
            throw Api.fail(400, Codes.BAD_COUPON, "کد تخفیف منقضی شده است", "Coupon expired");
        }
        if (!str(c, "purchaseTypes").isEmpty() && !List.of(str(c, "purchaseTypes").split(",")).contains(type)) {
            throw Api.fail(400, Codes.BAD_COUPON, "این کد تخفیف برای این خرید نیست", "Coupon not valid for this purchase");
        }
        int max = num(c, "maxUsesPerUser");
        if (max > 0 && st.couponUses.getOrDefault(uid + ":" + str(c, "code"), 0) >= max) {
            throw Api.fail(400, Codes.BAD_COUPON, "این کد تخفیف را قبلا استفاده کرده‌اید", "Coupon already used");
        }
        int off = amount * num(c, "percent") / 100 + num(c, "amount");
        return Math.max(0, amount - off);
    }

    /** The coupon of a code as typed (any letter case), or null. */
    private JsonObject coupon(String code) {
        JsonObject c = null;
        for (JsonObject x : st.coupons) if (str(x, "code").equalsIgnoreCase(code.trim())) c = x;
        return c;
    }

    private Api.Reply checkCoupon(Api.Req r) {
        int uid = r.uid("user_id"), amount = r.num("amount");
        int after = discounted(r.p("coupon_code"), r.p("purchase_type"), amount, uid);
        return Api.bs5(Codes.OK, (amount - after) + " تومان از مبلغ کم شد", "Coupon applied", String.valueOf(after));
    }

    // ---- pending purchases and checks ----

    private Api.Reply create(Api.Req r, String gateway) {
        JsonObject u = r.user("user_id");
        int uid = num(u, "id");
        String type = r.p("purchase_type");
        Object[] s = subject(type, r.num("type_id"), uid);
        int amount = (Integer) s[1];
        boolean market = gateway.equals("bazaar_myket");
        if (!market && !r.p("coupon_code").trim().isEmpty()) amount = discounted(r.p("coupon_code"), type, amount, uid);
        if (gateway.equals("offline_atdes") && !type.equals("order")) throw bad("پرداخت در محل فقط برای سفارش است", "Pay at destination is for orders");
        if (gateway.equals("offline_transfer") && r.p("transfer_proof").trim().isEmpty()) throw bad("کد پیگیری واریز را وارد کنید", "transfer_proof is required");
        if (gateway.equals("wallet") && type.equals("wallet")) throw bad("شارژ کیف پول با کیف پول ممکن نیست", "Wallet cannot top up itself");
        if (gateway.equals("wallet") && Store.toInt(str(u, "walletBalance"), 0) < amount) {
            throw bad("موجودی کیف پول کافی نیست", "Wallet balance is not enough");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", Store.nextId(st.purchases));
        p.addProperty("title", (String) s[0]);
        p.addProperty("amount", String.valueOf(amount));
        p.addProperty("status", "pending");
        p.addProperty("date", Store.now());
        p.addProperty("trackingCode", gateway.equals("offline_transfer") ? r.p("transfer_proof") : "");
        p.addProperty("_user", uid);
        p.addProperty("_gateway", gateway);
        p.addProperty("_market", r.p("market"));
        p.addProperty("_type", type);
        p.addProperty("_typeId", r.num("type_id"));
        // Uses are counted under the coupon's own code, as discounted checks them.
        JsonObject used = market ? null : coupon(r.p("coupon_code"));
        p.addProperty("_coupon", used == null ? "" : str(used, "code"));
        st.purchases.add(p);
        if (gateway.equals("wallet")) {
            u.addProperty("walletBalance", String.valueOf(Store.toInt(str(u, "walletBalance"), 0) - amount));
            apply(p);
        } else if (gateway.startsWith("offline")) {
            p.addProperty("status", "checking");
            if (type.equals("order")) shop.paid(Store.byId(st.orders, r.num("type_id")), true);
        }
        String tail = market ? (String) s[2] : r.base + "/pay/" + num(p, "id");
        return Api.bs5(Codes.OK, "صورتحساب ساخته شد", "Pending purchase created", num(p, "id") + "_##_" + tail);
    }

    private Api.Reply check(Api.Req r, String gateway) {
        int uid = r.uid("user_id");
        JsonObject p = Store.byId(st.purchases, r.num("purchaseid"));
        if (p == null || num(p, "_user") != uid) throw Api.notFound();
        if (gateway.equals("bazaar_myket") && !r.p("token").isEmpty()) p.addProperty("_marketToken", r.p("token"));
        switch (str(p, "status")) {
            case "paid": return Api.bs5(Codes.PAID, "پرداخت با موفقیت انجام شد", "Paid", str(p, "trackingCode"));
            case "checking": return Api.bs5(Codes.PENDING_OFFLINE, "پرداخت شما در حال بررسی است", "Being checked", "");
            default: return Api.bs5(Codes.NOT_PAID, "پرداخت انجام نشده است", "Not paid", "");
        }
    }

    /** Marks a purchase paid and applies what it buys (once). */
    private void apply(JsonObject p) {
        if (str(p, "status").equals("paid")) return;
        p.addProperty("status", "paid");
        if (str(p, "trackingCode").isEmpty()) p.addProperty("trackingCode", Store.digits(10));
        int uid = num(p, "_user"), typeId = num(p, "_typeId");
        if (!str(p, "_coupon").isEmpty()) st.couponUses.merge(uid + ":" + str(p, "_coupon"), 1, Integer::sum);
        switch (str(p, "_type")) {
            case "order":
                shop.paid(Store.byId(st.orders, typeId), false);
                break;
            case "subscribe": {
                JsonObject s = configItem("subscribes", typeId);
                JsonObject o = liveSubscription(uid, typeId);
                long hours = num(s, "durationHour");
                if (o == null) {
                    o = new JsonObject();
                    o.addProperty("subscribeId", String.valueOf(typeId));
                    o.addProperty("_user", uid);
                    st.subscribeOrders.add(o);
                }
                long from = o.has("expireDate") ? Store.parseDate(str(o, "expireDate")) : System.currentTimeMillis();
                o.addProperty("status", "active");
                o.addProperty("expireDate", hours <= 0 ? "no" : Store.fmt(from + hours * 3_600_000L));
                break;
            }
            case "wallet": {
                JsonObject u = Store.byId(st.users, uid);
                int credit = Store.toInt(str(configItem("wallet", typeId), "price"), 0);
                u.addProperty("walletBalance", String.valueOf(Store.toInt(str(u, "walletBalance"), 0) + credit));
                break;
            }
            case "singlepost":
                st.bought.add(uid + ":" + typeId);
                break;
            default: // a donation is recorded by the purchase itself
        }
    }

    private Api.Reply all(Api.Req r) {
        int uid = r.uid("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.purchases) if (num(p, "_user") == uid) out.add(0, p);
        return Api.json(Store.toArray(out));
    }

    /** GET /pay/<id>: the bank page of web gateways (pays at once); for offline kinds ?approve=1 is the admin's approval. */
    Api.Reply payPage(int id, String query) {
        JsonObject p = Store.byId(st.purchases, id);
        String msg;
        if (p == null) {
            return new Api.Reply(404, "text/html; charset=utf-8", page("Purchase not found", "No purchase #" + id + "."));
        } else if (str(p, "_gateway").equals("bazaar_myket")) {
            msg = "This purchase is paid in the market app, not here.";
        } else if (str(p, "_gateway").startsWith("offline") && str(p, "status").equals("checking")) {
            if (query != null && query.contains("approve=1")) {
                apply(p);
                msg = "Approved by the admin. Return to the app.";
            } else {
                msg = "Waiting for the admin's review. <a href=\"/pay/" + id + "?approve=1\">Approve (admin)</a>";
            }
        } else if (str(p, "status").equals("pending")) {
            apply(p);
            msg = "Payment done. Tracking code " + str(p, "trackingCode") + ". Return to the app.";
        } else {
            msg = "Status: " + str(p, "status") + ". Return to the app.";
        }
        return new Api.Reply(200, "text/html; charset=utf-8", page("Purchase #" + id, str(p, "title") + " &mdash; " + str(p, "amount") + "<br>" + msg));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
    }
}
