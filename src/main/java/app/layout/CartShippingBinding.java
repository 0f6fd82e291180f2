/*
 * Inflates cart_shipping and holds its views for the shipping step: a header, an info box with a
 * loading indicator, an address box of title and value pairs, an address-change card, a
 * shipping-method section and a bottom bar with a continue card. Both inflate overloads end in
 * bind, which looks up 32 ids in a fixed order and throws on the first one missing. It then passes
 * all views by position to the constructor. Unlike the cart fragment holder, no field here is an
 * alias, so each name maps to one view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout cart_shipping, looked up once by id.
 */
public final class CartShippingBinding {

    /**
     * rootView is the inflated tree itself. background is a different LinearLayout, found by its
     * own id.
     */
    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout background;
    /**
     * Header icon and header text are bound as two views, so the icon and the label can be changed
     * independently.
     */
    public final com.mikepenz.iconics.view.IconicsImageView shippingHeaderIcon;
    public final android.widget.TextView shippingHeader;
    /**
     * This info group has four views: its container, an icon, a loading indicator and a text. All
     * four are required, so a layout that drops the indicator fails in bind rather than leaving a
     * null field.
     */
    public final android.widget.LinearLayout infoAddressBox;
    public final com.mikepenz.iconics.view.IconicsImageView infoAddressIcon;
    public final com.wang.avi.AVLoadingIndicatorView infoAddressLoading;
    public final android.widget.TextView infoAddressText;
    /**
     * addressBox contains title and value pairs for receiver, phone, province, city, postal code
     * and address. Each pair is two separate TextViews, one for the label and one for the value.
     */
    public final android.widget.LinearLayout addressBox;
    public final android.widget.TextView receiverTitle;
    public final android.widget.TextView receiverData;
    public final android.widget.TextView phoneTitle;
    public final android.widget.TextView phoneData;
    public final android.widget.TextView provinceTitle;
    public final android.widget.TextView provinceData;
    public final android.widget.TextView cityTitle;
    public final android.widget.TextView cityData;
    public final android.widget.TextView postalCodeTitle;
    public final android.widget.TextView postalCodeData;
    public final android.widget.TextView addressTitle;
    public final android.widget.TextView addressData;
    /**
     * The change-address control is a CardView, and its label is a separate TextView. Click
     * handling and text are therefore set on two different views.
     */
    public final androidx.cardview.widget.CardView addressChangesBtn;
    public final android.widget.TextView addressChangesBtnText;
    /**
     * divider is typed as a plain View, so any kind of view carrying the divider id satisfies
     * bind.
     */
    public final android.view.View divider;
    /**
     * The shipping-method section mirrors the address section: a heading icon and text, an info
     * row with its own icon and text, and shippingMethodsRoot as the container that callers fill.
     */
    public final com.mikepenz.iconics.view.IconicsImageView shippingMethodIcon;
    public final android.widget.TextView shippingMethod;
    public final android.widget.LinearLayout infoShippingMethod;
    public final com.mikepenz.iconics.view.IconicsImageView infoShippingMethodIcon;
    public final android.widget.TextView infoShippingMethodText;
    public final android.widget.LinearLayout shippingMethodsRoot;
    /**
     * These three ids also appear in the cart fragment layout. findViewById searches only this
     * binding's own tree, so there is no clash between the two layouts.
     */
    public final android.widget.LinearLayout totalLayoutBackground;
    public final androidx.cardview.widget.CardView gotoNextCard;
    public final android.widget.TextView gotoNextText;

    /**
     * 33 arguments are matched by position. Eighteen are TextViews, twelve of them in a row from
     * receiverTitle to addressData. Swapping, say, cityData and provinceData would compile and
     * silently bind the wrong views. Nothing here checks for null, so the non-null guarantee comes
     * from bind alone.
     */
    public CartShippingBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout background, com.mikepenz.iconics.view.IconicsImageView shippingHeaderIcon, android.widget.TextView shippingHeader, android.widget.LinearLayout infoAddressBox, com.mikepenz.iconics.view.IconicsImageView infoAddressIcon, com.wang.avi.AVLoadingIndicatorView infoAddressLoading, android.widget.TextView infoAddressText, android.widget.LinearLayout addressBox, android.widget.TextView receiverTitle, android.widget.TextView receiverData, android.widget.TextView phoneTitle, android.widget.TextView phoneData, android.widget.TextView provinceTitle, android.widget.TextView provinceData, android.widget.TextView cityTitle, android.widget.TextView cityData, android.widget.TextView postalCodeTitle, android.widget.TextView postalCodeData, android.widget.TextView addressTitle, android.widget.TextView addressData, androidx.cardview.widget.CardView addressChangesBtn, android.widget.TextView addressChangesBtnText, android.view.View divider, com.mikepenz.iconics.view.IconicsImageView shippingMethodIcon, android.widget.TextView shippingMethod, android.widget.LinearLayout infoShippingMethod, com.mikepenz.iconics.view.IconicsImageView infoShippingMethodIcon, android.widget.TextView infoShippingMethodText, android.widget.LinearLayout shippingMethodsRoot, android.widget.LinearLayout totalLayoutBackground, androidx.cardview.widget.CardView gotoNextCard, android.widget.TextView gotoNextText) {
        // Each parameter goes to the field of the same name, with no aliasing, so 33 fields hold
        // 33 references.
        this.rootView = rootView;
        this.background = background;
        this.shippingHeaderIcon = shippingHeaderIcon;
        this.shippingHeader = shippingHeader;
        this.infoAddressBox = infoAddressBox;
        this.infoAddressIcon = infoAddressIcon;
        this.infoAddressLoading = infoAddressLoading;
        this.infoAddressText = infoAddressText;
        this.addressBox = addressBox;
        this.receiverTitle = receiverTitle;
        this.receiverData = receiverData;
        this.phoneTitle = phoneTitle;
        this.phoneData = phoneData;
        this.provinceTitle = provinceTitle;
        this.provinceData = provinceData;
        this.cityTitle = cityTitle;
        this.cityData = cityData;
        this.postalCodeTitle = postalCodeTitle;
        this.postalCodeData = postalCodeData;
        this.addressTitle = addressTitle;
        this.addressData = addressData;
        this.addressChangesBtn = addressChangesBtn;
        this.addressChangesBtnText = addressChangesBtnText;
        this.divider = divider;
        this.shippingMethodIcon = shippingMethodIcon;
        this.shippingMethod = shippingMethod;
        this.infoShippingMethod = infoShippingMethod;
        this.infoShippingMethodIcon = infoShippingMethodIcon;
        this.infoShippingMethodText = infoShippingMethodText;
        this.shippingMethodsRoot = shippingMethodsRoot;
        this.totalLayoutBackground = totalLayoutBackground;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextText = gotoNextText;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CartShippingBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root is detached and its layout params
        // are not built against a container.
        return inflate(inflater, null, false);
    }

    public static CartShippingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can build layout params, and false keeps inflate
        // returning the cart_shipping root. If inflate attached instead, it would return the
        // parent, and bind would search the parent's tree.
        View root = inflater.inflate(R.layout.cart_shipping, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static CartShippingBinding bind(View root) {
        // All 32 lookups follow the same pattern: find by id and, if null, throw
        // NullPointerException with that id's full resource name. Order decides which id is
        // reported. If both phone_data and divider were missing, only phone_data would be named,
        // because it is checked first.
        android.widget.LinearLayout background = root.findViewById(R.id.background);
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.background)));
        }
        com.mikepenz.iconics.view.IconicsImageView shippingHeaderIcon = root.findViewById(R.id.shipping_header_icon);
        if (shippingHeaderIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_header_icon)));
        }
        android.widget.TextView shippingHeader = root.findViewById(R.id.shipping_header);
        if (shippingHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_header)));
        }
        android.widget.LinearLayout infoAddressBox = root.findViewById(R.id.info_address_box);
        if (infoAddressBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.info_address_box)));
        }
        com.mikepenz.iconics.view.IconicsImageView infoAddressIcon = root.findViewById(R.id.info_address_icon);
        if (infoAddressIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.info_address_icon)));
        }
        com.wang.avi.AVLoadingIndicatorView infoAddressLoading = root.findViewById(R.id.info_address_loading);
        if (infoAddressLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.info_address_loading)));
        }
        android.widget.TextView infoAddressText = root.findViewById(R.id.info_address_text);
        if (infoAddressText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.info_address_text)));
        }
        android.widget.LinearLayout addressBox = root.findViewById(R.id.address_box);
        if (addressBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.address_box)));
        }
        // Title and value of each pair are checked separately. A layout keeping receiver_title but
        // dropping receiver_data fails at receiver_data, not at the pair as a whole.
        android.widget.TextView receiverTitle = root.findViewById(R.id.receiver_title);
        if (receiverTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.receiver_title)));
        }
        android.widget.TextView receiverData = root.findViewById(R.id.receiver_data);
        if (receiverData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.receiver_data)));
        }
        android.widget.TextView phoneTitle = root.findViewById(R.id.phone_title);
        if (phoneTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.phone_title)));
        }
        android.widget.TextView phoneData = root.findViewById(R.id.phone_data);
        if (phoneData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.phone_data)));
        }
        android.widget.TextView provinceTitle = root.findViewById(R.id.province_title);
        if (provinceTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.province_title)));
        }
        android.widget.TextView provinceData = root.findViewById(R.id.province_data);
        if (provinceData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.province_data)));
        }
        android.widget.TextView cityTitle = root.findViewById(R.id.city_title);
        if (cityTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.city_title)));
        }
        android.widget.TextView cityData = root.findViewById(R.id.city_data);
        if (cityData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.city_data)));
        }
        android.widget.TextView postalCodeTitle = root.findViewById(R.id.postal_code_title);
        if (postalCodeTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.postal_code_title)));
        }
        android.widget.TextView postalCodeData = root.findViewById(R.id.postal_code_data);
        if (postalCodeData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.postal_code_data)));
        }
        android.widget.TextView addressTitle = root.findViewById(R.id.address_title);
        if (addressTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.address_title)));
        }
        android.widget.TextView addressData = root.findViewById(R.id.address_data);
        if (addressData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.address_data)));
        }
        // The CardView and its label are checked as two required ids. Removing the inner TextView
        // alone is enough to fail.
        androidx.cardview.widget.CardView addressChangesBtn = root.findViewById(R.id.address_changes_btn);
        if (addressChangesBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.address_changes_btn)));
        }
        android.widget.TextView addressChangesBtnText = root.findViewById(R.id.address_changes_btn_text);
        if (addressChangesBtnText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.address_changes_btn_text)));
        }
        // Any view type is accepted for divider, so only the id's absence can fail this check.
        android.view.View divider = root.findViewById(R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.divider)));
        }
        com.mikepenz.iconics.view.IconicsImageView shippingMethodIcon = root.findViewById(R.id.shipping_method_icon);
        if (shippingMethodIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_method_icon)));
        }
        android.widget.TextView shippingMethod = root.findViewById(R.id.shipping_method);
        if (shippingMethod == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_method)));
        }
        android.widget.LinearLayout infoShippingMethod = root.findViewById(R.id.info_shipping_method);
        if (infoShippingMethod == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.info_shipping_method)));
        }
        com.mikepenz.iconics.view.IconicsImageView infoShippingMethodIcon = root.findViewById(R.id.info_shipping_method_icon);
        if (infoShippingMethodIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.info_shipping_method_icon)));
        }
        android.widget.TextView infoShippingMethodText = root.findViewById(R.id.info_shipping_method_text);
        if (infoShippingMethodText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.info_shipping_method_text)));
        }
        // shippingMethodsRoot must be a LinearLayout. If the id matches a view of another type,
        // the assignment from findViewById's generic return throws ClassCastException rather than
        // giving null.
        android.widget.LinearLayout shippingMethodsRoot = root.findViewById(R.id.shipping_methods_root);
        if (shippingMethodsRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_methods_root)));
        }
        android.widget.LinearLayout totalLayoutBackground = root.findViewById(R.id.total_layout_background);
        if (totalLayoutBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_layout_background)));
        }
        androidx.cardview.widget.CardView gotoNextCard = root.findViewById(R.id.goto_next_card);
        if (gotoNextCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.goto_next_card)));
        }
        android.widget.TextView gotoNextText = root.findViewById(R.id.goto_next_text);
        if (gotoNextText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.goto_next_text)));
        }
        // The root is never looked up by id. It is only cast, and the cast throws
        // ClassCastException unless cart_shipping's top view is a LinearLayout. That happens only
        // after all 32 checks have passed.
        return new CartShippingBinding((android.widget.LinearLayout) root, background, shippingHeaderIcon, shippingHeader, infoAddressBox, infoAddressIcon, infoAddressLoading, infoAddressText, addressBox, receiverTitle, receiverData, phoneTitle, phoneData, provinceTitle, provinceData, cityTitle, cityData, postalCodeTitle, postalCodeData, addressTitle, addressData, addressChangesBtn, addressChangesBtnText, divider, shippingMethodIcon, shippingMethod, infoShippingMethod, infoShippingMethodIcon, infoShippingMethodText, shippingMethodsRoot, totalLayoutBackground, gotoNextCard, gotoNextText);
    }
}
