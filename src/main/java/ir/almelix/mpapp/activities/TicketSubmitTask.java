/*
 * Debounced submit button of the new-ticket dialog. It hides the keyboard and requires the
 * subject, detail and captcha inputs to be filled. It then hides the form card behind a progress
 * indicator and checks the captcha. On a match it passes the detail to the string parser for
 * encryption, with a TicketSubmitCallback that sends the request.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.layout.ProfileFormBinding2;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AppUtils;

public final class TicketSubmitTask extends DebouncedClickListener {

    public final TicketsActivity activity;
    public final ProfileFormBinding2 formViews;
    public final Dialog dialog;

    public TicketSubmitTask(TicketsActivity activity, ProfileFormBinding2 formViews, Dialog dialog) {
        this.activity = activity;
        this.formViews = formViews;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        AppUtils.hideKeyboard(activity.context);
        // If any field is empty, only a snackbar is shown in the dialog and the form stays
        // visible.
        if (AppUtils.isFilled(formViews.thirdInput) && AppUtils.isFilled(formViews.secondInput) && AppUtils.isFilled(formViews.firstInput)) {
            formViews.progressIndicator.setVisibility(View.VISIBLE);
            formViews.card.setVisibility(View.GONE);
            // The inputs are read only after the form is hidden, and they are sent trimmed.
            String subject = EditTextReader.getTrimmedText(formViews.thirdInput);
            String ticketDetail = EditTextReader.getTrimmedText(formViews.secondInput);
            String captcha = EditTextReader.getTrimmedText(formViews.firstInput);
            // The expected answer is loadingCount times errorCount, compared as text; for example,
            // 3 and 4 expect "12".
            if (captcha.equals(String.valueOf(activity.loadingCount * activity.errorCount))) {
                activity.stringParser.encryptAsync(ticketDetail, new TicketSubmitCallback(this, subject));
            } else {
                // On a wrong answer the progress indicator is hidden again and the card returns so
                // the user can retry.
                AppUtils.showSnackbar(activity.appConfig, activity.context, (ViewGroup) dialog.getWindow().getDecorView(), activity.appText.getWrongCaptcha());
                formViews.progressIndicator.setVisibility(View.GONE);
                formViews.card.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.showSnackbar(activity.appConfig, activity.context, (ViewGroup) dialog.getWindow().getDecorView(), activity.appText.getFieldsCantBeEmpty());
        }
    }
}
