/*
 * Binds the new-ticket dialog. bind looks up fourteen child views by ID in a fixed order and stops
 * with a NullPointerException at the first one it cannot find. It then casts each found view to
 * the type of its constructor slot. The constructor stores five views under generic names and all
 * fourteen, plus the root, under layout-derived names. So firstInput and captchaEt, for example,
 * are one EditText.
 */
package app.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

public final class ProfileFormBinding2 {

  public final CardView card;

  public final EditText firstInput;

  public final AVLoadingIndicatorView progressIndicator;

  public final EditText secondInput;

  public final EditText thirdInput;

  /** The same views under the names of dialog_send_create_new_ticket (the new-ticket dialog). */
  public final LinearLayout root;
  public final EditText captchaEt;
  public final TextView captchaTv;
  public final IconicsImageView close;
  public final TextView headerTv;
  public final AVLoadingIndicatorView loading;
  public final AlmelixSpinner prioritySpinner;
  public final TextView priorityTv;
  public final EditText replyEt;
  public final TextView replyTv;
  public final LinearLayout rootdialog;
  public final EditText subjectEt;
  public final TextView subjectTv;
  public final CardView submitCard;
  public final TextView submitText;

  public ProfileFormBinding2(LinearLayout rootView, EditText firstInput, TextView titleText,
      IconicsImageView iconView, TextView labelText, AVLoadingIndicatorView progressIndicator,
      AlmelixSpinner countrySpinner, TextView hintText, EditText secondInput,
      TextView captionText, LinearLayout contentLayout, EditText thirdInput,
      TextView noteText, CardView card, TextView footerText) {
    this.firstInput = firstInput;
    this.progressIndicator = progressIndicator;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.card = card;
    // secondInput becomes replyEt and thirdInput becomes subjectEt, following bind's order, where
    // reply_et comes before subject_et.
    this.root = rootView;
    this.captchaEt = firstInput;
    this.captchaTv = titleText;
    this.close = iconView;
    this.headerTv = labelText;
    this.loading = progressIndicator;
    this.prioritySpinner = countrySpinner;
    this.priorityTv = hintText;
    this.replyEt = secondInput;
    this.replyTv = captionText;
    this.rootdialog = contentLayout;
    this.subjectEt = thirdInput;
    this.subjectTv = noteText;
    this.submitCard = card;
    this.submitText = footerText;
  }

  /**
   * Returns the rootView argument, which bind supplies as the view it was given.
   */
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Binds an inflated dialog_send_create_new_ticket; its root must be a LinearLayout. Fails with
   * the name of the first view missing.
   */
  public static ProfileFormBinding2 bind(View view) {
    // Array order must match the constructor's parameters after the root. Index 0 goes to
    // firstInput, index 5 to countrySpinner, index 9 to contentLayout, and so on up to index 13.
    int[] ids = {R.id.captcha_et, R.id.captcha_tv, R.id.close, R.id.header_tv, R.id.loading, R.id.priority_spinner,
        R.id.priority_tv, R.id.reply_et, R.id.reply_tv, R.id.rootdialog, R.id.subject_et, R.id.subject_tv,
        R.id.submit_card, R.id.submit_text};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches only below view, so an ID on the root itself is never matched.
      // The loop exits by throwing at the first null, so later IDs are not searched.
      views[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        // getResourceName names the missing ID in the message, for example the one at index 9 if
        // rootdialog is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // The cast of view requires a LinearLayout root. Each element cast relies on the layout giving
    // that ID the matching class, and a mismatch throws ClassCastException here, after every
    // lookup has passed.
    return new ProfileFormBinding2((LinearLayout) view, (EditText) views[0], (TextView) views[1],
        (IconicsImageView) views[2], (TextView) views[3], (AVLoadingIndicatorView) views[4],
        (AlmelixSpinner) views[5], (TextView) views[6], (EditText) views[7], (TextView) views[8],
        (LinearLayout) views[9], (EditText) views[10], (TextView) views[11], (CardView) views[12],
        (TextView) views[13]);
  }

}
