/*
 * Holds the receiver's name, phone and address fields, filled one by one through setters and
 * turned into a JSON string with toJson; the class has no parser of its own. Each setter replaces
 * one field and leaves the rest untouched.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;

/**
 * The receiver and address an order is shipped to; kept on the device as JSON.
 */
public class ShippingDataObject {

    private String shippingName;
    /**
     * Stored as plain text, not as a Province id.
     */
    private String shippingProvince;
    private String shippingCity;
    private String shippingAddress;
    private String shippingPhone;
    private String shippingPostalCode;

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getShippingProvince() {
        return shippingProvince;
    }

    public void setShippingProvince(String shippingProvince) {
        this.shippingProvince = shippingProvince;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public void setShippingCity(String shippingCity) {
        this.shippingCity = shippingCity;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public void setShippingPhone(String shippingPhone) {
        this.shippingPhone = shippingPhone;
    }

    public String getShippingPostalCode() {
        return shippingPostalCode;
    }

    public void setShippingPostalCode(String shippingPostalCode) {
        this.shippingPostalCode = shippingPostalCode;
    }

    /**
     * Uses the field names as keys and drops fields that are still null, so an unset field is
     * missing from the JSON rather than written as null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
