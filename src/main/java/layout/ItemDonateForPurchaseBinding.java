/*
 * Holds the views of one donate card, found in an inflated layout whose root is a LinearLayout.
 * The static bind method looks up each child by its id under that root and passes them all to the
 * constructor, which only stores them. Callers then set the title, price and buy button through
 * the public fields.
 */
package layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Views of one donate card (item_donate_for_purchase).
 */
public final class ItemDonateForPurchaseBinding {
    /**
     * The inflated root itself. The other eight fields are children found under it by id.
     */
    public final LinearLayout rootView;
    public final CardView card;
    public final IconicsImageView icon;
    public final TextView title;
    public final TextView price;
    public final ImageView currencySymbol;
    public final CardView buyBtnCard;
    public final IconicsImageView buyBtnIcon;
    public final TextView buyBtnText;

    /**
     * Stores each view as given, with no checks, so any argument may be null.
     */
    public ItemDonateForPurchaseBinding(LinearLayout rootView, CardView card, IconicsImageView icon, TextView title,
                                        TextView price, ImageView currencySymbol, CardView buyBtnCard,
                                        IconicsImageView buyBtnIcon, TextView buyBtnText) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.title = title;
        this.price = price;
        this.currencySymbol = currencySymbol;
        this.buyBtnCard = buyBtnCard;
        this.buyBtnIcon = buyBtnIcon;
        this.buyBtnText = buyBtnText;
    }

    /**
     * Casting root to LinearLayout throws ClassCastException when the layout's root is another
     * kind of view. ViewBindings.findChildViewById returns null for an id it cannot find, so a
     * layout without, for example, R.id.currency_symbol leaves currencySymbol null rather than
     * failing here.
     */
    public static ItemDonateForPurchaseBinding bind(View root) {
        return new ItemDonateForPurchaseBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.card),
                ViewBindings.findChildViewById(root, R.id.icon),
                ViewBindings.findChildViewById(root, R.id.title),
                ViewBindings.findChildViewById(root, R.id.price),
                ViewBindings.findChildViewById(root, R.id.currency_symbol),
                ViewBindings.findChildViewById(root, R.id.buy_btn_card),
                ViewBindings.findChildViewById(root, R.id.buy_btn_icon),
                ViewBindings.findChildViewById(root, R.id.buy_btn_text));
    }
}
