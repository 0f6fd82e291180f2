/*
 * Opens the dialog for replying to a ticket. Each click inflates a fresh layout and looks up every
 * required child in a nested chain; a failed lookup falls through to the exception at the end.
 * With all views found, it groups them into a CheckoutFormBinding and builds a bottom sheet or
 * plain dialog from the app config. It then styles the background, texts and inputs, and draws two
 * random numbers for a multiplication captcha, stored on the activity. Finally the submit card is
 * wired to a TicketCaptchaSubmitAction that receives the binding and the dialog, and the dialog is
 * shown.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.layout.CheckoutFormBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class TicketReplyDialogAction extends DebouncedClickListener {
    public final TicketShowActivity ticketActivity;

    public TicketReplyDialogAction(TicketShowActivity ticketShowActivity) {
        this.ticketActivity = ticketShowActivity;
    }

    @Override
    public final void onDebouncedClick() {
        // The theme id depends on the configured dialog type and the dark flag, and is passed to
        // whichever dialog constructor runs below.
        int selol = AppUtils.dialogTheme(ticketActivity.appConfig.getDialogType(), ticketActivity.darkTheme);
        // The layout is inflated with no parent and not attached, because it becomes the dialog's
        // content view further down.
        View view = ticketActivity.getLayoutInflater().inflate(R.layout.dialog_add_reply_on_ticket, null, false);
        // each required child view is looked up in turn; a missing one is reported below
        int missingId = R.id.captcha_et;
        EditText captchaEt = (EditText) ViewBindings.findChildViewById(view, R.id.captcha_et);
        if (captchaEt != null) {
            // missingId is set before each lookup, so when the chain stops it holds the id of the
            // view that was not found.
            missingId = R.id.captcha_tv;
            TextView captchaTv = (TextView) ViewBindings.findChildViewById(view, R.id.captcha_tv);
            if (captchaTv != null) {
                missingId = R.id.close;
                IconicsImageView close = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.close);
                if (close != null) {
                    missingId = R.id.header_box;
                    // header_box is only checked for presence; it is not kept or passed to the
                    // binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.header_box) != null) {
                        missingId = R.id.header_tv;
                        TextView headerTv = (TextView) ViewBindings.findChildViewById(view, R.id.header_tv);
                        if (headerTv != null) {
                            missingId = R.id.loading;
                            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
                            if (loading != null) {
                                missingId = R.id.reply_et;
                                EditText replyEt = (EditText) ViewBindings.findChildViewById(view, R.id.reply_et);
                                if (replyEt != null) {
                                    missingId = R.id.reply_tv;
                                    TextView replyTv = (TextView) ViewBindings.findChildViewById(view, R.id.reply_tv);
                                    if (replyTv != null) {
                                        // The cast requires the layout's root element to be a
                                        // LinearLayout; the root then serves as both content view
                                        // and styled background.
                                        LinearLayout root = (LinearLayout) view;
                                        missingId = R.id.submit_card;
                                        CardView submitCard = (CardView) ViewBindings.findChildViewById(view, R.id.submit_card);
                                        if (submitCard != null) {
                                            missingId = R.id.submit_text;
                                            TextView submitText = (TextView) ViewBindings.findChildViewById(view, R.id.submit_text);
                                            if (submitText != null) {
                                                // root is passed as both the first and the ninth
                                                // argument; the binding is what
                                                // TicketCaptchaSubmitAction later receives to reach
                                                // the inputs and loading view.
                                                CheckoutFormBinding bodyBinding = new CheckoutFormBinding(root, captchaEt, captchaTv, close, headerTv,
                                                        loading, replyEt, replyTv, root, submitCard, submitText);
                                                Dialog mDialog;
                                                // Only the exact value "bottom" gives a
                                                // BottomSheetDialog; any other value, including an
                                                // unexpected one, gives a plain Dialog. Both use
                                                // activityRef as context.
                                                if (ticketActivity.appConfig.getDialogType().equals("bottom"))
                                                    mDialog = new BottomSheetDialog(ticketActivity.activityRef, selol);
                                                else
                                                    mDialog = new Dialog(ticketActivity.activityRef, selol);

                                                mDialog.setContentView(root);
                                                // A cancelable dialog can be closed with back or by
                                                // tapping outside, and the keyboard starts hidden
                                                // until an input is focused.
                                                mDialog.setCancelable(true);
                                                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                                // Only the plain dialog is stretched to full width
                                                // with wrap-content height; the bottom sheet keeps
                                                // its own sizing.
                                                if (!ticketActivity.appConfig.getDialogType().equals("bottom"))
                                                    mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                                // A blank icon code after trimming hides the close
                                                // button; the icon, tint and listener are still set
                                                // below but cannot be reached while it is GONE.
                                                if (ticketActivity.appConfig.getDialogCloseIconCode().trim().equals("")) {
                                                    close.setVisibility(View.GONE);
                                                }


                                                close.setIcon(AppUtils.getIcon(ticketActivity.appConfig.getDialogCloseIconCode()));
                                                // SRC_IN tinting replaces the icon's colours with
                                                // the configured colour while keeping its shape.
                                                close.setColorFilter(AppUtils.parseColor(ticketActivity.appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                                                close.setOnClickListener(new DismissDialogAction2(mDialog));
                                                GradientDrawable gradientDrawable = new GradientDrawable();
                                                if (ticketActivity.appConfig.getDialogType().equals("bottom")) {
                                                    // The configured corner radius goes through
                                                    // parseIntOr with 10 as its other argument, then
                                                    // dpToPx turns it into pixels.
                                                    float radius = AppUtils.dpToPx(AppUtils.parseIntOr(10, ticketActivity.appConfig.getDialogCornerRadius()));

                                                    // GradientDrawable takes eight floats, an x and y
                                                    // radius for each corner. Only the top corners are
                                                    // rounded, so the sheet's bottom edge sits flat
                                                    // against the bottom of the screen.
                                                    float[] radii = new float[]{
                                                            radius, radius,// top left
                                                            radius, radius,// top right
                                                            0f, 0f,// bottom right
                                                            0f, 0f // bottom left
                                                    };
                                                    gradientDrawable.setCornerRadii(radii);
                                                } else {
                                                    // A plain dialog floats, so all four corners get the
                                                    // same radius.
                                                    gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOr(10, ticketActivity.appConfig.getDialogCornerRadius())));
                                                }
                                                // This background uses activityRef and 4 as the
                                                // final argument, while the texts below use
                                                // selfActivity.
                                                gradientDrawable.setColor(AppUtils.resolveBackgroundColor(ticketActivity.appConfig, ticketActivity.activityRef, ticketActivity.darkTheme, ticketActivity.appConfig.getAccountBackgroundColor(), 4));
                                                root.setBackground(gradientDrawable);


                                                // The indicator is styled now but hidden, and is
                                                // reached later through the binding.
                                                loading.setIndicator(ticketActivity.appConfig.getLoadingModel());
                                                loading.setIndicatorColor(AppUtils.parseColor(ticketActivity.appConfig.getLoadingColor()));
                                                loading.setVisibility(View.GONE);

                                                headerTv.setText(ticketActivity.appText.getSendNewTicketReply());
                                                // The header passes true to applyFont where the
                                                // other labels pass false.
                                                EnvironmentFont.applyFont(ticketActivity.appConfig, ticketActivity.typefaces, true, headerTv);
                                                headerTv.setTextColor(AppUtils.resolveColor(5, ticketActivity.selfActivity, ticketActivity.appConfig.getAppEnvironmentHeaderTextsColor(), ticketActivity.darkTheme));

                                                EnvironmentFont.applyFont(ticketActivity.appConfig, ticketActivity.typefaces, false, replyTv);
                                                replyTv.setText(ticketActivity.appText.getTicketText());
                                                replyTv.setTextColor(AppUtils.resolveColor(4, ticketActivity.selfActivity, ticketActivity.appConfig.getAppEnvironmentTextColor(), ticketActivity.darkTheme));


                                                // New numbers are drawn on every click and overwrite
                                                // the activity fields, so only the most recently
                                                // opened dialog's pair is kept there. They fill the
                                                // two placeholders of the getMultiplyXInXIs format;
                                                // for example, 3 and 6 give a question whose correct
                                                // product is 18.
                                                ticketActivity.requestOffset = AppUtils.randomInt(2, 5);
                                                ticketActivity.requestLimit = AppUtils.randomInt(1, 7);

                                                EnvironmentFont.applyFont(ticketActivity.appConfig, ticketActivity.typefaces, false, captchaTv);
                                                // localize is applied after formatting, so it sees
                                                // the already inserted numbers.
                                                captchaTv.setText(AppUtils.localize(ticketActivity.appConfig, String.format(ticketActivity.appText.getMultiplyXInXIs(), ticketActivity.requestOffset, ticketActivity.requestLimit)));
                                                captchaTv.setTextColor(AppUtils.resolveColor(4, ticketActivity.selfActivity, ticketActivity.appConfig.getAppEnvironmentTextColor(), ticketActivity.darkTheme));

                                                // Each input gets its own GradientDrawable because a
                                                // drawable's bounds are set by the view it is
                                                // attached to, and sharing one between views would
                                                // conflict.
                                                GradientDrawable gradientDrawable2 = new GradientDrawable();
                                                gradientDrawable2.setCornerRadius(AppStyleProvider.cornerRadiusPx(ticketActivity.appConfig));
                                                gradientDrawable2.setColor(AppUtils.resolveBackgroundColor(ticketActivity.appConfig, ticketActivity.selfActivity, ticketActivity.darkTheme, ticketActivity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                FontUtils.applyFont(ticketActivity.appConfig, ticketActivity.typefaces, false, captchaEt);
                                                captchaEt.setTextColor(AppUtils.resolveColor(4, ticketActivity.selfActivity, ticketActivity.appConfig.getAppEnvironmentTextColor(), ticketActivity.darkTheme));
                                                captchaEt.setBackground(gradientDrawable2);


                                                GradientDrawable gradientDrawable3 = new GradientDrawable();
                                                gradientDrawable3.setCornerRadius(AppStyleProvider.cornerRadiusPx(ticketActivity.appConfig));
                                                gradientDrawable3.setColor(AppUtils.resolveBackgroundColor(ticketActivity.appConfig, ticketActivity.selfActivity, ticketActivity.darkTheme, ticketActivity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                FontUtils.applyFont(ticketActivity.appConfig, ticketActivity.typefaces, false, replyEt);
                                                replyEt.setTextColor(AppUtils.resolveColor(4, ticketActivity.selfActivity, ticketActivity.appConfig.getAppEnvironmentTextColor(), ticketActivity.darkTheme));
                                                replyEt.setBackground(gradientDrawable3);

                                                // The card's background colour comes from
                                                // CardColorBinder, and the card uses the same
                                                // AppStyleProvider radius as the inputs.
                                                CardColorBinder.applyCardBackgroundColor(ticketActivity.appConfig, submitCard);
                                                // The submit card uses the same AppStyleProvider
                                                // radius as the two input fields.
                                                submitCard.setRadius(AppStyleProvider.cornerRadiusPx(ticketActivity.appConfig));

                                                submitText.setText(ticketActivity.appText.getSendReply());
                                                ButtonTextColorBinder.applyButtonTextColor(ticketActivity.appConfig, submitText);
                                                // The submit label takes its typeface straight from
                                                // typefaces rather than through a font helper.
                                                submitText.setTypeface(ticketActivity.typefaces.getTypeface(ticketActivity.appConfig.getFontOfAppEnvironment(), false));


                                                // The submit action receives the binding and the
                                                // dialog, so it can read both inputs and work on
                                                // this dialog.
                                                submitCard.setOnClickListener(new TicketCaptchaSubmitAction(ticketActivity, bodyBinding, mDialog));
                                                if (mDialog.getWindow() != null) {
                                                    // This passes 1 for "rtl" and 0 for any other value,
                                                    // the same numbers View uses for RTL and LTR layout
                                                    // direction.
                                                    if (ticketActivity.appConfig.getAppLayoutsDirection().equals("rtl")) {
                                                        DialogDirection.setDialogLayoutDirection(mDialog, 1);
                                                    } else {
                                                        DialogDirection.setDialogLayoutDirection(mDialog, 0);
                                                    }
                                                }
                                                // The dialog is shown only after all setup is done,
                                                // and the return skips the exception below.
                                                mDialog.show();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. getResourceName turns the id
        // into its full package:type/entry name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
