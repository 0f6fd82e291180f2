/*
 * Read-only holder for a donation option's id, name and price, with the price kept as text.
 */
package ir.almelix.mpapp.models;

/**
 * A donation option (RootConfig.donates).
 */
public class DonatesItem {

    private int id;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
