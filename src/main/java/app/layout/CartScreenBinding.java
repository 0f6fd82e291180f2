/*
 * Binds the order screen. inflate inflates the layout without a parent and passes it to bind. bind
 * looks up forty-nine views by ID through find and hands them, with the cast root, to the
 * constructor in parameter order. After construction, bind sets a second group of non-final
 * fields: the root, plus the action-bar layout, title, icon and tracking text found under their
 * own IDs. It also sets progressBar and payButton, which reuse firstProgress and cardTitle. Only
 * bind fills those non-final fields, so they stay null on a binding built with the constructor
 * alone.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

public final class CartScreenBinding {

  /**
   * Each final field below is set once by the constructor from the argument of the same name.
   */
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
  /**
   * After bind has run, firstProgress is also reachable as progressBar and cardTitle as payButton.
   */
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
   * The constructor does not store its rootView argument in any field. The rootView field is
   * assigned by bind after this constructor returns.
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


  /** The screen's root, its action bar (rootLayout) with title and back icon, and the tracking code. */
  public LinearLayout rootView;
  /**
   * These fields are not final because bind assigns them after construction. Before that, and on
   * any binding not made by bind, they are null.
   */
  public LinearLayout rootLayout;
  public TextView titleText;
  public IconicsImageView iconView;
  public TextView trackingText;
  /** The pay button's spinner and title, as the payment step names them. */
  public AVLoadingIndicatorView progressBar;
  /**
   * This is the same TextView as cardTitle, set in bind, so changing its text also changes
   * cardTitle.
   */
  public TextView payButton;

  /**
   * Returns the root only if bind produced this binding. Otherwise rootView was never assigned, so
   * this returns null.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CartScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the inflated root itself, which
    // bind then casts to a LinearLayout.
    return bind(inflater.inflate(R.layout.activity_order, null, false));
  }

  public static CartScreenBinding bind(View root) {
    // Lookups run in the order of the constructor's parameters. The first ID that is not found
    // throws from find, and nothing after it is looked up.
    LinearLayout actionLayout = find(root, R.id.action_layout);
    TextView actionText = find(root, R.id.action_text);
    IconicsImageView actionIcon = find(root, R.id.action_icon);
    LinearLayout badgeLayout = find(root, R.id.badge_layout);
    TextView badgeText = find(root, R.id.badge_text);
    TextView closeText = find(root, R.id.close_text);
    TextView detailText = find(root, R.id.detail_text);
    LinearLayout footerLayout = find(root, R.id.footer_layout);
    TextView noteText = find(root, R.id.note_text);
    LinearLayout bottomLayout = find(root, R.id.bottom_layout);
    TextView bottomTitle = find(root, R.id.bottom_title);
    ImageView extraImage = find(root, R.id.extra_image);
    TextView oldPriceText = find(root, R.id.old_price_text);
    TextView priceText = find(root, R.id.price_text);
    CardView card = find(root, R.id.card);
    IconicsImageView cardIcon = find(root, R.id.card_icon);
    AVLoadingIndicatorView firstProgress = find(root, R.id.first_progress);
    TextView cardTitle = find(root, R.id.card_title);
    AVLoadingIndicatorView secondProgress = find(root, R.id.second_progress);
    IconicsImageView closeIcon = find(root, R.id.close_icon);
    TextView subtitleText = find(root, R.id.subtitle_text);
    LinearLayout contentLayout = find(root, R.id.content_layout);
    LinearLayout extraLayout = find(root, R.id.extra_layout);
    TextView bottomSubtitle = find(root, R.id.bottom_subtitle);
    TextView sideTitle = find(root, R.id.side_title);
    LinearLayout optionLayout = find(root, R.id.option_layout);
    TextView optionTitle = find(root, R.id.option_title);
    LinearLayout optionContainer = find(root, R.id.option_container);
    TextView optionSubtitle = find(root, R.id.option_subtitle);
    LinearLayout sideLayout = find(root, R.id.side_layout);
    ImageView optionImage = find(root, R.id.option_image);
    TextView firstLabel = find(root, R.id.first_label);
    TextView secondLabel = find(root, R.id.second_label);
    TextView thirdLabel = find(root, R.id.third_label);
    LinearLayout sideContainer = find(root, R.id.side_container);
    TextView arrowText = find(root, R.id.arrow_text);
    ImageView actionImage = find(root, R.id.action_image);
    TextView summaryText = find(root, R.id.summary_text);
    LinearLayout summaryLayout = find(root, R.id.summary_layout);
    TextView totalText = find(root, R.id.total_text);
    TextView extraTitle = find(root, R.id.extra_title);
    TextView extraSubtitle = find(root, R.id.extra_subtitle);
    IconicsImageView arrowIcon = find(root, R.id.arrow_icon);
    TextView extraCaption = find(root, R.id.extra_caption);
    IconicsImageView checkIcon = find(root, R.id.check_icon);
    LinearLayout bottomContainer = find(root, R.id.bottom_container);
    TextView sideSubtitle = find(root, R.id.side_subtitle);
    CardView summaryCard = find(root, R.id.summary_card);
    TextView footerText = find(root, R.id.footer_text);
    // The cast requires the layout's root to be a LinearLayout. The fifty arguments must match the
    // constructor's parameters one to one, since neighbours of the same type would land in each
    // other's fields.
    CartScreenBinding binding = new CartScreenBinding((LinearLayout) root, actionLayout, actionText, actionIcon, badgeLayout, badgeText, closeText, detailText, footerLayout, noteText, bottomLayout, bottomTitle, extraImage, oldPriceText, priceText, card, cardIcon, firstProgress, cardTitle, secondProgress, closeIcon, subtitleText, contentLayout, extraLayout, bottomSubtitle, sideTitle, optionLayout, optionTitle, optionContainer, optionSubtitle, sideLayout, optionImage, firstLabel, secondLabel, thirdLabel, sideContainer, arrowText, actionImage, summaryText, summaryLayout, totalText, extraTitle, extraSubtitle, arrowIcon, extraCaption, checkIcon, bottomContainer, sideSubtitle, summaryCard, footerText);
    binding.rootView = (LinearLayout) root;
    // These four lookups come after construction. A missing one still throws from find, and the
    // partly filled binding is never returned.
    binding.rootLayout = find(root, R.id.root_layout);
    binding.titleText = find(root, R.id.title_text);
    binding.iconView = find(root, R.id.icon_view);
    binding.trackingText = find(root, R.id.tracking_text);
    // These two are not looked up. They are assigned the same objects as firstProgress and
    // cardTitle, so both names control the same views.
    binding.progressBar = binding.firstProgress;
    binding.payButton = binding.cardTitle;
    return binding;
  }

  /** Throws NullPointerException naming the view of the layout that is missing. */
  private static <T extends View> T find(View root, int id) {
    // findViewById checks root itself before its descendants, so an ID set on the root also
    // matches. T is inferred from the caller's assignment, so a view of the wrong class fails with
    // ClassCastException in bind.
    T view = root.findViewById(id);
    if (view == null) {
      // getResourceName gives the full resource name of the ID for the message, and throws
      // Resources.NotFoundException if the ID is not a known resource.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
