package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.layout.ContactFormBinding;
import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class CaptchaSubmitAction extends DebouncedClickListener {
    public final CommentsActivity commentsActivity;
    public final ContactFormBinding captchaViews;
    public final int position;
    public final Dialog dialog;

    public CaptchaSubmitAction(CommentsActivity commentsActivity, ContactFormBinding captchaViews, int position, Dialog dialog) {
        this.commentsActivity = commentsActivity;
        this.captchaViews = captchaViews;
        this.position = position;
        this.dialog = dialog;
    }


    @Override
    public final void onDebouncedClick() {
        // The keyboard is hidden first, before any check, so it is already gone whichever message
        // or state follows.
        AppUtils.hideKeyboard(commentsActivity.context);
        // All three inputs must hold text. If any is empty, only a message is shown and the
        // progress and card visibility are left as they are.
        if (AppUtils.hasText(captchaViews.thirdInput) && AppUtils.hasText(captchaViews.secondInput) && AppUtils.hasText(captchaViews.firstInput)) {
            // Progress replaces the card while the answer is handled. Only the wrong-answer branch
            // below restores the card.
            captchaViews.progressIndicator.setVisibility(View.VISIBLE);
            captchaViews.card.setVisibility(View.GONE);
            String captchaResult = EditTextReader.getTrimmedText(captchaViews.thirdInput);
            String countryCode = EditTextReader.getTrimmedText(captchaViews.secondInput);
            String phoneNumber = EditTextReader.getTrimmedText(captchaViews.firstInput);
            // The first input must equal the product written as decimal text, compared exactly:
            // firstNumber 3 and secondNumber 4 need "12".
            if (phoneNumber.equals(String.valueOf(commentsActivity.firstNumber * commentsActivity.secondNumber))) {
                // On a match, the second input's text goes to submit and the third input's text
                // goes to CommentSubmitAction.
                commentsActivity.stringParser.submit(countryCode, new CommentSubmitAction(this, captchaResult));
            } else {
                AppUtils.showMessage(commentsActivity.appConfig, commentsActivity.context, (ViewGroup) dialog.getWindow().getDecorView(), commentsActivity.appText.getWrongCaptcha());
                captchaViews.progressIndicator.setVisibility(View.GONE);
                captchaViews.card.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.showMessage(commentsActivity.appConfig, commentsActivity.context, (ViewGroup) dialog.getWindow().getDecorView(), commentsActivity.appText.getFieldsCantBeEmpty());
        }
    }
}
