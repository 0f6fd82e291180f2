/*
 * Read-only holder of a wallet package's id, title and price; the price is kept as text, not as a
 * number.
 */
package ir.almelix.mpapp.models;

/**
 * A wallet top-up package (RootConfig.wallet).
 */
public class WalletItem {

    private int id;
    private String title;
    private String price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
