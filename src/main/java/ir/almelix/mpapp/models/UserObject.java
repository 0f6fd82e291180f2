/*
 * Holds the user's profile and lets most fields be changed in place through setters, so a parsed
 * profile can be updated locally. Only id and isAdmin have no setter. Ints act as 0/1 flags for
 * email and phone verification and for admin state, and absent keys give 0 or null.
 */
package ir.almelix.mpapp.models;

/**
 * The logged-in user's profile (RootConfig.userObject).
 */
public class UserObject {

    private int id;
    private String name;
    private String email;
    private String phone;
    /**
     * 0/1 verification flags; 0 when absent.
     */
    private int emailVerify;
    private int phoneVerify;
    private String province;
    private String city;
    private String address;
    private String postalCode;
    private String melliCode;
    private String creditCardNumber;
    /**
     * A whole-number balance; a fractional value in the JSON makes parsing throw.
     */
    private int walletBalance;
    private int isAdmin;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getEmailVerify() {
        return emailVerify;
    }

    public void setEmailVerify(int emailVerify) {
        this.emailVerify = emailVerify;
    }

    public int getPhoneVerify() {
        return phoneVerify;
    }

    public void setPhoneVerify(int phoneVerify) {
        this.phoneVerify = phoneVerify;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getMelliCode() {
        return melliCode;
    }

    public void setMelliCode(String melliCode) {
        this.melliCode = melliCode;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    /**
     * Replaces the balance outright rather than adding to it, so the caller computes the new
     * total.
     */
    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * There is no setter, so this value only changes when a new object is parsed.
     */
    public int getIsAdmin() {
        return isAdmin;
    }
}
