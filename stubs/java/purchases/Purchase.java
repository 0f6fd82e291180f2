/* Stand-in for the Myket/Bazaar in-app billing library (not served): a purchase the market reports. */
package purchases;

public final class Purchase {

    public final String sku;
    /** The market's purchase token, which the server checks. */
    public final String token;

    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }
}
