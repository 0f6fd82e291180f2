/*
 * Handles the contact-us submit click: it checks the form on the device and, if the form passes,
 * sends a ContactUs write request whose reply goes to ContactUsCallback. The loading view replaces
 * the submit card once all fields are filled. Each local rejection after that swap puts the submit
 * card back, so the user can submit again.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.Bs5ResponseNotifier;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import util.MapBuilder;
import app.widget.DebouncedClickListener;

import java.util.HashMap;

public final class ContactUsSubmitAction extends DebouncedClickListener {
    public final ContactUsActivity activity;

    public ContactUsSubmitAction(ContactUsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        AppUtils.hideKeyboard(activity.activity);
        // All four fields must be non-empty. Otherwise only a snackbar is shown and the loading
        // state is never entered.
        if (AppUtils.isNotEmpty(activity.binding.contactInput) && AppUtils.isNotEmpty(activity.binding.captchaInput) && AppUtils.isNotEmpty(activity.binding.subjectInput) && AppUtils.isNotEmpty(activity.binding.messageInput)) {
            activity.binding.loading.setVisibility(View.VISIBLE);
            activity.binding.submitCard.setVisibility(View.GONE);
            String messageText = EditTextReader.getTrimmedText(activity.binding.messageInput);
            String captchaCode = EditTextReader.getTrimmedText(activity.binding.captchaInput);
            String subjectText = EditTextReader.getTrimmedText(activity.binding.subjectInput);
            String phoneText = EditTextReader.getTrimmedText(activity.binding.contactInput);
            // The captcha answer is the product of the two shown numbers
            if (captchaCode.equals(String.valueOf(activity.multiplyX * activity.multiplyY))) {
                // Guests send an empty user_id; logged-in users send their stored id.
                String userId = "";
                if (activity.appDataStore.isLoggedIn()) {
                    userId = activity.appDataStore.getUserId();
                }
                // Messages shorter than 10 characters after trimming are rejected before any
                // request is made. For example, "hello" (5 characters) fails.
                if (messageText.trim().length() < 10) {
                    AppUtils.showSnackbarError(activity.appConfig, activity.activity, activity.binding.snackbarContainer, activity.appText.getMessageIsTooShort());
                    activity.binding.loading.setVisibility(View.GONE);
                    activity.binding.submitCard.setVisibility(View.VISIBLE);
                    return;
                }
                OnlineDAO onlineDao = activity.onlineDao;
                // The shared OnlineDAO's bs5Listener is set to ContactUsCallback before the
                // request is enqueued with a notifier built on that same OnlineDAO.
                onlineDao.bs5Listener = new ContactUsCallback(this);
                HashMap data = MapBuilder.of("packagename", "customer.example", "user_id", userId);
                data.put("subject", subjectText);
                data.put("phone_email", phoneText);
                data.put("text", messageText);
                MajorRequestJson request = new MajorRequestJson(onlineDao.authToken, "ContactUs", "write", data);
                onlineDao.api.request(request).enqueue(new Bs5ResponseNotifier(onlineDao));
            } else {
                AppUtils.showSnackbarError(activity.appConfig, activity.activity, activity.binding.snackbarContainer, activity.appText.getWrongCaptcha());
                activity.binding.loading.setVisibility(View.GONE);
                activity.binding.submitCard.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.showSnackbarError(activity.appConfig, activity.activity, activity.binding.snackbarContainer, activity.appText.getFieldsCantBeEmpty());
        }
    }
}
