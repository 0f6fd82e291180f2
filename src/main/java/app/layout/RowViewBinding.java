/*
 * Inflates one gateway row and holds its views, many under both a generic name and a
 * layout-derived name that point to the same object. inflate always inflates without attaching,
 * then adds the row to parent itself when asked. Each child is looked up by ID without a null
 * check, so a child that is not found reaches the constructor as null. The content layout is not
 * looked up by ID; it is taken as the parent of gateway_title.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds a row's divider, texts, icon and progress indicator. Several TextView and ImageView
 * arguments share types, so a swapped argument compiles without error.
 *
 * It is the binding of one gateway row (item_gateway): check box, code, title, description, icon
 * or logo, and for the wallet gateway the balance with its "increase balance" link.
 */
public final class RowViewBinding {

  /**
   * Same object as bottomView, taken from bottom_view.
   */
  public final View divider;

  /**
   * titleText, subtitleText, iconImage and progressIndicator are the wallet views. They are also
   * reachable as purchaseWallet, walletBalance, iconView2 and walletProgress.
   */
  public final TextView titleText;
  public final TextView subtitleText;
  public final ImageView iconImage;
  public final AVLoadingIndicatorView progressIndicator;

  public final LinearLayout rootView;
  public final AppCompatCheckBox checkBox;
  public final View bottomView;
  public final TextView gatewayCode;
  public final TextView gatewayDesc;
  public final TextView gatewayTitle;
  public final IconicsImageView imageView;
  public final ImageView iconView;
  public final TextView purchaseWallet;
  public final TextView walletBalance;
  public final ImageView iconView2;
  public final AVLoadingIndicatorView walletProgress;
  public final LinearLayout walletBalanceRootView;

  /**
   * gatewayTitle comes from thirdLabel, the eighth argument, while titleText, the ninth, becomes
   * purchaseWallet. Both are TextView, so swapping them compiles.
   */
  public RowViewBinding(LinearLayout rootView, AppCompatCheckBox checkBox, View divider,
      TextView firstLabel, TextView secondLabel, IconicsImageView actionIcon,
      ImageView previewImage, TextView thirdLabel, TextView titleText, LinearLayout contentLayout,
      TextView subtitleText, ImageView iconImage, AVLoadingIndicatorView progressIndicator,
      LinearLayout footerLayout) {
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.bottomView = divider;
    this.gatewayCode = firstLabel;
    this.gatewayDesc = secondLabel;
    this.gatewayTitle = thirdLabel;
    this.imageView = actionIcon;
    this.iconView = previewImage;
    this.purchaseWallet = titleText;
    this.walletBalance = subtitleText;
    this.iconView2 = iconImage;
    this.walletProgress = progressIndicator;
    this.walletBalanceRootView = footerLayout;
  }

  public static RowViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself rather than parent. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_gateway, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Looked up first because its parent is used as the content layout below.
    TextView gatewayTitle = ViewBindings.findChildViewById(root, R.id.gateway_title);
    // A missing gateway_title fails at getParent with NullPointerException, and a parent that is
    // not a LinearLayout fails the cast. Each generic lookup is inferred to its parameter's type,
    // so a view of the wrong class throws ClassCastException.
    return new RowViewBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.check_box),
        ViewBindings.findChildViewById(root, R.id.bottom_view),
        ViewBindings.findChildViewById(root, R.id.gateway_code),
        ViewBindings.findChildViewById(root, R.id.gateway_desc),
        ViewBindings.findChildViewById(root, R.id.image_view),
        ViewBindings.findChildViewById(root, R.id.icon_view),
        gatewayTitle,
        ViewBindings.findChildViewById(root, R.id.purchase_wallet),
        (LinearLayout) gatewayTitle.getParent(),
        ViewBindings.findChildViewById(root, R.id.wallet_balance),
        ViewBindings.findChildViewById(root, R.id.icon_view2),
        ViewBindings.findChildViewById(root, R.id.wallet_progress),
        ViewBindings.findChildViewById(root, R.id.wallet_balance_root_view));
  }

}
