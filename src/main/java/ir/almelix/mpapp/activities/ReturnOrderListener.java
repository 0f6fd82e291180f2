/*
 * Builds and shows the order-return request dialog when its trigger is tapped. It inflates a
 * layout, binds every child view by id and picks a bottom sheet or a plain dialog from the app
 * config. It then styles all views from AppConfig and AppText and wires submit to
 * ReturnOrderDialog and cancel to DismissDialogAction, both sharing one ReturnRequestHandler. If a
 * required view is absent, the method throws instead of showing a partial dialog.
 */
package ir.almelix.mpapp.activities;

import android.view.WindowManager;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import app.layout.InputFieldBinding;

import app.fonts.FontManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogDismissAction;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.DismissDialogAction;
import ir.almelix.mpapp.libraries.ReturnOrderDialog;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import session.SessionManager;

import typeface.TypefaceResolver;

import app.widget.DebouncedClickListener;

public final class ReturnOrderListener extends DebouncedClickListener {
    public ReturnOrderListener(OrderActivity activity) {
        this.activity = activity;
    }

    public final OrderActivity activity;

    // Builds and shows the return request dialog
    @Override
    public final void onDebouncedClick() {
        OrderActivity orderActivity = activity;
        SessionManager session = orderActivity.session;
        RootConfig rootConfig = orderActivity.rootConfig;
        LinearLayout layout = orderActivity.binding.rootLayout;
        OrderActivity activityContext = orderActivity.activityContext;
        // The dialog is styled from the DialogHelper's state, not the order activity's: it
        // supplies the root config, dark-theme flag, host activity and font manager.
        DialogHelper dialogHelper = new DialogHelper(layout, activityContext, session, rootConfig);
        ReturnRequestHandler callback = new ReturnRequestHandler(orderActivity);
        RootConfig config = dialogHelper.rootConfig;
        AppConfig appConfig = config.getAppConfig();
        AppText appText = config.getAppText();
        String dialogType = appConfig.getDialogType();
        boolean darkMode = dialogHelper.isDarkTheme;
        // The theme depends on both the dialog type and the dark-mode flag, and the same value is
        // later handed to ReturnOrderDialog.
        int theme = AppUtils.getDialogTheme(dialogType, darkMode);
        AppCompatActivity hostActivity = dialogHelper.activity;
        // Inflated without a parent; the view is attached only when setContentView runs below.
        View view = hostActivity.getLayoutInflater().inflate(R.layout.dialog_return_order_req, null, false);
        // missingId tracks the id being looked up and advances after each successful lookup, so on
        // failure it names the first absent view. For example, a missing reason field leaves
        // R.id.reason, which the final exception reports.
        int missingId = R.id.cancel_btn;
        CardView cancelBtn = (CardView) ViewBindings.findChildViewById(view, R.id.cancel_btn);
        if (cancelBtn != null) {
            missingId = R.id.cancel_btn_text;
            TextView cancelBtnText = (TextView) ViewBindings.findChildViewById(view, R.id.cancel_btn_text);
            if (cancelBtnText != null) {
                missingId = R.id.close;
                IconicsImageView closeIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.close);
                if (closeIcon != null) {
                    missingId = R.id.desc;
                    TextView desc = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
                    if (desc != null) {
                        // The root is cast without a lookup, so the layout's top element must be a
                        // LinearLayout. It fills both the root slot and the second layout slot of
                        // InputFieldBinding.
                        LinearLayout root = (LinearLayout) view;
                        IconicsImageView icon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.icon);
                        // The icon and ok_btn lookups do not set missingId beforehand, so their
                        // else branches set it explicitly.
                        if (icon != null) {
                            CardView okBtn = (CardView) ViewBindings.findChildViewById(view, R.id.ok_btn);
                            if (okBtn != null) {
                                missingId = R.id.ok_btn_text;
                                TextView okBtnText = (TextView) ViewBindings.findChildViewById(view, R.id.ok_btn_text);
                                if (okBtnText != null) {
                                    missingId = R.id.reason;
                                    EditText reason = (EditText) ViewBindings.findChildViewById(view, R.id.reason);
                                    if (reason != null) {
                                        missingId = R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                        if (title != null) {
                                            // Reached only when all nine lookups succeed; every
                                            // other outcome falls through to the exception at the
                                            // end.
                                            InputFieldBinding dialogBinding = new InputFieldBinding(root, cancelBtn, cancelBtnText, closeIcon, desc, root,
                                                    icon, okBtn, okBtnText, reason, title);
                                            Dialog dialog;
                                            // Only the exact string "bottom" gives a
                                            // BottomSheetDialog; every other type gives a plain
                                            // Dialog.
                                            if (dialogType.equals("bottom")) {
                                                dialog = new BottomSheetDialog(hostActivity, theme);
                                            } else {
                                                dialog = new Dialog(hostActivity, theme);
                                            }
                                            dialog.setContentView(root);
                                            dialog.setCancelable(true);
                                            // The keyboard stays hidden when the dialog first
                                            // appears, even though the reason field can take
                                            // focus.
                                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                            if (!dialogType.equals("bottom")) {
                                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Plain
                                                // dialogs therefore span the screen width and wrap
                                                // their height, while bottom sheets keep their own
                                                // sizing.
                                                dialog.getWindow().setLayout(-1, -2);
                                            }
                                            root.setBackground(AppUtils.getDialogBackground(hostActivity, appConfig, darkMode));
                                            icon.setIcon(AppUtils.getIcon(appConfig.getDialogIconCode()));
                                            icon.setColorFilter(AppUtils.parseColor(appConfig.getDialogIconColor()),
                                                    PorterDuff.Mode.SRC_IN);
                                            // A blank close-icon code hides the icon. Its image,
                                            // tint and dismiss listener are still set below.
                                            if (appConfig.getDialogCloseIconCode().trim().equals("")) {
                                                closeIcon.setVisibility(View.GONE);
                                            }
                                            closeIcon.setIcon(AppUtils.getIcon(appConfig.getDialogCloseIconCode()));
                                            closeIcon.setColorFilter(AppUtils.parseColor(appConfig.getDialogCloseIconColor()),
                                                    PorterDuff.Mode.SRC_IN);
                                            closeIcon.setOnClickListener(new DialogDismissAction(dialog));
                                            String fontOfAppEnvironment = appConfig.getFontOfAppEnvironment();
                                            FontManager fontManager = dialogHelper.typefaceLoader;
                                            // The applyFont calls run innermost first, on
                                            // okBtnText, cancelBtnText, title (the only one passed
                                            // true) and desc. Each takes the string returned by
                                            // the previous call, and the last result selects the
                                            // reason field's typeface.
                                            reason.setTypeface(fontManager.getTypeface(TypefaceResolver.applyFont(fontManager,
                                                    TypefaceResolver.applyFont(fontManager,
                                                    TypefaceResolver.applyFont(fontManager,
                                                    TypefaceResolver.applyFont(fontManager, fontOfAppEnvironment, false, okBtnText, appConfig), false,
                                                    cancelBtnText, appConfig), true, title, appConfig), false, desc, appConfig),
                                                    false));
                                            title.setText(appText.getSubmitReturnRequest());
                                            desc.setText(appText.getSubmitReturnRequestDesc());
                                            // The title uses the header color and the description
                                            // and reason use the text color, each passed through
                                            // getThemedColor with a different first argument.
                                            title.setTextColor(AppUtils.getThemedColor(5, hostActivity,
                                                    appConfig.getDialogHeaderColor(), darkMode));
                                            desc.setTextColor(AppUtils.getThemedColor(4, hostActivity,
                                                    appConfig.getDialogTextColor(), darkMode));
                                            reason.setTextColor(AppUtils.getThemedColor(4, hostActivity,
                                                    appConfig.getDialogTextColor(), darkMode));
                                            // The reason field gets its own outline: a corner
                                            // radius from AppStyleProvider and a 2 dp stroke
                                            // colored by resolveColor from the config, theme and
                                            // the literal "#eeeeee".
                                            GradientDrawable drawable = new GradientDrawable();
                                            drawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                            drawable.setStroke(AppUtils.dpToPx(2),
                                                    AppUtils.resolveColor(appConfig, hostActivity, darkMode, "#eeeeee", 3));
                                            reason.setBackground(drawable);
                                            reason.setHint(appText.getReturnRequestExplain());
                                            // Submit takes the negative-button color and cancel
                                            // the neutral one. Both cards get the same radius,
                                            // parsed from the config and converted from dp.
                                            okBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNegativeBtnColor()));
                                            cancelBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNeutralBtnColor()));
                                            okBtn.setRadius(AppUtils.dpToPx(AppUtils.parseInt(appConfig.getAppEnvironmentCardRadius())));
                                            cancelBtn.setRadius(AppUtils.dpToPx(AppUtils.parseInt(appConfig.getAppEnvironmentCardRadius())));
                                            okBtnText.setText(appText.getSubmitRequest());
                                            okBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                                            cancelBtnText.setText(appText.getCancel());
                                            cancelBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                                            // Listeners go on the text views, not the cards.
                                            // ReturnOrderDialog receives the binding, dialog,
                                            // theme and callback, and DismissDialogAction shares
                                            // that same callback.
                                            okBtnText.setOnClickListener(new ReturnOrderDialog(dialogHelper, dialogBinding,
                                                    appConfig, dialog, appText, dialogType, theme, callback));
                                            cancelBtnText.setOnClickListener(new DismissDialogAction(dialog, callback));
                                            if (dialog.getWindow() != null) {
                                                // An "rtl" layout setting passes 1 to
                                                // DialogDirection, and any other value passes 0.
                                                if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                                                    DialogDirection.setDialogLayoutDirection(dialog, 1);
                                                } else {
                                                    DialogDirection.setDialogLayoutDirection(dialog, 0);
                                                }
                                            }
                                            dialog.show();
                                            return;
                                        }
                                    }
                                }
                            } else {
                                missingId = R.id.ok_btn;
                            }
                        } else {
                            missingId = R.id.icon;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message ends with the resource name of the
        // missing view, such as one ending in ":id/reason".
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
