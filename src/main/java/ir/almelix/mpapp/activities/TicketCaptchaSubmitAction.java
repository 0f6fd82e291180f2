/*
 * Submit handler for a ticket reply dialog that also checks a captcha answer. Both inputs must be
 * non-empty, or a snackbar appears over the dialog. The answer must equal requestOffset times
 * requestLimit written as a decimal string. A match hands the reply text to
 * stringParser.encryptAsync with a TicketReplyListener; a mismatch shows a wrong-captcha snackbar.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.app.Dialog;
import android.view.ViewGroup;

import app.layout.CheckoutFormBinding;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.AppUtils;

public final class TicketCaptchaSubmitAction extends DebouncedClickListener {
    public final TicketShowActivity activity;
    public final CheckoutFormBinding captchaViews;
    public final Dialog dialog;

    public TicketCaptchaSubmitAction(TicketShowActivity activity, CheckoutFormBinding captchaViews, Dialog dialog) {
        this.activity = activity;
        this.captchaViews = captchaViews;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        TicketShowActivity a = this.activity;
        AppUtils.hideKeyboard(a.activityRef);
        CheckoutFormBinding v = this.captchaViews;
        if (!AppUtils.hasText(v.secondInput) || !AppUtils.hasText(v.firstInput)) {
            AppUtils.showSnackbar(a.appConfig, a.activityRef, (ViewGroup) this.dialog.getWindow().getDecorView(), a.appText.getFieldsCantBeEmpty());
            return;
        }
        // The card is hidden and the progress shown during the check; only the mismatch branch
        // restores them here.
        v.progressIndicator.setVisibility(View.VISIBLE);
        v.card.setVisibility(View.GONE);
        String replyText = EditTextReader.getTrimmedText(v.secondInput);
        String captchaAnswer = EditTextReader.getTrimmedText(v.firstInput);
        // For requestOffset 3 and requestLimit 4 the expected answer is "12". The input is
        // trimmed, so " 12 " passes but "12.0" does not.
        String expectedResult = String.valueOf(a.requestOffset * a.requestLimit);
        if (captchaAnswer.equals(expectedResult)) {
            a.stringParser.encryptAsync(replyText, new TicketReplyListener(this));
        } else {
            AppUtils.showSnackbar(a.appConfig, a.activityRef, (ViewGroup) this.dialog.getWindow().getDecorView(), a.appText.getWrongCaptcha());
            v.progressIndicator.setVisibility(View.GONE);
            v.card.setVisibility(View.VISIBLE);
        }
    }
}
