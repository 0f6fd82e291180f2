/* Stand-in for the Myket/Bazaar in-app billing library (not served): the outcome of a billing call. */
package purchases;

public final class BillingResult {

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    /** OK (0) is success; anything else is a failure. */
    public final int responseCode;
    public final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}
