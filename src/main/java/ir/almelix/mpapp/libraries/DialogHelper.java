/*
 * Builds and shows themed dialogs from the shared dialog_simple layout, and appends bank account
 * rows to a holder. Apart from showOkDialog, which uses a fixed style and fixed colors, the show
 * methods read AppConfig and AppText from rootConfig on each call. They then pick a bottom sheet
 * or a plain dialog from the config's dialog type, style the icons, fonts, colors and texts, and
 * hide the parts they don't use. Each one wires click listeners from this package and sets the
 * layout direction before showing. The dark flag is read once from default SharedPreferences in
 * the constructor. Several public methods are plain aliases of the three configurable show
 * methods.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import app.fonts.FontManager;
import typeface.TypefaceResolver;
import app.widget.DebouncedClickListener;
import adapters.FilterableSpinnerAdapter;
import session.SessionManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.DialogDirection;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Province;
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;
import java.util.List;

public final class DialogHelper {

    public List<City> cities;
    public final ViewGroup parentView;
    public final AppCompatActivity activity;

    public ProvinceSelectionListener listener;
    public final SessionManager navigator;
    public final RootConfig rootConfig;

    public FilterableSpinnerAdapter currentDialog = null;

    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList selectedItems = new ArrayList();

    public final boolean isDarkTheme;
    public final FontManager typefaceLoader;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public String hint;
    public ShippingSubmitAction closeListener;

    /**
     * Receives the button choice of showCustomDialog and its aliases. ConfirmClickListener,
     * CancelClickListener and NeutralClickListener each dismiss the dialog first, then call
     * onConfirm, onCancel or onNeutral. A null callback is allowed, and the dialog then just
     * closes.
     */
    public interface DialogCallback {
        void onConfirm();
        void onCancel();
        void onNeutral();
    }


    // Falls back to 1 when no province matches the given name.
    public static int findProvinceId(String provinceName, List<Province> provinces) {
        int provinceId = 1;

        // Linear scan with exact, case-sensitive equals, stopping at the first match, so with
        // duplicate names the earlier province's id wins. An empty list or a null name also gives
        // 1. A null list throws in the loop.
        for (Province province : provinces) {
            if (province.getName().equals(provinceName)) {
                provinceId = province.getId();
                break;
            }
        }

        return provinceId;
    }

    /**
     * Shows a non-cancelable dialog whose title and OK button both show the login text, with
     * message as the body. OK calls IntentLauncher and leaves the dialog open. Cancel either
     * finishes the activity or dismisses the dialog. Back and outside taps do nothing because of
     * setCancelable(false).
     */
    public final void showLogoutDialog(String message, boolean closeActivity) {

        // Config and texts are fetched from rootConfig on every call, so the next dialog reflects
        // any change made to them between calls.
        final AppConfig appConfig = rootConfig.getAppConfig();
        final AppText appText = rootConfig.getAppText();

        String appEnvironmentDialogType = appConfig.getDialogType();
        int appEnvironmentDialogStyle = AppUtils.getDialogTheme(appEnvironmentDialogType, isDarkTheme);

        View dialogView = View.inflate(activity, R.layout.dialog_simple, null);

        Dialog dialog;
        // The exact value "bottom" gives a BottomSheetDialog. Any other value, including an
        // unknown one, gives a plain Dialog with the same theme.
        if (appEnvironmentDialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, appEnvironmentDialogStyle);
        } else {
            dialog = new Dialog(activity, appEnvironmentDialogStyle);
        }

        dialog.setContentView(dialogView);

        dialog.setCancelable(false);
        // getWindow() is dereferenced here, before the null check further down, so a window is
        // assumed to exist at this point.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Only the plain dialog is stretched to full width with its height wrapping the content.
        // The bottom sheet keeps its own sizing.
        if (!appEnvironmentDialogType.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // The views come from dialog_simple, which every show method inflates fresh. Each method
        // then hides what it doesn't need.
        LinearLayout dialogBackground = dialogView.findViewById(R.id.dialog_background);

        IconicsImageView dialogIcon = dialogView.findViewById(R.id.icon);
        IconicsImageView dialogCloseIcon = dialogView.findViewById(R.id.close);

        TextView okBtnText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelBtnText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralBtnText = dialogView.findViewById(R.id.neutral_btn_text);

        CardView okBtn = dialogView.findViewById(R.id.ok_btn);
        CardView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralBtn = dialogView.findViewById(R.id.neutral_btn);

        TextView dialogTitle = dialogView.findViewById(R.id.title);
        TextView dialogDescription = dialogView.findViewById(R.id.desc);

        // The background drawable is built from the config and the dark flag. showOkDialog builds
        // its own fixed one instead.
        dialogBackground.setBackground(AppUtils.getDialogBackground(activity, appConfig, isDarkTheme));

        dialogIcon.setIcon(AppUtils.getIcon(appConfig.getDialogIconCode()));
        dialogIcon.setColorFilter(AppUtils.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // This dialog has no close icon, so the two buttons are the only way out.
        dialogCloseIcon.setVisibility(View.GONE);


        // The applyFont calls run innermost first: the OK, cancel and neutral texts with false,
        // then the title with true. Each result is the next call's input, and the last one goes to
        // getTypeface for the description.
        dialogDescription.setTypeface(
                typefaceLoader.getTypeface(
                        TypefaceResolver.applyFont(
                                typefaceLoader,
                                TypefaceResolver.applyFont(
                                        typefaceLoader,
                                        TypefaceResolver.applyFont(
                                                typefaceLoader,
                                                TypefaceResolver.applyFont(
                                                        typefaceLoader,
                                                        appConfig.getFontOfAppEnvironment(),
                                                        false,
                                                        okBtnText,
                                                        appConfig
                                                ),
                                                false,
                                                cancelBtnText,
                                                appConfig
                                        ),
                                        false,
                                        neutralBtnText,
                                        appConfig
                                ),
                                true,
                                dialogTitle,
                                appConfig
                        ),
                        false
                )
        );

        // Title and OK button share appText.getLogin(). The caller's message goes only into the
        // body.
        dialogTitle.setText(appText.getLogin());
        dialogDescription.setText(message);

        // Header and body colors are resolved separately, from the dialog header color and the
        // dialog text color, each together with the dark flag.
        dialogTitle.setTextColor(AppUtils.resolveTextColor(5,activity, appConfig.getDialogHeaderColor(), isDarkTheme));
        dialogDescription.setTextColor(AppUtils.resolveTextColor(4,activity, appConfig.getDialogTextColor(), isDarkTheme));

        okBtnText.setText(appText.getLogin());
        cancelBtnText.setText(appText.getCancel());

        okBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogPositiveBtnColor()));
        cancelBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNegativeBtnColor()));
        neutralBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNeutralBtnColor()));


        // The config's card radius is turned into an int, then from dp to pixels. The same value
        // rounds all three cards.
        okBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
        cancelBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
        neutralBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));

        okBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        cancelBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        neutralBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));


        // Only OK and cancel stay visible. The neutral card is hidden even though it was styled
        // above.
        neutralBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.VISIBLE);

        // Listeners go on the text views inside the cards, not on the cards, so a tap on a card
        // outside its text does nothing. OK does not dismiss the dialog.
        okBtnText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // A new IntentLauncher is built per tap from the view, activity, session object
                // and config stored by the constructor.
                IntentLauncher intentLauncher = new IntentLauncher(parentView, activity, navigator, rootConfig);
                intentLauncher.open("105","");
            }
        });

        cancelBtnText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // When closeActivity is true the activity is finished and dismiss() is not called
                // here. Otherwise only the dialog closes.
                if (closeActivity) {
                    activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });

        // The direction follows the config: exactly "rtl" gives right-to-left, and any other value
        // gives left-to-right.
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }

        dialog.show();

    }


    public interface ShippingSubmitAction {
    }


    public interface DialogStyle {
    }


    /**
     * Builds one row from bank_account_item_row showing the card number, bank name and holder
     * name, styles it from appConfig, and appends it to cardListHolder. Each call adds one more
     * row, and nothing here clears rows added earlier.
     */
    public final void addBankAccountRow(String cardNumber, String bankName, String headerName,LinearLayout cardListHolder, AppConfig appConfig, AppText appText) {


        // Inflated without a parent. The row is attached only at the end, with addView, once it is
        // filled.
        View item_row = activity.getLayoutInflater().inflate(R.layout.bank_account_item_row, null, false);

        // The cast requires the row layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout mainHolder = (LinearLayout) item_row;

        CardView biCard = (CardView) ViewBindings.findChildViewById(item_row, R.id.bi_card);
        IconicsImageView biCopy = (IconicsImageView) ViewBindings.findChildViewById(item_row, R.id.bi_copy);
        TextView biData = (TextView) ViewBindings.findChildViewById(item_row, R.id.bi_data);
        TextView biOwner = (TextView) ViewBindings.findChildViewById(item_row, R.id.bi_owner);
        TextView biTitle = (TextView) ViewBindings.findChildViewById(item_row, R.id.bi_title);

        // Report the first view missing from the row layout.
        int missingId = 0;
        // The checks run in the order card, copy, data, owner, title, so when several views are
        // missing only the first one is named. The message uses its resource name.
        if (biCard == null) {
            missingId = R.id.bi_card;
        } else if (biCopy == null) {
            missingId = R.id.bi_copy;
        } else if (biData == null) {
            missingId = R.id.bi_data;
        } else if (biOwner == null) {
            missingId = R.id.bi_owner;
        } else if (biTitle == null) {
            missingId = R.id.bi_title;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(item_row.getResources().getResourceName(missingId)));
        }


        // Same chaining as in the dialogs: the data line, then the title, go through applyFont in
        // turn, and the final result gives the owner line's typeface, with true.
        biOwner.setTypeface(typefaceLoader.getTypeface(TypefaceResolver.applyFont(typefaceLoader, TypefaceResolver.applyFont(typefaceLoader, appConfig.getFontOfAppEnvironment(), false, biData, appConfig), false, biTitle, appConfig), true));


        // The card takes the config's box background color, resolved by resolveBoxColor with the
        // dark flag.
        biCard.setCardBackgroundColor(AppUtils.resolveBoxColor(appConfig, activity, isDarkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 4));


        // All three text lines use the dialog text color. The copy icon is tinted from the general
        // app text color instead.
        biData.setTextColor(AppUtils.resolveTextColor(5,activity, appConfig.getDialogTextColor(), isDarkTheme));
        biTitle.setTextColor(AppUtils.resolveTextColor(5,activity, appConfig.getDialogTextColor(), isDarkTheme));
        biOwner.setTextColor(AppUtils.resolveTextColor(5,activity, appConfig.getDialogTextColor(), isDarkTheme));

        biCopy.setColorFilter(AppUtils.resolveTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        biCopy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {


                // cardNumber is captured when the row is built. Dashes, spaces and underscores are
                // stripped before copying, so "1234-5678 9012_3456" becomes "1234567890123456".
                // replaceAll takes a regex, but these three characters match literally.
                String copyThis = cardNumber;
                copyThis = copyThis.replaceAll("-", "");
                copyThis = copyThis.replaceAll(" ", "");
                copyThis = copyThis.replaceAll("_", "");

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("bankcard.example", copyThis);

                // If the clipboard service can't be obtained, nothing is copied and no toast is
                // shown.
                if (clipboard == null || clip == null) return;
                clipboard.setPrimaryClip(clip);
                // The toast text comes from the AppText argument, not from rootConfig.
                AppUtils.showToast(activity, appText.getCopyToClipboardSuccessful());

            }
        });

        biData.setText(cardNumber);
        biTitle.setText(bankName);
        biOwner.setText(headerName);
        // The row goes after any rows already in cardListHolder.
        cardListHolder.addView(mainHolder);

    }


    /**
     * Stores the view, activity, session object and config that the dialogs share. The dark theme
     * flag is read once from default SharedPreferences, so this instance never sees a later change
     * to that preference.
     */
    public DialogHelper(ViewGroup parentView, AppCompatActivity activity, SessionManager navigator, RootConfig rootConfig) {
        this.parentView = parentView;
        this.activity = activity;

        SharedPreferences shared_preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        this.navigator = navigator;
        this.rootConfig = rootConfig;

        String darkTheme = shared_preferences.getString("DarkTheme", "");
        // Dark when the stored string is neither empty nor "0": "1" gives true, "0" gives false,
        // and a missing key falls back to "" and gives false.
        isDarkTheme = !darkTheme.equals("") && !darkTheme.equals("0");

        // One FontManager per helper, built on the activity, serves every typeface lookup below.
        typefaceLoader = new FontManager(activity);
    }


    /**
     * Shows a message with a single OK button that only dismisses it. closeButton sets whether
     * back and outside taps cancel the dialog and whether the close icon is wired.
     */
    public final void showSuperSimpleDialog(String headerText, String bodyText, boolean closeButton) {

        final AppConfig appConfig = rootConfig.getAppConfig();
        final AppText appText = rootConfig.getAppText();

        String appEnvironmentDialogType = appConfig.getDialogType();
        int appEnvironmentDialogStyle = AppUtils.getDialogTheme( appEnvironmentDialogType, isDarkTheme);

        View dialogView = View.inflate(activity, R.layout.dialog_simple, null);

        Dialog dialog;
        if (appEnvironmentDialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, appEnvironmentDialogStyle);
        } else {
            dialog = new Dialog(activity, appEnvironmentDialogStyle);
        }

        dialog.setContentView(dialogView);

        dialog.setCancelable(closeButton);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (!appEnvironmentDialogType.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout dialogBackground = dialogView.findViewById(R.id.dialog_background);

        IconicsImageView dialogIcon = dialogView.findViewById(R.id.icon);
        IconicsImageView dialogCloseIcon = dialogView.findViewById(R.id.close);

        TextView okBtnText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelBtnText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralBtnText = dialogView.findViewById(R.id.neutral_btn_text);

        CardView okBtn = dialogView.findViewById(R.id.ok_btn);
        CardView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralBtn = dialogView.findViewById(R.id.neutral_btn);

        TextView dialogTitle = dialogView.findViewById(R.id.title);
        TextView dialogDescription = dialogView.findViewById(R.id.desc);

        dialogBackground.setBackground(AppUtils.getDialogBackground(activity, appConfig, isDarkTheme));

        dialogIcon.setIcon(AppUtils.getIcon(appConfig.getDialogIconCode()));
        dialogIcon.setColorFilter(AppUtils.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // With closeButton false the icon is hidden. With true it is hidden only when the config's
        // close icon code is blank, but its icon, tint and CloseIconListener are set either way.
        if (!closeButton) {
            dialogCloseIcon.setVisibility(View.GONE);
        } else {
            if (appConfig.getDialogCloseIconCode().trim().equals("")) {
                dialogCloseIcon.setVisibility(View.GONE);
            }

            dialogCloseIcon.setIcon(AppUtils.getIcon(appConfig.getDialogCloseIconCode()));
            dialogCloseIcon.setColorFilter(AppUtils.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);

            dialogCloseIcon.setOnClickListener(new CloseIconListener(dialog));

        }

        dialogDescription.setTypeface(typefaceLoader.getTypeface(TypefaceResolver.applyFont(typefaceLoader, TypefaceResolver.applyFont(typefaceLoader, TypefaceResolver.applyFont(typefaceLoader, TypefaceResolver.applyFont(typefaceLoader, appConfig.getFontOfAppEnvironment(), false, okBtnText, appConfig), false, cancelBtnText, appConfig), false, neutralBtnText, appConfig), true, dialogTitle, appConfig), false));

        // The header is tested after trim, but set untrimmed. "  " hides both title and top icon,
        // while " Hi" is shown as " Hi".
        if (headerText.trim().equals("")) {
            dialogTitle.setVisibility(View.GONE);
            dialogIcon.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(headerText);
        }

        // The body is always set, then hidden when it trims to empty.
        dialogDescription.setText(bodyText);

        if (bodyText.trim().equals("")) {
            dialogDescription.setVisibility(View.GONE);
        }

        dialogTitle.setTextColor(AppUtils.resolveTextColor(5,activity, appConfig.getDialogHeaderColor(), isDarkTheme));
        dialogDescription.setTextColor(AppUtils.resolveTextColor(4,activity, appConfig.getDialogTextColor(), isDarkTheme));


        // The OK label always comes from AppText, whatever header and body are passed.
        okBtnText.setText(appText.getSuperSimpleDialogConfirmText());

        okBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogPositiveBtnColor()));
        cancelBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNegativeBtnColor()));
        neutralBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNeutralBtnColor()));


        okBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
        cancelBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
        neutralBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));

        okBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        cancelBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        neutralBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));


        // Only OK stays visible, so it is the sole button.
        neutralBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);

        // OkDismissListener only dismisses, since this dialog reports to no callback.
        okBtnText.setOnClickListener(new OkDismissListener(dialog));

        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }

        dialog.show();

    }


    /**
     * Unlike the other show methods, this one ignores rootConfig. It uses the NormalDialog style,
     * a white background with 10 dp corners, fixed text colors, an English OK label and
     * right-to-left layout. It can't be cancelled, and callback goes with the dialog to
     * DismissAndNotifyAction on the OK text.
     */
    public final void showOkDialog(String customTitle, String customBodyMessage, final DialogCallback callback) {
        View dialogView = View.inflate(activity, R.layout.dialog_simple, null);

        // Always a plain Dialog, never a bottom sheet, so the window is widened below without a
        // type check.
        Dialog dialog = new Dialog(activity, R.style.NormalDialog);
        dialog.setContentView(dialogView);

        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout dialogBackground = dialogView.findViewById(R.id.dialog_background);

        IconicsImageView dialogIcon = dialogView.findViewById(R.id.icon);
        IconicsImageView dialogCloseIcon = dialogView.findViewById(R.id.close);

        TextView okBtnText = dialogView.findViewById(R.id.ok_btn_text);

        CardView okBtn = dialogView.findViewById(R.id.ok_btn);
        CardView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralBtn = dialogView.findViewById(R.id.neutral_btn);

        TextView dialogTitle = dialogView.findViewById(R.id.title);
        TextView dialogDescription = dialogView.findViewById(R.id.desc);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(AppUtils.dpToPx(10));
        backgroundDrawable.setColor(AppUtils.parseColor("#ffffff"));

        dialogBackground.setBackground(backgroundDrawable);

        dialogIcon.setVisibility(View.GONE);


        dialogCloseIcon.setVisibility(View.GONE);


        dialogTitle.setText(customTitle);
        dialogDescription.setText(customBodyMessage);

        dialogTitle.setTextColor(AppUtils.parseColor("#303030"));
        dialogDescription.setTextColor(AppUtils.parseColor("#303030"));

        okBtnText.setText("OK");


        okBtn.setCardBackgroundColor(AppUtils.parseColor("#D31D80E3"));

        neutralBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);


        okBtnText.setOnClickListener(new DismissAndNotifyAction(dialog, callback));


        // The direction is set on the decor view directly, with no config check and without
        // DialogDirection.
        dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        dialog.show();

    }

    /**
     * Shows a dialog with up to three buttons, where an empty label hides that button.
     * typeIsCloseButton controls cancelability and the close icon as in showSuperSimpleDialog,
     * except that the icon gets DismissDialogListener.
     */
    public final void showCustomDialog(boolean typeIsCloseButton, String customTitle, String customBodyMessage, String customPositiveBtnText, String customNegativeBtnText, String customNeutralBtnText, final DialogCallback callback) {

        final AppConfig appConfig = rootConfig.getAppConfig();
        final AppText appText = rootConfig.getAppText();

        String appEnvironmentDialogType = appConfig.getDialogType();
        int appEnvironmentDialogStyle = AppUtils.getDialogTheme(appEnvironmentDialogType, isDarkTheme);

        View dialogView = View.inflate(activity, R.layout.dialog_simple, null);

        Dialog dialog;
        if (appEnvironmentDialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, appEnvironmentDialogStyle);
        } else {
            dialog = new Dialog(activity, appEnvironmentDialogStyle);
        }

        dialog.setContentView(dialogView);

        dialog.setCancelable(typeIsCloseButton);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (!appEnvironmentDialogType.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout dialogBackground = dialogView.findViewById(R.id.dialog_background);

        IconicsImageView dialogIcon = dialogView.findViewById(R.id.icon);
        IconicsImageView dialogCloseIcon = dialogView.findViewById(R.id.close);

        TextView okBtnText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelBtnText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralBtnText = dialogView.findViewById(R.id.neutral_btn_text);

        CardView okBtn = dialogView.findViewById(R.id.ok_btn);
        CardView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralBtn = dialogView.findViewById(R.id.neutral_btn);

        TextView dialogTitle = dialogView.findViewById(R.id.title);
        TextView dialogDescription = dialogView.findViewById(R.id.desc);

        dialogBackground.setBackground(AppUtils.getDialogBackground(activity, appConfig, isDarkTheme));

        dialogIcon.setIcon(AppUtils.getIcon(appConfig.getDialogIconCode()));
        dialogIcon.setColorFilter(AppUtils.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        if (!typeIsCloseButton) {
            dialogCloseIcon.setVisibility(View.GONE);
        } else {
            if (appConfig.getDialogCloseIconCode().trim().equals("")) {
                dialogCloseIcon.setVisibility(View.GONE);
            }

            dialogCloseIcon.setIcon(AppUtils.getIcon(appConfig.getDialogCloseIconCode()));
            dialogCloseIcon.setColorFilter(AppUtils.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);

            dialogCloseIcon.setOnClickListener(new DismissDialogListener(dialog));
        }

        dialogDescription.setTypeface(typefaceLoader.getTypeface(TypefaceResolver.applyFont(typefaceLoader, TypefaceResolver.applyFont(typefaceLoader, TypefaceResolver.applyFont(typefaceLoader, TypefaceResolver.applyFont(typefaceLoader, appConfig.getFontOfAppEnvironment(), false, okBtnText, appConfig), false, cancelBtnText, appConfig), false, neutralBtnText, appConfig), true, dialogTitle, appConfig), false));


        // The title is tested after trim, so whitespace alone hides it together with the top icon.
        if (customTitle.trim().equals("")) {
            dialogTitle.setVisibility(View.GONE);
            dialogIcon.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(customTitle);
        }

        dialogDescription.setText(customBodyMessage);

        dialogTitle.setTextColor(AppUtils.resolveTextColor(5,activity, appConfig.getDialogHeaderColor(), isDarkTheme));
        dialogDescription.setTextColor(AppUtils.resolveTextColor(4,activity, appConfig.getDialogTextColor(), isDarkTheme));


        okBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogPositiveBtnColor()));
        cancelBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNegativeBtnColor()));
        neutralBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNeutralBtnColor()));

        okBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
        cancelBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
        neutralBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));

        okBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        cancelBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        neutralBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));

        // The button and body checks use exact equals, with no trim. "" hides a part, but " "
        // keeps it visible with blank text. With positive "Yes", negative "" and neutral "", only
        // the Yes button shows.
        if (customPositiveBtnText.equals("")) {
            okBtn.setVisibility(View.GONE);
        } else {
            okBtnText.setText(customPositiveBtnText);
        }

        if (customBodyMessage.equals("")) {
            dialogDescription.setVisibility(View.GONE);
        } else {
            dialogDescription.setVisibility(View.VISIBLE);
        }

        if (customNegativeBtnText.equals("")) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtnText.setText(customNegativeBtnText);
        }

        if (customNeutralBtnText.equals("")) {
            neutralBtn.setVisibility(View.GONE);
        } else {
            neutralBtnText.setText(customNeutralBtnText);
        }


        // Listeners are set on all three texts even when their card is hidden. A hidden card takes
        // no taps, so only visible buttons reach the callback.
        okBtnText.setOnClickListener(new ConfirmClickListener(dialog, callback));
        cancelBtnText.setOnClickListener(new CancelClickListener(dialog, callback));
        neutralBtnText.setOnClickListener(new NeutralClickListener(dialog, callback));

        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                // LinearLayout.LAYOUT_DIRECTION_LTR is the inherited View constant used by the
                // other methods.
                DialogDirection.setDialogLayoutDirection(dialog, LinearLayout.LAYOUT_DIRECTION_LTR);
            }
        }

        dialog.show();

    }


    public interface PromptDismissHandler {
    }


    public interface ProvinceSelectionListener {
    }


    public interface InputListener {
    }

    /** Hears the choice made in a selection list dialog (AlmelixSpinner). */
    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }

    public OnItemSelectListener itemSelectListener;

    /**
     * Alias that passes its arguments straight to showSuperSimpleDialog.
     */
    public final void showMessage(String headerText, String bodyText, boolean closeButton) {
        showSuperSimpleDialog(headerText, bodyText, closeButton);
    }

    /**
     * Alias for showLogoutDialog, with the same texts and button behaviour.
     */
    public final void showLoginDialog(String message, boolean closeActivity) {
        showLogoutDialog(message, closeActivity);
    }

    /**
     * Alias for showCustomDialog, with the same arguments in the same order.
     */
    public final void showDialog(boolean typeIsCloseButton, String customTitle, String customBodyMessage, String customPositiveBtnText, String customNegativeBtnText, String customNeutralBtnText, final DialogCallback callback) {
        showCustomDialog(typeIsCloseButton, customTitle, customBodyMessage, customPositiveBtnText, customNegativeBtnText, customNeutralBtnText, callback);
    }

    /**
     * Another alias for showCustomDialog, identical to showDialog.
     */
    public final void showChoiceDialog(boolean typeIsCloseButton, String customTitle, String customBodyMessage, String customPositiveBtnText, String customNegativeBtnText, String customNeutralBtnText, final DialogCallback callback) {
        showCustomDialog(typeIsCloseButton, customTitle, customBodyMessage, customPositiveBtnText, customNegativeBtnText, customNeutralBtnText, callback);
    }

    /**
     * Alias for showSuperSimpleDialog, identical to showMessage.
     */
    public final void showMessageDialog(String headerText, String bodyText, boolean closeButton) {
        showSuperSimpleDialog(headerText, bodyText, closeButton);
    }
}
