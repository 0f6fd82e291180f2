/*
 * Inflates a plain cart-summary row, without change boxes, and holds its views. inflate looks up
 * six children by ID and stops at the first one it cannot find, throwing a NullPointerException
 * that names it. Otherwise it builds the binding, with the row's root serving as both rootView and
 * contentLayout. getRoot returns that root.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import eferdowsi.app.R;

public final class CartItemSummaryRowBinding {
  public final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final ImageView productImage;

  public final TextView productName;

  public final TextView productOldPrice;

  public final TextView productPrice;

  public final ImageView productCurrencySymbol;

  public final TextView productVariation;

  public CartItemSummaryRowBinding(LinearLayout rootView, LinearLayout contentLayout,
      ImageView productImage, TextView productName, TextView productOldPrice,
      TextView productPrice, ImageView productCurrencySymbol, TextView productVariation) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.productImage = productImage;
    this.productName = productName;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.productCurrencySymbol = productCurrencySymbol;
    this.productVariation = productVariation;
  }

  public static CartItemSummaryRowBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_cart_item_summery_row, null, false);
    int id;
    missingId: {
      // The root itself is cast and used as the content layout. If the layout's root is not a
      // LinearLayout, this throws ClassCastException before any lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is set before each lookup, so a break leaves it holding the ID that was not found.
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

      // contentLayout is passed twice, so the rootView and contentLayout fields are the same
      // object.
      return new CartItemSummaryRowBinding(contentLayout, contentLayout, productImage,
          productName, productOldPrice, productPrice, productCurrencySymbol, productVariation);
    }
    // This runs only after a break. For example, a row lacking product_price throws with that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
