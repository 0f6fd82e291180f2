// Stand-in for the app's backend: AppConfig/get and the User controller (accounts, one-time codes, sessions, profile).
package stub.server;

import static stub.server.Api.bad;
import static stub.server.Api.fail;
import static stub.server.Store.num;
import static stub.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;

final class Users {
    private final Store st;

    Users(Store st) {
        this.st = st;
    }

    void register(Map<String, Api.Action> m) {
        m.put("AppConfig/get", this::appConfig);
        m.put("User/simpleLogin", this::simpleLogin);
        m.put("User/register", this::register);
        m.put("User/otp_send_via_sms", r -> sendOtp(r, r.p("phone"), Codes.PHONE_NOT_REGISTERED));
        m.put("User/otp_send_via_email", r -> sendOtp(r, r.p("email"), Codes.EMAIL_NOT_REGISTERED));
        m.put("User/check_otp", this::checkOtp);
        m.put("User/get_wallet_balance", r -> Api.bs5(Codes.OK, "", "Wallet balance", str(r.user("id"), "walletBalance")));
        m.put("User/user_info_update", this::infoUpdate);
        m.put("User/request_change_phone_and_otp_send", r -> requestChange(r, "phone"));
        m.put("User/request_change_email_and_otp_send", r -> requestChange(r, "email"));
        m.put("User/check_otp_for_request_change", this::checkChange);
        m.put("User/get_sessions", this::getSessions);
        m.put("User/delete_session_with_device_id", this::deleteByDevice);
        // The app's sender for removing another device is not in the tree; this is its action (id = login data, session_id).
        m.put("User/delete_session", this::deleteById);
    }

    // ---- AppConfig ----

    private Api.Reply appConfig(Api.Req r) {
        if (st.blockedDevices.contains(r.p("device_id"))) {
            throw fail(409, Codes.BLOCKED, "دسترسی این دستگاه مسدود شده است", "This device is blocked");
        }
        JsonObject root = Store.pubObj(st.config);
        JsonObject app = root.getAsJsonObject("appConfig");
        for (String k : new String[] {"tapsellKey", "bazaarGatewayRsaKey", "myketGatewayRsaKey"}) {
            if (app.has(k)) app.addProperty(k, Crypto.encrypt(str(app, k)));
        }
        for (JsonElement e : Store.arr(root, "homepageItems")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("data", Crypto.encrypt(str(item, "data")));
        }
        // The app decrypts the intent data of drawer rows and bottom-bar items before opening it.
        for (String menu : new String[] {"navdrawerItems", "bottombarItems"}) {
            for (JsonElement e : Store.arr(root, menu)) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("intentData", Crypto.encrypt(str(item, "intentData")));
            }
        }
        JsonObject u = r.userOrNull("user_id");
        int force = 0;
        if (u != null && !r.p("device_id").isEmpty()) {
            JsonObject s = st.session(num(u, "id"), r.p("device_id"));
            if (s == null) {
                force = 1; // this device's session was removed: the app clears its token
                u = null;
            } else if (!r.p("device_name").isEmpty()) {
                s.addProperty("deviceName", r.p("device_name"));
            }
        }
        root.addProperty("forceLogout", force);
        root.add("userObject", u == null ? guest() : Store.pubObj(u));
        root.addProperty("userShowName", u == null ? "" : showName(u));
        root.addProperty("subscribeOrders", Crypto.encrypt(subscribeOrders(u).toString()));
        return Api.json(root);
    }

    /** A guest's userObject: the user fields, blank (0 for numbers). */
    private JsonObject guest() {
        JsonObject g = new JsonObject();
        for (Map.Entry<String, JsonElement> e : Store.pubObj(st.users.get(0)).entrySet()) {
            boolean number = e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber();
            if (number) g.addProperty(e.getKey(), 0);
            else g.addProperty(e.getKey(), e.getKey().equals("walletBalance") ? "0" : "");
        }
        return g;
    }

    static String showName(JsonObject u) {
        for (String k : new String[] {"name", "username", "phone", "email"}) if (!str(u, k).isEmpty()) return str(u, k);
        return "";
    }

    private JsonArray subscribeOrders(JsonObject u) {
        JsonArray out = new JsonArray();
        if (u == null) return out;
        for (JsonObject o : st.subscribeOrders) {
            if (num(o, "_user") != num(u, "id")) continue;
            JsonObject c = Store.pubObj(o);
            String exp = str(o, "expireDate");
            boolean live = exp.equals("no") || Store.parseDate(exp) > System.currentTimeMillis();
            c.addProperty("status", live ? "active" : "expired");
            out.add(c);
        }
        return out;
    }

    // ---- login and register ----

    private Api.Reply simpleLogin(Api.Req r) {
        JsonObject u = st.userByIdentity(r.p("identity"), false);
        if (u == null) throw fail(404, Codes.NO_ACCOUNT, "حسابی با این مشخصات وجود ندارد", "No account for this identity");
        if (str(u, "_password").isEmpty() || !str(u, "_password").equals(r.p("password"))) {
            throw fail(400, Codes.WRONG_PASSWORD, "رمز عبور اشتباه است", "Wrong password");
        }
        return Api.text(login(r, u));
    }

    /** Opens a session for this device (the device limit permitting) and returns the user token. */
    private String login(Api.Req r, JsonObject u) {
        int id = num(u, "id");
        String device = r.p("device_id");
        JsonObject s = st.session(id, device);
        int limit = Store.toInt(st.appConfig("deviceSigninLimit").trim(), 0);
        if (s == null && limit > 0 && st.sessionsOf(id).size() >= limit) {
            String temp = UUID.randomUUID().toString().replace("-", "");
            st.tempLogins.put(temp, new Object[] {id, System.currentTimeMillis() + 30 * 60_000L});
            throw new Api.Fail(409, Codes.DEVICE_LIMIT, "تعداد دستگاه‌های فعال به حد مجاز رسیده است",
                    "Device limit reached; remove a session", temp);
        }
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", ++st.sessionSeq);
            s.addProperty("deviceId", device);
            s.addProperty("date", Store.now());
            s.addProperty("_user", id);
            st.sessions.add(s);
        }
        s.addProperty("deviceName", r.p("device_name"));
        return Store.tokenOf(u);
    }

    private Api.Reply register(Api.Req r) {
        String username = r.p("username").trim(), phone = r.p("phone").trim(), email = r.p("email").trim().toLowerCase();
        boolean otpMode = !r.params.containsKey("password");
        if (!username.isEmpty() && st.userByIdentity(username, false) != null) {
            throw fail(409, Codes.USERNAME_EXISTS, "این نام کاربری قبلا ثبت شده است", "Username already registered");
        }
        if (!phone.isEmpty() && st.userByIdentity(phone, false) != null) {
            throw fail(409, Codes.PHONE_EXISTS, "این شماره قبلا ثبت شده است", "Phone already registered");
        }
        if (!email.isEmpty() && st.userByIdentity(email, false) != null) {
            throw fail(409, Codes.EMAIL_EXISTS, "این ایمیل قبلا ثبت شده است", "Email already registered");
        }
        if (!phone.isEmpty() && Store.normPhone(phone).isEmpty()) throw bad("شماره موبایل نامعتبر است", "Invalid phone");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("ایمیل نامعتبر است", "Invalid email");
        String otpTo = st.appConfig("signupPhoneOrEmail").equals("email") ? email : phone;
        if (otpMode && otpTo.isEmpty()) otpTo = phone.isEmpty() ? email : phone;
        if (otpMode && otpTo.isEmpty()) throw bad("شماره موبایل یا ایمیل را وارد کنید", "Phone or email is required");
        if (!otpMode && username.isEmpty() && phone.isEmpty() && email.isEmpty()) {
            throw bad("نام کاربری، موبایل یا ایمیل را وارد کنید", "An identity is required");
        }
        if (!otpMode && r.p("password").length() < minPassword()) throw bad("رمز عبور کوتاه است", "Password too short");
        JsonObject u = otpMode ? st.userByIdentity(otpTo, true) : null; // an earlier unconfirmed sign-up is reused
        if (u == null) {
            u = new JsonObject();
            u.addProperty("id", Store.nextId(st.users));
            for (String k : new String[] {"province", "city", "address", "postalCode", "melliCode", "creditCardNumber"}) {
                u.addProperty(k, "");
            }
            u.addProperty("walletBalance", "0");
            u.addProperty("isAdmin", 0);
            st.users.add(u);
        }
        u.addProperty("username", username);
        u.addProperty("name", r.p("name").trim());
        u.addProperty("phone", phone);
        u.addProperty("email", email);
        u.addProperty("phoneVerify", 0);
        u.addProperty("emailVerify", 0);
        if (otpMode) {
            u.addProperty("_pending", 1);
            u.addProperty("_password", "");
            sendCode(otpTo);
            return Api.ok("کد تایید ارسال شد", "Code sent to " + otpTo);
        }
        u.addProperty("_password", r.p("password"));
        return Api.text(login(r, u));
    }

    private int minPassword() {
        return Math.max(1, Store.toInt(st.appConfig("passwordMinLength").trim(), 6));
    }

    // ---- one-time codes ----

    /** Makes, stores and "sends" (logs) a code for a phone or email. */
    void sendCode(String identity) {
        String key = Store.identityKey(identity);
        String code = Store.digits(5);
        int mins = Math.max(1, Store.toInt(st.appConfig("otpExpireTimeMins").trim(), 2));
        st.otps.put(key, new String[] {code, String.valueOf(System.currentTimeMillis() + mins * 60_000L)});
        st.lastOtps.put(key, code);
        System.out.println("OTP for " + identity.trim() + ": " + code);
    }

    /** Checks and uses up the code for an identity; fails with a message when wrong or expired. */
    void useCode(String identity, String code) {
        String key = Store.identityKey(identity);
        String[] otp = st.otps.get(key);
        if (otp == null || Long.parseLong(otp[1]) < System.currentTimeMillis()) {
            throw fail(400, Codes.WRONG_OTP, "کد تایید منقضی شده است؛ دوباره درخواست کنید", "Code expired or not sent");
        }
        if (!otp[0].equals(code.trim())) throw fail(400, Codes.WRONG_OTP, "کد تایید اشتباه است", "Wrong code");
        st.otps.remove(key);
    }

    private Api.Reply sendOtp(Api.Req r, String identity, int unknownCode) {
        if (identity.trim().isEmpty()) throw bad("شماره موبایل یا ایمیل را وارد کنید", "Phone or email is required");
        if (st.userByIdentity(identity, true) == null) {
            throw fail(404, unknownCode, "حسابی با این مشخصات وجود ندارد", "Not registered: " + identity.trim());
        }
        sendCode(identity);
        return Api.ok("کد تایید ارسال شد", "Code sent to " + identity.trim());
    }

    private Api.Reply checkOtp(Api.Req r) {
        String identity = r.p("identity");
        JsonObject u = st.userByIdentity(identity, true);
        if (u == null) throw fail(404, Codes.NO_ACCOUNT, "حسابی با این مشخصات وجود ندارد", "No account for this identity");
        if (!r.p("newpass").isEmpty() && r.p("newpass").length() < minPassword()) {
            throw bad("رمز عبور کوتاه است", "Password too short");
        }
        useCode(identity, r.p("otp"));
        u.addProperty(identity.contains("@") ? "emailVerify" : "phoneVerify", 1);
        if (!r.p("newpass").isEmpty()) {
            u.addProperty("_password", r.p("newpass"));
            return Api.text("password changed");
        }
        u.remove("_pending");
        return Api.text(login(r, u));
    }

    // ---- profile ----

    private Api.Reply infoUpdate(Api.Req r) {
        JsonObject u = r.user("id");
        String[][] fields = {{"name", "name"}, {"province", "province"}, {"city", "city"}, {"melli_code", "melliCode"},
            {"address", "address"}, {"postal_code", "postalCode"}, {"credit_card_number", "creditCardNumber"}};
        JsonObject next = new JsonObject();
        for (String[] f : fields) {
            if (!r.params.containsKey(f[0])) continue;
            String v = Crypto.decryptOrPlain(r.p(f[0])).trim();
            if (f[0].equals("melli_code") && !v.isEmpty() && !v.matches("[0-9]{10}")) throw bad("کد ملی باید ۱۰ رقم باشد", "National code must have 10 digits");
            if (f[0].equals("postal_code") && !v.isEmpty() && !v.matches("[0-9]{10}")) throw bad("کد پستی باید ۱۰ رقم باشد", "Postal code must have 10 digits");
            if (f[0].equals("credit_card_number") && !v.isEmpty() && !v.replace("-", "").matches("[0-9]{16}")) {
                throw bad("شماره کارت باید ۱۶ رقم باشد", "Card number must have 16 digits");
            }
            next.addProperty(f[1], v);
        }
        for (Map.Entry<String, JsonElement> e : next.entrySet()) u.add(e.getKey(), e.getValue());
        return Api.ok("اطلاعات ذخیره شد", "Profile saved");
    }

    private Api.Reply requestChange(Api.Req r, String type) {
        JsonObject u = r.user("user_id");
        int state = r.num("state");
        String value = state == 3 && r.p(type).isEmpty() ? str(u, type) : Crypto.decryptOrPlain(r.p(type)).trim();
        if (type.equals("phone") && Store.normPhone(value).isEmpty()) throw bad("شماره موبایل نامعتبر است", "Invalid phone");
        if (type.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("ایمیل نامعتبر است", "Invalid email");
        JsonObject other = st.userByIdentity(value, false);
        if (other != null && num(other, "id") != num(u, "id")) {
            throw fail(409, type.equals("phone") ? Codes.PHONE_EXISTS : Codes.EMAIL_EXISTS,
                    "این مقدار برای حساب دیگری ثبت شده است", "Already used by another account");
        }
        u.addProperty("_new_" + type, value);
        sendCode(value);
        return Api.ok("کد تایید ارسال شد", "Code sent to " + value);
    }

    private Api.Reply checkChange(Api.Req r) {
        JsonObject u = r.user("user_id");
        String type = r.p("type").equals("email") ? "email" : "phone";
        String value = str(u, "_new_" + type);
        if (value.isEmpty()) throw bad("ابتدا درخواست کد تایید بدهید", "No change was requested");
        useCode(value, r.p("otp"));
        u.addProperty(type, value);
        u.addProperty(type + "Verify", 1);
        u.remove("_new_" + type);
        return Api.ok("با موفقیت تایید شد", type + " verified");
    }

    // ---- sessions ----

    /** A user from login data: the user token, or the temporary data of a 26900 reply. */
    private JsonObject loginData(String data) {
        JsonObject u = st.userByToken(data);
        if (u != null) return u;
        Object[] t = st.tempLogins.get(data);
        if (t != null && (Long) t[1] > System.currentTimeMillis()) return Store.byId(st.users, (Integer) t[0]);
        throw fail(401, Codes.LOGIN_REQUIRED, "ابتدا وارد حساب کاربری شوید", "Login required");
    }

    private Api.Reply getSessions(Api.Req r) {
        return Api.json(Store.toArray(st.sessionsOf(num(loginData(r.p("id")), "id"))));
    }

    private Api.Reply deleteByDevice(Api.Req r) {
        JsonObject u = loginData(r.p("id"));
        JsonObject s = st.session(num(u, "id"), r.p("device_id"));
        if (s == null) throw Api.notFound();
        st.sessions.remove(s);
        return Api.ok("از حساب خارج شدید", "Session removed");
    }

    private Api.Reply deleteById(Api.Req r) {
        JsonObject u = loginData(r.p("id"));
        JsonObject s = Store.byId(st.sessionsOf(num(u, "id")), r.num("session_id"));
        if (s == null) throw Api.notFound();
        st.sessions.remove(s);
        return Api.ok("نشست حذف شد", "Session removed");
    }
}
