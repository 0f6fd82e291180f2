/*
 * Holds typed references to the views of the cart_verify layout that it looks up: icons, texts,
 * price fields, currency images, row containers, a note editor, a card and a loading indicator.
 * Both inflate methods build the view tree and pass it to bind. bind can also wrap a tree that
 * already exists. bind resolves each id in turn and throws at the first one it cannot find. Only
 * after every lookup succeeds does it call the constructor, so an instance built through bind
 * never holds a null view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout cart_verify, looked up once by id.
 */
public final class CartVerifyViews {

    /**
     * The view bind was given, cast to LinearLayout. getRoot returns it, and after inflate it is
     * the view that was added to the parent when attaching was requested.
     */
    public final android.widget.LinearLayout rootView;
    /**
     * Found with findViewById, which also matches the root itself. This can therefore be the same
     * object as rootView if the root carries the root_layout id.
     */
    public final android.widget.LinearLayout rootLayout;
    public final com.mikepenz.iconics.view.IconicsImageView summeryIcon;
    public final android.widget.TextView summeryTitle;
    /**
     * Only the holder is bound. Nothing placed inside it later gets a field here, so whoever adds
     * children at run time must keep track of them.
     */
    public final android.widget.LinearLayout billItemsHolder;
    public final com.mikepenz.iconics.view.IconicsImageView totalPriceRawIcon;
    public final android.widget.TextView totalPriceRawText;
    public final android.widget.TextView totalPriceRawPrice;
    public final android.widget.ImageView totalPriceRawCurrencySymbol;
    /**
     * Row containers are bound separately from the icon, text, price and currency views inside
     * them. bind looks each child up from the root, not from its row, so a child still passes if
     * it sits elsewhere in the tree.
     */
    public final android.widget.LinearLayout totalDiscountRow;
    public final com.mikepenz.iconics.view.IconicsImageView totalDiscountIcon;
    public final android.widget.TextView totalDiscountText;
    public final android.widget.TextView totalDiscountPrice;
    public final android.widget.ImageView totalDiscountCurrencySymbol;
    public final android.widget.LinearLayout shippingTotalRow;
    public final com.mikepenz.iconics.view.IconicsImageView shippingTotalIcon;
    public final android.widget.TextView shippingTotalText;
    public final android.widget.TextView shippingTotalPrice;
    public final android.widget.ImageView shippingTotalCurrencySymbol;
    public final com.mikepenz.iconics.view.IconicsImageView totalPaymentIcon;
    public final android.widget.TextView totalPaymentText;
    public final android.widget.TextView totalPaymentPrice;
    public final android.widget.ImageView totalPaymentCurrencySymbol;
    public final android.widget.TextView couponNote;
    public final android.widget.LinearLayout deliverToRow;
    public final com.mikepenz.iconics.view.IconicsImageView deliverToIcon;
    public final android.widget.TextView deliverToHeader;
    public final android.widget.TextView deliverToTitle;
    public final android.widget.TextView deliverToData;
    public final android.widget.LinearLayout orderNoteRow;
    public final com.mikepenz.iconics.view.IconicsImageView orderNoteIcon;
    public final android.widget.TextView orderNoteTitle;
    /**
     * An EditText, so reading its text later returns whatever has been typed at that moment; the
     * binding keeps no copy of it.
     */
    public final android.widget.EditText orderNoteEt;
    public final android.widget.LinearLayout totalLayoutBackground;
    public final android.widget.TextView totalPaymentHeader;
    /**
     * A separate TextView from totalPaymentPrice, found under its own id total_payment_price2, so
     * setting one does not change the other.
     */
    public final android.widget.TextView totalPaymentPrice2;
    public final android.widget.ImageView totalPaymentCurrencySymbol2;
    /**
     * A CardView, which extends FrameLayout. bind fails if the view under goto_next_card is not a
     * CardView or a subclass of it.
     */
    public final androidx.cardview.widget.CardView gotoNextCard;
    public final android.widget.TextView gotoNextText;
    /**
     * A loading indicator bound like the other views. Nothing in this class starts, stops or hides
     * it.
     */
    public final com.wang.avi.AVLoadingIndicatorView gotoNextLoading;

    /**
     * Stores each argument as given and checks none of them, so nulls are kept out only when
     * instances come from bind. All forty arguments are positional and many share a type
     * (TextView, IconicsImageView, ImageView, LinearLayout). A swapped pair therefore compiles
     * without error and only shows up as the wrong widget being updated.
     */
    public CartVerifyViews(android.widget.LinearLayout rootView, android.widget.LinearLayout rootLayout, com.mikepenz.iconics.view.IconicsImageView summeryIcon, android.widget.TextView summeryTitle, android.widget.LinearLayout billItemsHolder, com.mikepenz.iconics.view.IconicsImageView totalPriceRawIcon, android.widget.TextView totalPriceRawText, android.widget.TextView totalPriceRawPrice, android.widget.ImageView totalPriceRawCurrencySymbol, android.widget.LinearLayout totalDiscountRow, com.mikepenz.iconics.view.IconicsImageView totalDiscountIcon, android.widget.TextView totalDiscountText, android.widget.TextView totalDiscountPrice, android.widget.ImageView totalDiscountCurrencySymbol, android.widget.LinearLayout shippingTotalRow, com.mikepenz.iconics.view.IconicsImageView shippingTotalIcon, android.widget.TextView shippingTotalText, android.widget.TextView shippingTotalPrice, android.widget.ImageView shippingTotalCurrencySymbol, com.mikepenz.iconics.view.IconicsImageView totalPaymentIcon, android.widget.TextView totalPaymentText, android.widget.TextView totalPaymentPrice, android.widget.ImageView totalPaymentCurrencySymbol, android.widget.TextView couponNote, android.widget.LinearLayout deliverToRow, com.mikepenz.iconics.view.IconicsImageView deliverToIcon, android.widget.TextView deliverToHeader, android.widget.TextView deliverToTitle, android.widget.TextView deliverToData, android.widget.LinearLayout orderNoteRow, com.mikepenz.iconics.view.IconicsImageView orderNoteIcon, android.widget.TextView orderNoteTitle, android.widget.EditText orderNoteEt, android.widget.LinearLayout totalLayoutBackground, android.widget.TextView totalPaymentHeader, android.widget.TextView totalPaymentPrice2, android.widget.ImageView totalPaymentCurrencySymbol2, androidx.cardview.widget.CardView gotoNextCard, android.widget.TextView gotoNextText, com.wang.avi.AVLoadingIndicatorView gotoNextLoading) {
        // Fields are final and set once here, so a binding always points to the same views.
        // Wrapping a new tree needs a new instance.
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.summeryIcon = summeryIcon;
        this.summeryTitle = summeryTitle;
        this.billItemsHolder = billItemsHolder;
        this.totalPriceRawIcon = totalPriceRawIcon;
        this.totalPriceRawText = totalPriceRawText;
        this.totalPriceRawPrice = totalPriceRawPrice;
        this.totalPriceRawCurrencySymbol = totalPriceRawCurrencySymbol;
        this.totalDiscountRow = totalDiscountRow;
        this.totalDiscountIcon = totalDiscountIcon;
        this.totalDiscountText = totalDiscountText;
        this.totalDiscountPrice = totalDiscountPrice;
        this.totalDiscountCurrencySymbol = totalDiscountCurrencySymbol;
        this.shippingTotalRow = shippingTotalRow;
        this.shippingTotalIcon = shippingTotalIcon;
        this.shippingTotalText = shippingTotalText;
        this.shippingTotalPrice = shippingTotalPrice;
        this.shippingTotalCurrencySymbol = shippingTotalCurrencySymbol;
        this.totalPaymentIcon = totalPaymentIcon;
        this.totalPaymentText = totalPaymentText;
        this.totalPaymentPrice = totalPaymentPrice;
        this.totalPaymentCurrencySymbol = totalPaymentCurrencySymbol;
        this.couponNote = couponNote;
        this.deliverToRow = deliverToRow;
        this.deliverToIcon = deliverToIcon;
        this.deliverToHeader = deliverToHeader;
        this.deliverToTitle = deliverToTitle;
        this.deliverToData = deliverToData;
        this.orderNoteRow = orderNoteRow;
        this.orderNoteIcon = orderNoteIcon;
        this.orderNoteTitle = orderNoteTitle;
        this.orderNoteEt = orderNoteEt;
        this.totalLayoutBackground = totalLayoutBackground;
        this.totalPaymentHeader = totalPaymentHeader;
        this.totalPaymentPrice2 = totalPaymentPrice2;
        this.totalPaymentCurrencySymbol2 = totalPaymentCurrencySymbol2;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextText = gotoNextText;
        this.gotoNextLoading = gotoNextLoading;
    }

    /**
     * Returns rootView, the top of the tree handed to bind. For the inflate methods that is the
     * freshly inflated layout.
     */
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * parent. Whoever adds it to a container supplies them.
     */
    public static CartVerifyViews inflate(LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the attach branch of the
        // three-argument version never runs and addView is not reached.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static CartVerifyViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters for
        // the root from the parent's type. The adding is left to the next step.
        View root = inflater.inflate(R.layout.cart_verify, parent, false);
        // Attaching by hand rather than through inflate keeps the returned view the layout root.
        // Inflating with attach set to true would return the parent instead.
        if (attachToParent) {
            // The root is added before bind runs its lookups. If a required view is missing, the
            // exception is thrown with the root already in the parent.
            parent.addView(root);
        }
        // Hands the inflated root to bind, which both checks and wraps it. The two inflate methods
        // differ only in how the root is created and attached.
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static CartVerifyViews bind(View root) {
        // Each lookup uses the generic findViewById, so the assignment casts the result. A view
        // that exists under this id but has another class fails here with ClassCastException
        // rather than at the null check below.
        android.widget.LinearLayout rootLayout = root.findViewById(R.id.root_layout);
        if (rootLayout == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // shows the id in readable form instead of as a number.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.root_layout)));
        }
        // Lookups run in the same order as the fields, and each failure ends the method. With two
        // ids missing, only the earlier one in this sequence is reported.
        com.mikepenz.iconics.view.IconicsImageView summeryIcon = root.findViewById(R.id.summery_icon);
        if (summeryIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.summery_icon)));
        }
        android.widget.TextView summeryTitle = root.findViewById(R.id.summery_title);
        if (summeryTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.summery_title)));
        }
        android.widget.LinearLayout billItemsHolder = root.findViewById(R.id.bill_items_holder);
        if (billItemsHolder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.bill_items_holder)));
        }
        com.mikepenz.iconics.view.IconicsImageView totalPriceRawIcon = root.findViewById(R.id.total_price_raw_icon);
        if (totalPriceRawIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_price_raw_icon)));
        }
        android.widget.TextView totalPriceRawText = root.findViewById(R.id.total_price_raw_text);
        if (totalPriceRawText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_price_raw_text)));
        }
        // findViewById searches the root and its descendants depth first and returns the first
        // match. If an id appears twice in the tree, the view reached first in traversal order is
        // the one bound.
        android.widget.TextView totalPriceRawPrice = root.findViewById(R.id.total_price_raw_price);
        if (totalPriceRawPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_price_raw_price)));
        }
        android.widget.ImageView totalPriceRawCurrencySymbol = root.findViewById(R.id.total_price_raw_currency_symbol);
        if (totalPriceRawCurrencySymbol == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_price_raw_currency_symbol)));
        }
        android.widget.LinearLayout totalDiscountRow = root.findViewById(R.id.total_discount_row);
        if (totalDiscountRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_discount_row)));
        }
        com.mikepenz.iconics.view.IconicsImageView totalDiscountIcon = root.findViewById(R.id.total_discount_icon);
        if (totalDiscountIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_discount_icon)));
        }
        android.widget.TextView totalDiscountText = root.findViewById(R.id.total_discount_text);
        if (totalDiscountText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_discount_text)));
        }
        android.widget.TextView totalDiscountPrice = root.findViewById(R.id.total_discount_price);
        if (totalDiscountPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_discount_price)));
        }
        android.widget.ImageView totalDiscountCurrencySymbol = root.findViewById(R.id.total_discount_currency_symbol);
        if (totalDiscountCurrencySymbol == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_discount_currency_symbol)));
        }
        android.widget.LinearLayout shippingTotalRow = root.findViewById(R.id.shipping_total_row);
        if (shippingTotalRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_total_row)));
        }
        com.mikepenz.iconics.view.IconicsImageView shippingTotalIcon = root.findViewById(R.id.shipping_total_icon);
        if (shippingTotalIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_total_icon)));
        }
        android.widget.TextView shippingTotalText = root.findViewById(R.id.shipping_total_text);
        if (shippingTotalText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_total_text)));
        }
        android.widget.TextView shippingTotalPrice = root.findViewById(R.id.shipping_total_price);
        if (shippingTotalPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_total_price)));
        }
        android.widget.ImageView shippingTotalCurrencySymbol = root.findViewById(R.id.shipping_total_currency_symbol);
        if (shippingTotalCurrencySymbol == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shipping_total_currency_symbol)));
        }
        com.mikepenz.iconics.view.IconicsImageView totalPaymentIcon = root.findViewById(R.id.total_payment_icon);
        if (totalPaymentIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_payment_icon)));
        }
        android.widget.TextView totalPaymentText = root.findViewById(R.id.total_payment_text);
        if (totalPaymentText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_payment_text)));
        }
        android.widget.TextView totalPaymentPrice = root.findViewById(R.id.total_payment_price);
        if (totalPaymentPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_payment_price)));
        }
        android.widget.ImageView totalPaymentCurrencySymbol = root.findViewById(R.id.total_payment_currency_symbol);
        if (totalPaymentCurrencySymbol == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_payment_currency_symbol)));
        }
        android.widget.TextView couponNote = root.findViewById(R.id.coupon_note);
        if (couponNote == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.coupon_note)));
        }
        android.widget.LinearLayout deliverToRow = root.findViewById(R.id.deliver_to_row);
        if (deliverToRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.deliver_to_row)));
        }
        com.mikepenz.iconics.view.IconicsImageView deliverToIcon = root.findViewById(R.id.deliver_to_icon);
        if (deliverToIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.deliver_to_icon)));
        }
        android.widget.TextView deliverToHeader = root.findViewById(R.id.deliver_to_header);
        if (deliverToHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.deliver_to_header)));
        }
        android.widget.TextView deliverToTitle = root.findViewById(R.id.deliver_to_title);
        if (deliverToTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.deliver_to_title)));
        }
        android.widget.TextView deliverToData = root.findViewById(R.id.deliver_to_data);
        if (deliverToData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.deliver_to_data)));
        }
        android.widget.LinearLayout orderNoteRow = root.findViewById(R.id.order_note_row);
        if (orderNoteRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.order_note_row)));
        }
        com.mikepenz.iconics.view.IconicsImageView orderNoteIcon = root.findViewById(R.id.order_note_icon);
        if (orderNoteIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.order_note_icon)));
        }
        android.widget.TextView orderNoteTitle = root.findViewById(R.id.order_note_title);
        if (orderNoteTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.order_note_title)));
        }
        android.widget.EditText orderNoteEt = root.findViewById(R.id.order_note_et);
        if (orderNoteEt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.order_note_et)));
        }
        android.widget.LinearLayout totalLayoutBackground = root.findViewById(R.id.total_layout_background);
        if (totalLayoutBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_layout_background)));
        }
        android.widget.TextView totalPaymentHeader = root.findViewById(R.id.total_payment_header);
        if (totalPaymentHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_payment_header)));
        }
        // The second total-payment pair (price2 and currency_symbol2) uses ids distinct from the
        // first pair, so both pairs must exist in the layout for bind to succeed.
        android.widget.TextView totalPaymentPrice2 = root.findViewById(R.id.total_payment_price2);
        if (totalPaymentPrice2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_payment_price2)));
        }
        android.widget.ImageView totalPaymentCurrencySymbol2 = root.findViewById(R.id.total_payment_currency_symbol2);
        if (totalPaymentCurrencySymbol2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_payment_currency_symbol2)));
        }
        // The card, its text and its loading indicator are checked last. A failure here comes only
        // after all the earlier views were found.
        androidx.cardview.widget.CardView gotoNextCard = root.findViewById(R.id.goto_next_card);
        if (gotoNextCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.goto_next_card)));
        }
        android.widget.TextView gotoNextText = root.findViewById(R.id.goto_next_text);
        if (gotoNextText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.goto_next_text)));
        }
        com.wang.avi.AVLoadingIndicatorView gotoNextLoading = root.findViewById(R.id.goto_next_loading);
        if (gotoNextLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.goto_next_loading)));
        }
        // The root is cast to LinearLayout only after every lookup has succeeded. A root of
        // another type therefore passes all the checks and then fails here with
        // ClassCastException. Arguments follow constructor parameter order, which must be kept in
        // step with the fields when a view is added or removed.
        return new CartVerifyViews((android.widget.LinearLayout) root, rootLayout, summeryIcon, summeryTitle, billItemsHolder, totalPriceRawIcon, totalPriceRawText, totalPriceRawPrice, totalPriceRawCurrencySymbol, totalDiscountRow, totalDiscountIcon, totalDiscountText, totalDiscountPrice, totalDiscountCurrencySymbol, shippingTotalRow, shippingTotalIcon, shippingTotalText, shippingTotalPrice, shippingTotalCurrencySymbol, totalPaymentIcon, totalPaymentText, totalPaymentPrice, totalPaymentCurrencySymbol, couponNote, deliverToRow, deliverToIcon, deliverToHeader, deliverToTitle, deliverToData, orderNoteRow, orderNoteIcon, orderNoteTitle, orderNoteEt, totalLayoutBackground, totalPaymentHeader, totalPaymentPrice2, totalPaymentCurrencySymbol2, gotoNextCard, gotoNextText, gotoNextLoading);
    }
}
