/*
 * Opens the web view screen's quick menu with refresh, copy and open-in-browser rows. Each click
 * inflates a fresh layout and checks every required child in a nested chain; if one is missing,
 * the chain falls through to the exception at the end. With all views found, it creates a bottom
 * sheet or plain dialog from the app config and stores it in the activity's dialog field. It then
 * applies fonts, texts, colours, layout direction and a rounded background, gives each row its own
 * action built around the activity, and shows the dialog.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;
import styling.FontStyler;

public final class WebViewQuickMenuDialogAction extends DebouncedClickListener {
    public final WebViewActivity webViewActivity;

    public WebViewQuickMenuDialogAction(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public final void onDebouncedClick() {
        int selol = AppUtils.dialogTheme(webViewActivity.appConfig.getDialogType(), webViewActivity.darkTheme);
        View view = webViewActivity.getLayoutInflater().inflate(R.layout.activity_webview_quickmenu_dialog, null, false);
        // each required child view is looked up in turn; a missing one is reported below
        int missingId = R.id.copy;
        LinearLayout copy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.copy);
        if (copy != null) {
            missingId = R.id.copy_ic;
            IconicsImageView copyIc = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.copy_ic);
            if (copyIc != null) {
                missingId = R.id.copy_tv;
                TextView copyTv = (TextView) ViewBindings.findChildViewById(view, R.id.copy_tv);
                if (copyTv != null) {
                    missingId = R.id.open_chrome;
                    LinearLayout openChrome = (LinearLayout) ViewBindings.findChildViewById(view, R.id.open_chrome);
                    if (openChrome != null) {
                        missingId = R.id.open_chrome_ic;
                        IconicsImageView openChromeIc = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.open_chrome_ic);
                        if (openChromeIc != null) {
                            missingId = R.id.open_chrome_tv;
                            TextView openChromeTv = (TextView) ViewBindings.findChildViewById(view, R.id.open_chrome_tv);
                            if (openChromeTv != null) {
                                missingId = R.id.refresh;
                                LinearLayout refresh = (LinearLayout) ViewBindings.findChildViewById(view, R.id.refresh);
                                if (refresh != null) {
                                    missingId = R.id.refresh_ic;
                                    IconicsImageView refreshIc = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.refresh_ic);
                                    if (refreshIc != null) {
                                        missingId = R.id.refresh_tv;
                                        TextView refreshTv = (TextView) ViewBindings.findChildViewById(view, R.id.refresh_tv);
                                        if (refreshTv != null) {
                                            // The cast requires the layout's root element to be a
                                            // LinearLayout, and this root is used as the dialog
                                            // content.
                                            LinearLayout root = (LinearLayout) view;

                                            // The dialog goes into the activity's field rather
                                            // than a local, so it outlives this method and is
                                            // replaced on each click. Only "bottom" gives a
                                            // BottomSheetDialog; any other value gives a plain
                                            // Dialog using context.
                                            if (webViewActivity.appConfig.getDialogType().equals("bottom"))
                                                webViewActivity.dialog = new BottomSheetDialog(webViewActivity.context, selol);
                                            else
                                                webViewActivity.dialog = new Dialog(webViewActivity.context, selol);

                                            webViewActivity.dialog.setContentView(root);
                                            // The dialog can be cancelled with back or an outside
                                            // tap, and the keyboard stays hidden while the menu is
                                            // open.
                                            webViewActivity.dialog.setCancelable(true);
                                            webViewActivity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                            // Only the plain dialog is forced to full width with
                                            // wrap-content height; the bottom sheet keeps its own
                                            // sizing.
                                            if (!webViewActivity.appConfig.getDialogType().equals("bottom"))
                                                webViewActivity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                            EnvironmentFont.applyFont(webViewActivity.appConfig,webViewActivity.fontManager, false, refreshTv);
                                            EnvironmentFont.applyFont(webViewActivity.appConfig,webViewActivity.fontManager, false, copyTv);
                                            EnvironmentFont.applyFont(webViewActivity.appConfig,webViewActivity.fontManager, false, openChromeTv);
                                            refreshTv.setText(webViewActivity.appText.getRefresh());
                                            copyTv.setText(webViewActivity.appText.getCopyLink());
                                            openChromeTv.setText(webViewActivity.appText.getOpenInChrome());
                                            // One text colour, resolved with 5, and one icon
                                            // colour, resolved with 3, are computed once and
                                            // shared by all three rows so the rows match.
                                            int textColor = AppUtils.resolveColor(5, webViewActivity.self, webViewActivity.appConfig.getFloatingSettingsTextColor(), webViewActivity.darkTheme);
                                            int iconColor = AppUtils.resolveColor(3, webViewActivity.self, webViewActivity.appConfig.getFloatingSettingsIconsColor(), webViewActivity.darkTheme);
                                            refreshTv.setTextColor(textColor);
                                            copyTv.setTextColor(textColor);
                                            openChromeTv.setTextColor(textColor);
                                            openChromeIc.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                                            copyIc.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                                            refreshIc.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);


                                            // Direction is set on the root view itself using the
                                            // View constants, and any value other than "rtl" gives
                                            // left-to-right.
                                            if (webViewActivity.appConfig.getAppLayoutsDirection().equals("rtl")) {
                                                root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            } else
                                                root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                                            GradientDrawable gradientDrawable = new GradientDrawable();
                                            if (webViewActivity.appConfig.getDialogType().equals("bottom")) {
                                                // The configured radius goes through parseIntOr with
                                                // 10 as its other argument, then dpToPx turns it
                                                // into pixels.
                                                float radius = AppUtils.dpToPx(AppUtils.parseIntOr(10, webViewActivity.appConfig.getDialogCornerRadius()));

                                                // Eight floats give an x and y radius per corner.
                                                // Only the top two corners are rounded, so the
                                                // sheet's bottom edge meets the bottom of the screen
                                                // flat.
                                                float[] radii = new float[]{
                                                        radius, radius,// top left
                                                        radius, radius,// top right
                                                        0f, 0f,// bottom right
                                                        0f, 0f // bottom left
                                                };
                                                gradientDrawable.setCornerRadii(radii);
                                            } else {
                                                // A plain dialog floats, so every corner gets the
                                                // same radius.
                                                gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOr(10, webViewActivity.appConfig.getDialogCornerRadius())));
                                            }
                                            // The background colour comes from the floating
                                            // settings background setting, passed with 4 as the
                                            // final argument.
                                            gradientDrawable.setColor(AppUtils.resolveBackgroundColor(webViewActivity.appConfig, webViewActivity.context, webViewActivity.darkTheme, webViewActivity.appConfig.getFloatingSettingsBackgroundColor(), 4));
                                            root.setBackground(gradientDrawable);


                                            // Listeners go on each row's LinearLayout, not on its
                                            // icon or label, so a tap anywhere on the row triggers
                                            // it. Each action is built with the activity, which is
                                            // how it can reach the stored dialog.
                                            openChrome.setOnClickListener(new WebViewCopyTextAction(webViewActivity));

                                            copy.setOnClickListener(new WebViewClipboardAction(webViewActivity));

                                            refresh.setOnClickListener(new WebViewReloadAction(webViewActivity));

                                            // The dialog is shown only once everything is set up,
                                            // and the return skips the exception below.
                                            webViewActivity.dialog.show();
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
        // This point is reached only when a lookup returned null. The exception names the missing
        // view by its full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
