/*
 * Maps the full configuration document in one Gson pass: nested objects for the app settings,
 * texts and user, plus typed lists for subscriptions, categories, menus, messages, payment,
 * shipping, wallet and maps. Each list is filled with its item class because Gson reads the
 * generic type declared on the field. A key missing from the JSON leaves its field null, or 0 for
 * forceLogout, so callers must null-check lists before iterating.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * The whole app configuration as AppConfig/get sends it.
 */
public class RootConfig {

    private AppConfig appConfig;
    private AppText appText;
    /**
     * Null when the JSON has no userObject key.
     */
    private UserObject userObject;
    private String userShowName;
    /**
     * An int flag; 0 when absent.
     */
    private int forceLogout;
    /**
     * A string, not a list; SubscribeOrderItem.fromJsonArray parses a JSON array of bought
     * subscriptions once the text is plain JSON.
     */
    private String subscribeOrders;
    private List<SubscribesItem> subscribes;
    private List<CategoriesItem> categories;
    private List<HomepageItemsItem> homepageItems;
    private List<BottombarItemsItem> bottombarItems;
    private List<NavdrawerItemsItem> navdrawerItems;
    private List<AccountItemsItem> accountItems;
    private List<IntroItemsItem> introItems;
    private List<MessagesItem> messages;
    private List<DonatesItem> donates;
    private List<GatewaysItem> gateways;
    private List<GatewaysMapItem> gatewaysMap;
    private List<ShippingMethodsItem> shippingMethods;
    private List<WalletItem> wallet;
    private List<VariableMapItem> variableMap;
    private List<ColorMapItem> colorMap;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppText getAppText() {
        return appText;
    }

    public UserObject getUserObject() {
        return userObject;
    }

    public String getUserShowName() {
        return userShowName;
    }

    public int getForceLogout() {
        return forceLogout;
    }

    public String getSubscribeOrders() {
        return subscribeOrders;
    }

    public List<SubscribesItem> getSubscribes() {
        return subscribes;
    }

    public List<CategoriesItem> getCategories() {
        return categories;
    }

    public List<HomepageItemsItem> getHomepageItems() {
        return homepageItems;
    }

    public List<BottombarItemsItem> getBottombarItems() {
        return bottombarItems;
    }

    public List<NavdrawerItemsItem> getNavdrawerItems() {
        return navdrawerItems;
    }

    public List<AccountItemsItem> getAccountItems() {
        return accountItems;
    }

    public List<IntroItemsItem> getIntroItems() {
        return introItems;
    }

    public List<MessagesItem> getMessages() {
        return messages;
    }

    public List<DonatesItem> getDonates() {
        return donates;
    }

    public List<GatewaysItem> getGateways() {
        return gateways;
    }

    public List<GatewaysMapItem> getGatewaysMap() {
        return gatewaysMap;
    }

    public List<ShippingMethodsItem> getShippingMethods() {
        return shippingMethods;
    }

    public List<WalletItem> getWallet() {
        return wallet;
    }

    public List<VariableMapItem> getVariableMap() {
        return variableMap;
    }

    public List<ColorMapItem> getColorMap() {
        return colorMap;
    }

    /**
     * Null or empty input returns null; a type mismatch anywhere in the nested objects makes the
     * whole parse throw.
     */
    public static RootConfig fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, RootConfig.class);
    }
}
