// Stand-in for the app's backend: the app codes sent in Bs5Response "code".
package stub.server;

final class Codes {
    private Codes() {
    }

    // Codes the app checks (server-protocol.md, "App codes").
    static final int PAID = 26200;
    static final int PENDING_OFFLINE = 26201;
    static final int NOT_ADDED_TO_CART = 26202;
    static final int NO_ACCOUNT = 26311;
    static final int PHONE_NOT_REGISTERED = 26312;
    static final int EMAIL_NOT_REGISTERED = 26313;
    static final int USERNAME_EXISTS = 26314;
    static final int PHONE_EXISTS = 26315;
    static final int EMAIL_EXISTS = 26316;
    static final int NOTHING_FOUND = 26404;
    static final int BLOCKED = 26409;
    static final int DEVICE_LIMIT = 26900;

    // Codes of this stand-in; the app shows their "fa" text.
    static final int OK = 200;
    static final int NOT_PAID = 26210;
    static final int WRONG_PASSWORD = 26310;
    static final int WRONG_OTP = 26320;
    static final int BAD_INPUT = 26400;
    static final int LOGIN_REQUIRED = 26401;
    static final int NOT_ALLOWED = 26403;
    static final int UNKNOWN_ACTION = 26405;
    static final int CONFLICT = 26410;
    static final int BAD_COUPON = 26600;
    static final int BAD_APP_KEY = 26001;
}
