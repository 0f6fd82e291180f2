package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds every view of the cart screen. All fields are final and set once, so a binding always
 * refers to the one view tree it was built from.
 */
public final class CartScreenBinding {

  public final LinearLayout actionLayout;
  public final TextView actionText;
  public final IconicsImageView actionIcon;
  public final LinearLayout badgeLayout;
  public final TextView badgeText;
  public final TextView closeText;
  public final TextView detailText;
  public final LinearLayout footerLayout;
  public final TextView noteText;
  public final LinearLayout bottomLayout;
  public final TextView bottomTitle;
  public final ImageView extraImage;
  public final TextView oldPriceText;
  public final TextView priceText;
  public final CardView card;
  public final IconicsImageView cardIcon;
  public final AVLoadingIndicatorView firstProgress;
  public final TextView cardTitle;
  public final AVLoadingIndicatorView secondProgress;
  public final IconicsImageView closeIcon;
  public final TextView subtitleText;
  public final LinearLayout contentLayout;
  public final LinearLayout extraLayout;
  public final TextView bottomSubtitle;
  public final TextView sideTitle;
  public final LinearLayout optionLayout;
  public final TextView optionTitle;
  public final LinearLayout optionContainer;
  public final TextView optionSubtitle;
  public final LinearLayout sideLayout;
  public final ImageView optionImage;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;
  public final LinearLayout sideContainer;
  public final TextView arrowText;
  public final ImageView actionImage;
  public final TextView summaryText;
  public final LinearLayout summaryLayout;
  public final TextView totalText;
  public final TextView extraTitle;
  public final TextView extraSubtitle;
  public final IconicsImageView arrowIcon;
  public final TextView extraCaption;
  public final IconicsImageView checkIcon;
  public final LinearLayout bottomContainer;
  public final TextView sideSubtitle;
  public final CardView summaryCard;
  public final TextView footerText;

  /**
   * There are fifty positional arguments, with many TextView, LinearLayout, ImageView, CardView
   * and IconicsImageView of the same type. A swap between two of one type compiles and silently
   * binds the wrong view, so the order must match the parameter list exactly.
   */
  public CartScreenBinding(LinearLayout rootView, LinearLayout actionLayout, TextView actionText,
      IconicsImageView actionIcon, LinearLayout badgeLayout, TextView badgeText,
      TextView closeText, TextView detailText, LinearLayout footerLayout, TextView noteText,
      LinearLayout bottomLayout, TextView bottomTitle, ImageView extraImage,
      TextView oldPriceText, TextView priceText, CardView card, IconicsImageView cardIcon,
      AVLoadingIndicatorView firstProgress, TextView cardTitle,
      AVLoadingIndicatorView secondProgress, IconicsImageView closeIcon, TextView subtitleText,
      LinearLayout contentLayout, LinearLayout extraLayout, TextView bottomSubtitle,
      TextView sideTitle, LinearLayout optionLayout, TextView optionTitle,
      LinearLayout optionContainer, TextView optionSubtitle, LinearLayout sideLayout,
      ImageView optionImage, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      LinearLayout sideContainer, TextView arrowText, ImageView actionImage,
      TextView summaryText, LinearLayout summaryLayout, TextView totalText, TextView extraTitle,
      TextView extraSubtitle, IconicsImageView arrowIcon, TextView extraCaption,
      IconicsImageView checkIcon, LinearLayout bottomContainer, TextView sideSubtitle,
      CardView summaryCard, TextView footerText) {
    // Each field takes the parameter of the same name. No argument is checked, so a null view is
    // stored and fails only when that field is used. When adding a view, add the field, the
    // parameter and this assignment together.
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
    this.closeText = closeText;
    this.detailText = detailText;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.bottomLayout = bottomLayout;
    this.bottomTitle = bottomTitle;
    this.extraImage = extraImage;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.card = card;
    this.cardIcon = cardIcon;
    this.firstProgress = firstProgress;
    this.cardTitle = cardTitle;
    this.secondProgress = secondProgress;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.extraLayout = extraLayout;
    this.bottomSubtitle = bottomSubtitle;
    this.sideTitle = sideTitle;
    this.optionLayout = optionLayout;
    this.optionTitle = optionTitle;
    this.optionContainer = optionContainer;
    this.optionSubtitle = optionSubtitle;
    this.sideLayout = sideLayout;
    this.optionImage = optionImage;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.sideContainer = sideContainer;
    this.arrowText = arrowText;
    this.actionImage = actionImage;
    this.summaryText = summaryText;
    this.summaryLayout = summaryLayout;
    this.totalText = totalText;
    this.extraTitle = extraTitle;
    this.extraSubtitle = extraSubtitle;
    this.arrowIcon = arrowIcon;
    this.extraCaption = extraCaption;
    this.checkIcon = checkIcon;
    this.bottomContainer = bottomContainer;
    this.sideSubtitle = sideSubtitle;
    this.summaryCard = summaryCard;
    this.footerText = footerText;
  }

}
