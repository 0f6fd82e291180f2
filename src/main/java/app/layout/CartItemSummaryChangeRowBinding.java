/*
 * Inflates one cart-summary row that also carries change boxes and holds its views as final
 * fields. inflate creates the row without a parent and looks up each child by ID in a fixed order.
 * The first ID it cannot find ends the search and is reported by name in a NullPointerException.
 * Otherwise it builds the binding. The constructor stores each view under its layout-derived name
 * and again under the name the order-change dialog uses, so both names refer to the same object.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import eferdowsi.app.R;

public final class CartItemSummaryChangeRowBinding {
  public final LinearLayout rootView;

  public final LinearLayout mainInfoRoot;

  /**
   * Same object as priceChangeBadge.
   */
  public final TextView priceChangedBox;

  public final ImageView productImage;

  public final TextView productName;

  public final TextView productOldPrice;

  public final TextView productPrice;

  public final ImageView productCurrencySymbol;

  public final TextView productVariation;

  /**
   * Same object as quantityChangeBadge.
   */
  public final TextView quantityOrAvailabilityChangedBox;

  /**
   * Same object as variableChangeBadge.
   */
  public final TextView varsOrTitleOrImageChangedBox;

  /** The same views under the names the order-change dialog uses. */
  public final LinearLayout root;
  public final LinearLayout itemContent;
  public final TextView price;
  public final TextView priceBeforeOff;
  public final ImageView currencySymbol;
  public final TextView variableName;
  public final TextView quantityChangeBadge;
  public final TextView variableChangeBadge;
  public final TextView priceChangeBadge;

  public CartItemSummaryChangeRowBinding(LinearLayout rootView, LinearLayout mainInfoRoot,
      TextView priceChangedBox, ImageView productImage, TextView productName,
      TextView productOldPrice, TextView productPrice, ImageView productCurrencySymbol,
      TextView productVariation, TextView quantityOrAvailabilityChangedBox,
      TextView varsOrTitleOrImageChangedBox) {
    this.rootView = rootView;
    this.mainInfoRoot = mainInfoRoot;
    this.priceChangedBox = priceChangedBox;
    this.productImage = productImage;
    this.productName = productName;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.productCurrencySymbol = productCurrencySymbol;
    this.productVariation = productVariation;
    this.quantityOrAvailabilityChangedBox = quantityOrAvailabilityChangedBox;
    this.varsOrTitleOrImageChangedBox = varsOrTitleOrImageChangedBox;
    // Each alias takes a parameter that was already stored above. For example, price and
    // productPrice both hold the product_price view, and priceBeforeOff and productOldPrice both
    // hold product_oldprice.
    this.root = rootView;
    this.itemContent = mainInfoRoot;
    this.price = productPrice;
    this.priceBeforeOff = productOldPrice;
    this.currencySymbol = productCurrencySymbol;
    this.variableName = productVariation;
    this.quantityChangeBadge = quantityOrAvailabilityChangedBox;
    this.variableChangeBadge = varsOrTitleOrImageChangedBox;
    this.priceChangeBadge = priceChangedBox;
  }

  public static CartItemSummaryChangeRowBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the inflated root itself.
    // rootView is therefore the row, and it gets no layout params from a parent.
    View rootView = inflater.inflate(R.layout.item_cart_item_summery_row_with_change_box, null, false);
    // id is set before every lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // A lookup that returns null breaks out of this block and goes to the throw below. Only a row
    // in which all ten children are found reaches the return.
    missingId: {
      id = R.id.main_info_root;
      // findChildViewById searches only the children of rootView and their descendants, so an ID
      // set on the root itself is never matched.
      LinearLayout mainInfoRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainInfoRoot == null) {
        break missingId;
      }

      id = R.id.price_changed_box;
      TextView priceChangedBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceChangedBox == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_oldprice;
      TextView productOldPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productOldPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_currency_symbol;
      ImageView productCurrencySymbol = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.product_variation;
      TextView productVariation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productVariation == null) {
        break missingId;
      }

      id = R.id.quantity_or_availability_changed_box;
      TextView quantityOrAvailabilityChangedBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityOrAvailabilityChangedBox == null) {
        break missingId;
      }

      id = R.id.vars_or_title_or_image_changed_box;
      TextView varsOrTitleOrImageChangedBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (varsOrTitleOrImageChangedBox == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other class throws
      // ClassCastException here, after all lookups have passed.
      return new CartItemSummaryChangeRowBinding((LinearLayout) rootView, mainInfoRoot,
          priceChangedBox, productImage, productName, productOldPrice, productPrice,
          productCurrencySymbol, productVariation, quantityOrAvailabilityChangedBox,
          varsOrTitleOrImageChangedBox);
    }
    // This is reached only through a break. For example, a row without product_variation throws
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
