/*
 * Runs when the user submits a return-order explanation. It validates the text, then builds and
 * shows a second dialog asking for confirmation. Text under three characters only shows a snackbar
 * over the first dialog. Otherwise the confirmation layout is inflated and each required child
 * view is looked up in order. The dialog is then styled from AppConfig fonts, colors, card radius
 * and layout direction. The ok label hands this object, the new dialog and the text to
 * SubmitReturnOrderAction. The cancel label, titled with the edit-explanation text, gets a
 * DismissDialogOnRun for the confirmation dialog.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.layout.InputFieldBinding;
import app.fonts.DismissDialogOnRun;
import app.fonts.FontManager;
import typeface.TypefaceResolver;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.EditTextReader;
import ir.almelix.mpapp.activities.DialogDirection;
import ir.almelix.mpapp.activities.ReturnRequestHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;

public final class ReturnOrderDialog extends DebouncedClickListener {

    public final DialogHelper host;
    /**
     * The first dialog, holding the input; here it serves only as the snackbar's parent view.
     */
    public final Dialog dialog;
    public final AppText appText;
    /**
     * "bottom" selects a BottomSheetDialog; any other value gives a plain Dialog stretched to full
     * width.
     */
    public final String mode;
    /**
     * Theme resource handed to whichever dialog constructor is chosen.
     */
    public final int style;
    public final ReturnRequestHandler callback;
    /**
     * Binding whose inputField holds the typed explanation.
     */
    public final InputFieldBinding reasons;
    public final AppConfig appConfig;

    public ReturnOrderDialog(DialogHelper host, InputFieldBinding reasons, AppConfig appConfig, Dialog dialog, AppText appText, String mode, int style, ReturnRequestHandler callback) {
        this.host = host;
        this.dialog = dialog;
        this.appText = appText;
        this.mode = mode;
        this.style = style;
        this.callback = callback;
        this.reasons = reasons;
        this.appConfig = appConfig;
    }

    @Override
    public final void onDebouncedClick() {
        String text = EditTextReader.getTrimmedText(reasons.inputField);
        // The length is checked on the string EditTextReader returns, e.g. "ab" (2) is rejected
        // and "abc" (3) passes.
        if (text.length() < 3) {
            AppUtils.showSnackbar(appConfig, host.activity, (ViewGroup) dialog.getWindow().getDecorView(), appText.getPleaseEnterExplainField());
            return;
        }
        LayoutInflater inflater = host.activity.getLayoutInflater();
        View root = inflater.inflate(R.layout.dialog_return_order_req_confirm, null, false);

        // Tracks the view id that was looked up last, for the error message
        int missingId = R.id.cancel_btn;
        // Each step records its id before the lookup. If a view is null, control falls out of the
        // nested ifs to the throw, naming that id; a layout lacking ok_btn_text ends with
        // missingId set to ok_btn_text.
        CardView cancelBtn = (CardView) ViewBindings.findChildViewById(root, R.id.cancel_btn);
        if (cancelBtn != null) {
            missingId = R.id.cancel_btn_text;
            TextView cancelBtnText = (TextView) ViewBindings.findChildViewById(root, R.id.cancel_btn_text);
            if (cancelBtnText != null) {
                missingId = R.id.desc;
                TextView desc = (TextView) ViewBindings.findChildViewById(root, R.id.desc);
                if (desc != null) {
                    // The inflated root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout rootLayout = (LinearLayout) root;
                    missingId = R.id.ok_btn;
                    CardView okBtn = (CardView) ViewBindings.findChildViewById(root, R.id.ok_btn);
                    if (okBtn != null) {
                        missingId = R.id.ok_btn_text;
                        TextView okBtnText = (TextView) ViewBindings.findChildViewById(root, R.id.ok_btn_text);
                        if (okBtnText != null) {
                            missingId = R.id.reason_text;
                            TextView reasonText = (TextView) ViewBindings.findChildViewById(root, R.id.reason_text);
                            if (reasonText != null) {
                                missingId = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                                if (title != null) {
                                    AppCompatActivity activity = host.activity;
                                    Dialog dialog2;
                                    if (mode.equals("bottom")) {
                                        dialog2 = new BottomSheetDialog(activity, style);
                                    } else {
                                        dialog2 = new Dialog(activity, style);
                                    }

                                    // The LinearLayout root becomes the content, so the background
                                    // set below covers the whole dialog.
                                    dialog2.setContentView(rootLayout);
                                    dialog2.setCancelable(true);
                                    dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                    if (!mode.equals("bottom")) {
                                        // Only the plain dialog is widened to match the screen
                                        // width; the bottom sheet is left at its own sizing.
                                        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }

                                    boolean darkTheme = host.isDarkTheme;
                                    rootLayout.setBackground(AppUtils.createDialogBackground(activity, appConfig, darkTheme));

                                    String fontName = appConfig.getFontOfAppEnvironment();
                                    FontManager fontManager = host.typefaceLoader;
                                    // Each resolve call receives the font name returned by the
                                    // previous one, so the chain starts from the app font and
                                    // passes through ok, cancel, title and desc. Only the title is
                                    // passed true. reasonText then takes the last returned name
                                    // with true.
                                    String okBtnFont = TypefaceResolver.resolve(fontManager, fontName, false, okBtnText, appConfig);
                                    String cancelBtnFont = TypefaceResolver.resolve(fontManager, okBtnFont, false, cancelBtnText, appConfig);
                                    String titleFont = TypefaceResolver.resolve(fontManager, cancelBtnFont, true, title, appConfig);
                                    String descFont = TypefaceResolver.resolve(fontManager, titleFont, false, desc, appConfig);
                                    reasonText.setTypeface(fontManager.getTypeface(descFont, true));

                                    title.setText(appText.getAreYouSure());
                                    reasonText.setText(text);
                                    desc.setText(appText.getAreYouSureToSubmitReturnReqWithBelowExplain());

                                    // The title uses the dialog header color and the desc and
                                    // reason the dialog text color, each passed through
                                    // getThemedTextColor with the dark-theme flag.
                                    title.setTextColor(AppUtils.getThemedTextColor(5, activity, appConfig.getDialogHeaderColor(), darkTheme));
                                    desc.setTextColor(AppUtils.getThemedTextColor(4, activity, appConfig.getDialogTextColor(), darkTheme));
                                    reasonText.setTextColor(AppUtils.getThemedTextColor(4, activity, appConfig.getDialogTextColor(), darkTheme));

                                    // Confirm takes the negative-button color and cancel the
                                    // neutral one. Both share the app card radius, parsed and
                                    // converted to pixels.
                                    okBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNegativeBtnColor()));
                                    cancelBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNeutralBtnColor()));
                                    okBtn.setRadius(AppUtils.toPixels(AppUtils.parseDimension(appConfig.getAppEnvironmentCardRadius())));
                                    cancelBtn.setRadius(AppUtils.toPixels(AppUtils.parseDimension(appConfig.getAppEnvironmentCardRadius())));
                                    okBtnText.setText(appText.getSubmitRequest());
                                    okBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                                    cancelBtnText.setText(appText.getEditExplain());
                                    cancelBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                                    // Listeners go on the text views, not the cards, so taps are
                                    // handled by the labels.
                                    cancelBtnText.setOnClickListener(new DismissDialogOnRun(dialog2));

                                    okBtnText.setOnClickListener(new SubmitReturnOrderAction(this, dialog2, text));

                                    // Direction is applied only when a window exists; exactly
                                    // "rtl" selects right-to-left and any other value
                                    // left-to-right.
                                    if (dialog2.getWindow() != null) {
                                        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                                            DialogDirection.setDialogLayoutDirection(dialog2, View.LAYOUT_DIRECTION_RTL);
                                        } else {
                                            DialogDirection.setDialogLayoutDirection(dialog2, View.LAYOUT_DIRECTION_LTR);
                                        }
                                    }

                                    dialog2.show();
                                    // Returning here means the throw below is reached only when
                                    // some view lookup came back null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" form of the last recorded id for the
        // exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
