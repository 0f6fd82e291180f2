/*
 * Runs on a debounced click in the tickets screen and either asks the user to log in or builds and
 * shows a create-ticket form. The form is a BottomSheetDialog or a plain Dialog, chosen by the
 * configured dialog type, and is styled from AppConfig: close icon, corner radii, colors, fonts
 * and the loading indicator. It holds a subject field, a three-level priority spinner, a message
 * field and a multiplication captcha. The captcha operands go into the activity's loadingCount and
 * errorCount, and the default priority goes into currentPage. TicketSpinnerListener and
 * TicketSubmitTask both receive the activity, whose fields hold this state.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.layout.ProfileFormBinding2;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class CreateTicketDialogRunnable extends DebouncedClickListener {
    public final TicketsActivity activity;

    public CreateTicketDialogRunnable(TicketsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        TicketsActivity ticketsActivity = activity;

        // Without a session, an error dialog with login and cancel buttons is shown and its
        // listener receives this runnable. The early return means no ticket form is built.
        if (!ticketsActivity.appSession.isLoggedIn()) {
            new DialogHelper(ticketsActivity.binding.rootLayout, ticketsActivity.context, ticketsActivity.appSession, ticketsActivity.rootConfig).showCustomDialog(false, ticketsActivity.appText.getError(), ticketsActivity.appText.getYouNeedLoginToAccessThis(), ticketsActivity.appText.getLogin(), ticketsActivity.appText.getCancel(), "", new LoginRequiredDialogListener(this));
            return;
        }

        Dialog dialog;
        // The type is read once and decides three things below: the dialog class, whether the
        // window is stretched, and which corners are rounded. Only the exact value "bottom" gives
        // a bottom sheet; any other value gives a plain Dialog.
        final String dialogType = ticketsActivity.appConfig.getDialogType();
        final int resource = AppUtils.getDialogTheme(dialogType, ticketsActivity.isDarkTheme);

        // The view is inflated with no parent and is not attached, because the dialog takes it as
        // content below.
        final View viewDialog = ticketsActivity.inflater.inflate(R.layout.dialog_send_create_new_ticket, null, false);
        final ProfileFormBinding2 dialogBinding = ProfileFormBinding2.bind(viewDialog);

        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(ticketsActivity.context, resource);
        } else {
            dialog = new Dialog(ticketsActivity.context, resource);
        }

        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        // Keeps the soft keyboard hidden when the dialog first opens, even though the form has
        // text fields.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Only the plain dialog is set to full width and content height; the bottom sheet keeps
        // its own sizing.
        if (!dialogType.equals("bottom"))
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A blank or whitespace-only icon code hides the close button. The icon, tint and listener
        // below are still applied to the hidden view.
        if (ticketsActivity.appConfig.getDialogCloseIconCode().trim().equals("")) {
            dialogBinding.close.setVisibility(View.GONE);
        }

        dialogBinding.close.setIcon(AppUtils.getIcon(ticketsActivity.appConfig.getDialogCloseIconCode()));
        dialogBinding.close.setColorFilter(AppUtils.parseColor(ticketsActivity.appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        dialogBinding.close.setOnClickListener(new CloseDialogAction(dialog));

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The bottom sheet rounds only its top edge. setCornerRadii takes x/y pairs in the order
        // top-left, top-right, bottom-right, bottom-left, so the first four values cover the two
        // top corners. The configured radius goes through toIntOrDefault with 10 as its first
        // argument and is then converted from dp to pixels.
        if (dialogType.equals("bottom")) {
            float cornerRadius = AppUtils.dpToPx(AppUtils.toIntOrDefault(10, ticketsActivity.appConfig.getDialogCornerRadius()));
            gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        } else {
            gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.toIntOrDefault(10, ticketsActivity.appConfig.getDialogCornerRadius())));
        }
        gradientDrawable.setColor(AppUtils.getBackgroundColor(ticketsActivity.appConfig, ticketsActivity.context, ticketsActivity.isDarkTheme, ticketsActivity.appConfig.getAccountBackgroundColor(), 4));
        dialogBinding.rootdialog.setBackground(gradientDrawable);

        dialogBinding.loading.setIndicator(ticketsActivity.appConfig.getLoadingModel());
        dialogBinding.loading.setIndicatorColor(AppUtils.parseColor(ticketsActivity.appConfig.getLoadingColor()));

        // The loading indicator is set up first and then hidden, so the form opens without it.
        dialogBinding.loading.setVisibility(View.GONE);

        dialogBinding.headerTv.setText(ticketsActivity.appText.getCreateNewTicket());
        EnvironmentFont.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, true, dialogBinding.headerTv);
        dialogBinding.headerTv.setTextColor(AppUtils.getTextColor(5, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentHeaderTextsColor(), ticketsActivity.isDarkTheme));

        EnvironmentFont.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, false, dialogBinding.subjectTv);
        dialogBinding.subjectTv.setText(ticketsActivity.appText.getSubject());
        dialogBinding.subjectTv.setTextColor(AppUtils.getTextColor(4, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentTextColor(), ticketsActivity.isDarkTheme));

        dialogBinding.priorityTv.setText(ticketsActivity.appText.getPriority());
        EnvironmentFont.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, false, dialogBinding.priorityTv);
        dialogBinding.priorityTv.setTextColor(AppUtils.getTextColor(5, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentHeaderTextsColor(), ticketsActivity.isDarkTheme));

        EnvironmentFont.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, false, dialogBinding.replyTv);
        dialogBinding.replyTv.setText(ticketsActivity.appText.getTicketText());
        dialogBinding.replyTv.setTextColor(AppUtils.getTextColor(4, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentTextColor(), ticketsActivity.isDarkTheme));

        // random operands for the multiplication captcha
        ticketsActivity.loadingCount = AppUtils.randomInt(2, 5);

        // The operands are stored on the activity rather than in the dialog, so the expected
        // product can be read from loadingCount and errorCount at submit time. For example, 3 and
        // 4 give a question whose answer is 12.
        ticketsActivity.errorCount = AppUtils.randomInt(1, 7);

        EnvironmentFont.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, false, dialogBinding.captchaTv);
        // String.format fills the two operands, in order, into the localized template, and the
        // result is passed through formatText.
        dialogBinding.captchaTv.setText(AppUtils.formatText(ticketsActivity.appConfig, String.format(ticketsActivity.appText.getMultiplyXInXIs(), ticketsActivity.loadingCount, ticketsActivity.errorCount)));
        dialogBinding.captchaTv.setTextColor(AppUtils.getTextColor(4, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentTextColor(), ticketsActivity.isDarkTheme));

        // The subject and captcha fields share this single drawable instance, so a change to it
        // shows on both. The priority and message fields each get their own drawable with the same
        // settings.
        GradientDrawable gdToken = new GradientDrawable();
        gdToken.setCornerRadius(AppStyleProvider.cornerRadiusPx(ticketsActivity.appConfig));
        gdToken.setColor(AppUtils.getBackgroundColor(ticketsActivity.appConfig, ticketsActivity.host, ticketsActivity.isDarkTheme, ticketsActivity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));

        GradientDrawable gdPriority = new GradientDrawable();
        gdPriority.setCornerRadius(AppStyleProvider.cornerRadiusPx(ticketsActivity.appConfig));
        gdPriority.setColor(AppUtils.getBackgroundColor(ticketsActivity.appConfig, ticketsActivity.host, ticketsActivity.isDarkTheme, ticketsActivity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));

        FontUtils.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, false, dialogBinding.subjectEt);
        dialogBinding.subjectEt.setTextColor(AppUtils.getTextColor(4, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentTextColor(), ticketsActivity.isDarkTheme));
        dialogBinding.subjectEt.setBackground(gdToken);

        FontUtils.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, false, dialogBinding.captchaEt);
        dialogBinding.captchaEt.setTextColor(AppUtils.getTextColor(4, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentTextColor(), ticketsActivity.isDarkTheme));
        dialogBinding.captchaEt.setBackground(gdToken);

        dialogBinding.prioritySpinner.setTypeface(ticketsActivity.fontManager.getTypeface(ticketsActivity.appConfig.getFontOfAppEnvironment(), false));
        dialogBinding.prioritySpinner.setTextColor(AppUtils.getTextColor(4, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentTextColor(), ticketsActivity.isDarkTheme));
        dialogBinding.prioritySpinner.setBackground(gdPriority);

        GradientDrawable gdReply = new GradientDrawable();
        gdReply.setCornerRadius(AppStyleProvider.cornerRadiusPx(ticketsActivity.appConfig));
        gdReply.setColor(AppUtils.getBackgroundColor(ticketsActivity.appConfig, ticketsActivity.host, ticketsActivity.isDarkTheme, ticketsActivity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));

        FontUtils.applyFont(ticketsActivity.appConfig, ticketsActivity.fontManager, false, dialogBinding.replyEt);
        dialogBinding.replyEt.setTextColor(AppUtils.getTextColor(4, ticketsActivity.host, ticketsActivity.appConfig.getAppEnvironmentTextColor(), ticketsActivity.isDarkTheme));
        dialogBinding.replyEt.setBackground(gdReply);

        // These are two parallel lists: priorityList holds the values 1 to 3, and prioritiesList
        // holds the labels at the same positions. Only the labels reach the spinner, so spinner
        // index i stands for priority value i + 1.
        List<Integer> priorityList = new ArrayList<>();
        List<String> prioritiesList = new ArrayList<>();

        priorityList.add(1);
        prioritiesList.add(ticketsActivity.appText.getLow());
        priorityList.add(2);
        prioritiesList.add(ticketsActivity.appText.getMiddle());
        priorityList.add(3);
        prioritiesList.add(ticketsActivity.appText.getHigh());

        dialogBinding.prioritySpinner.setup(ticketsActivity.appSession, ticketsActivity.rootConfig, ticketsActivity.binding.rootLayout, ticketsActivity.context, prioritiesList, ticketsActivity.appText.getPriority(), "", ticketsActivity.isDarkTheme);
        // The typeface is applied again after setup, so it is the last one set on the spinner.
        dialogBinding.prioritySpinner.setTypeface(ticketsActivity.fontManager.getTypeface(ticketsActivity.appConfig.getFontOfAppEnvironment(), false));

        // indexOf(2) returns 1, which selects the middle label. currentPage is then set to 2 so
        // the activity's value matches the preselected priority before any selection event.
        dialogBinding.prioritySpinner.setSelectedIndex(priorityList.indexOf(2));
        ticketsActivity.currentPage = 2;
        // The listener receives the activity, where a newly chosen priority can be recorded.
        dialogBinding.prioritySpinner.setOnSpinnerItemSelect(new TicketSpinnerListener(ticketsActivity));

        CardColorBinder.applyCardBackgroundColor(ticketsActivity.appConfig, dialogBinding.submitCard);
        dialogBinding.submitCard.setRadius(AppStyleProvider.cornerRadiusPx(ticketsActivity.appConfig));
        dialogBinding.submitText.setText(ticketsActivity.appText.getCreateTicket());
        ButtonTextColorBinder.applyButtonTextColor(ticketsActivity.appConfig, dialogBinding.submitText);
        dialogBinding.submitText.setTypeface(ticketsActivity.fontManager.getTypeface(ticketsActivity.appConfig.getFontOfAppEnvironment(), false));

        // Submission receives the activity, the form binding and the dialog, so it can read the
        // fields and close or update the dialog.
        dialogBinding.submitCard.setOnClickListener(new TicketSubmitTask(ticketsActivity, dialogBinding, dialog));

        AppConfig appConfig = ticketsActivity.appConfig;
        // Layout direction is applied only when the dialog has a window. An exact "rtl" gives
        // right-to-left, and any other value gives left-to-right.
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        // The dialog is shown only after every style, text and listener above is in place.
        dialog.show();
    }
}
