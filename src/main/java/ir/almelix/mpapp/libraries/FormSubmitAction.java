/*
 * Validates a rendered form and posts its values when the submit button is tapped.
 * onDebouncedClick walks the field container's child views in order and pairs child i with form
 * data item i. It stops at the first failed check and shows a status message, so nothing is sent
 * unless every field passes. readValue turns each view into the string that is sent. Once all
 * checks pass, the button is locked, the spinner is shown, and the request is queued with a
 * FormSubmitCallback that holds this instance and its views.
 */
package ir.almelix.mpapp.libraries;

import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.JsonArray;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;

import app.fonts.FormSubmitCallback;
import app.widget.DebouncedClickListener;
import eferdowsi.app.R;
import ir.almelix.mpapp.dataproviders.Bs5ResponseHandler2;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;
import util.MapBuilder;

/**
 * The submit button of a post form. It reads every field by the text of its R.id.type view, checks
 * required fields, lengths, e-mail fields and the captcha, then sends Form/submit (id, user_id and
 * data: a JSON array of the field values in field order). FormSubmitCallback handles the reply.
 */
public final class FormSubmitAction extends DebouncedClickListener {

    /**
     * Supplies the texts, DAO, session, config, activity and root container used for the request
     * and for status messages.
     */
    public final PostItemRenderer owner;
    public final CardView card;
    public final AVLoadingIndicatorView progress;
    /** The submit button's label, hidden while the form is sent. */
    public final TextView content;
    public final LinearLayout fieldContainer;
    public final FullFormVal form;
    public final LinearLayout footer;
    public final IconicsImageView statusIcon;
    public final TextView titleView;
    public final TextView subtitleView;

    public FormSubmitAction(PostItemRenderer owner, CardView card, AVLoadingIndicatorView progress, TextView content,
                            LinearLayout fieldContainer, FullFormVal form, LinearLayout footer,
                            IconicsImageView statusIcon, TextView titleView, TextView subtitleView) {
        this.owner = owner;
        this.card = card;
        this.progress = progress;
        this.content = content;
        this.fieldContainer = fieldContainer;
        this.form = form;
        this.footer = footer;
        this.statusIcon = statusIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public void onDebouncedClick() {
        // Fields are matched to child views by position, so the child at index i is checked
        // against fields.get(i).
        List<FormDataItem> fields = form.getData();
        JsonArray values = new JsonArray();
        for (int i = 0; i < fieldContainer.getChildCount(); i++) {
            View child = fieldContainer.getChildAt(i);
            String type = ((TextView) child.findViewById(R.id.type)).getText().toString();
            // A captcha child is checked against the answer stored in its R.id.answer view and
            // adds no value to the data array.
            if (type.equals("captcha")) {
                String answer = ((TextView) child.findViewById(R.id.answer)).getText().toString();
                // Input is trimmed and its digits normalized before comparison; a mismatch aborts
                // the whole submit.
                if (!AppUtils.normalizeDigits(((EditText) child.findViewById(R.id.edittext)).getText().toString().trim()).equals(answer)) {
                    showError(owner.appText.getWrongCaptcha());
                    return;
                }
                continue;
            }
            // Children past the end of the field list are neither checked nor sent.
            if (i >= fields.size()) {
                continue;
            }
            FormDataItem field = fields.get(i);
            String value = readValue(child, type);
            // Hidden and unsupported fields skip every check; readValue returns "" for them, so an
            // empty string still holds their place in the array.
            if (!type.equals("hidden_item") && !type.equals("unsupported")) {
                String title = field.getTitle() == null ? "" : field.getTitle().trim();
                // A forced field must be non-empty; an empty optional field passes every remaining
                // check.
                if (value.isEmpty() && "1".equals(field.getForced())) {
                    showError(title + " " + owner.appText.getIsRequired());
                    return;
                }
                // A missing limit is passed to toInt as an empty string. A max of 0 means no upper
                // bound: with minchar "3" and maxchar "10", "ab" is rejected (2 < 3) and "abcd" is
                // accepted.
                int min = AppUtils.toInt(field.getMinchar() == null ? "" : field.getMinchar().trim());
                int max = AppUtils.toInt(field.getMaxchar() == null ? "" : field.getMaxchar().trim());
                // A length failure shows the same required message as an empty forced field.
                if (!value.isEmpty() && (value.length() < min || (max > 0 && value.length() > max))) {
                    showError(title + " " + owner.appText.getIsRequired());
                    return;
                }
                if (!value.isEmpty() && type.equals("email") && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                    showError(owner.appText.getEmailIsWrong());
                    return;
                }
            }
            // A value is added only after its checks pass, which keeps the array in field order.
            values.add(value);
        }
        // The button is disabled so a second tap cannot queue another request while this one is in
        // flight.
        card.setEnabled(false);
        content.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        OnlineDAO dao = owner.onlineDao;
        // The reply is routed through this DAO field, so it is set before the request is queued.
        dao.bs5Listener = new FormSubmitCallback(this);
        // MapBuilder.of returns a HashMap, so id and data can be added to it below.
        HashMap<String, String> params = MapBuilder.of("packagename", "eferdowsi.app", "user_id", owner.session.getUserId());
        params.put("id", String.valueOf(form.getId()));
        params.put("data", values.toString());
        dao.api.request(new MajorRequestJson(dao.authToken, "Form", "submit", params)).enqueue(new Bs5ResponseHandler2(dao));
    }

    /** The value of one field view as it is sent. */
    public static String readValue(View child, String type) {
        switch (type) {
            case "text":
            case "phone":
            case "email":
            case "password":
            case "number":
                // Typed input is trimmed and its digits normalized, the same treatment the captcha
                // comparison uses.
                return AppUtils.normalizeDigits(((EditText) child.findViewById(R.id.edittext)).getText().toString().trim());
            case "date_fa":
            case "date_en":
                return ((TextView) child.findViewById(R.id.date_val)).getText().toString().trim();
            case "select": {
                AlmelixSpinner spinner = child.findViewById(R.id.spinner);
                // Returns "" when the spinner reports no selection, which makes a forced select
                // fail the required check.
                return spinner.isSelected() ? spinner.getSelectedItemStringData() : "";
            }
            case "checkbox": {
                ViewGroup group = child.findViewById(R.id.flex_root);
                // Joins the titles of the checked boxes with commas in view order; checking "A"
                // and "C" out of A, B and C gives "A,C", and checking none gives "".
                StringBuilder checked = new StringBuilder();
                for (int j = 0; j < group.getChildCount(); j++) {
                    View item = group.getChildAt(j);
                    if (((CompoundButton) item.findViewById(R.id.checkbox)).isChecked()) {
                        if (checked.length() > 0) {
                            checked.append(",");
                        }
                        checked.append(((TextView) item.findViewById(R.id.title)).getText());
                    }
                }
                return checked.toString();
            }
            default:
                // Any other type, including hidden_item and unsupported, reads as "".
                return "";
        }
    }

    private void showError(String message) {
        // Every validation error is shown through the owner's root container.
        AppUtils.showStatusMessage(0, owner.appConfig, owner.activity, owner.rootContainer, message);
    }
}
