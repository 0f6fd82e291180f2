/*
 * Handles the server's reply to a form submission held by a FormSubmitAction. On success it hides
 * the fields and shows a footer with the configured success icon and the reply's fa text. It can
 * also offer a resend link, then posts a status message and launches the form's on-success intent.
 * The resend link's listener walks every field row and clears it by the type name stored in the
 * row, drawing a fresh captcha question. On error it only re-enables and reshows the form and
 * posts the error text.
 */
package app.fonts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.flexbox.FlexboxLayout;

import eferdowsi.app.R;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.FormSubmitAction;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullFormVal;

import com.mikepenz.iconics.IconicsDrawable;

public final class FormSubmitCallback implements OnlineDAO.Bs5Listener {

    public final FormSubmitAction holder;

    public FormSubmitCallback(FormSubmitAction holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // The reply can arrive after the activity is destroyed; the guard then skips all view
        // changes and the intent launch.
        if (!holder.owner.activity.isDestroyed()) {
            holder.footer.setVisibility(View.VISIBLE);
            holder.fieldContainer.setVisibility(View.GONE);
            IconicsDrawable icon = AppUtils.parseIcon(holder.owner.appConfig.getFormSuccessfullySubmittedIcon());
            holder.statusIcon.setIcon(icon);
            String message = response.getFa();
            holder.titleView.setText(message);
            FullFormVal form = holder.form;
            // Only the value 1 shows the resend prompt. Otherwise the subtitle is GONE, and a GONE
            // view gets no clicks, so the reset listener set below cannot fire.
            if (form.getUserCanResendData() == 1) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(holder.owner.appText.getResendForm());
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
            holder.card.setEnabled(true);
            holder.card.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            // The subtitle doubles as the resend button; clicking it swaps the footer for the
            // field list again.
            TextView resendButton = holder.subtitleView;
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.footer.setVisibility(View.GONE);
                    holder.fieldContainer.setVisibility(View.VISIBLE);
                    PostItemRenderer owner = holder.owner;
                    ViewGroup fields = holder.fieldContainer;
                    // Reset every field so the form can be filled in again
                    for (int i = 0; i < fields.getChildCount(); i++) {
                        View child = fields.getChildAt(i);
                        // Each child row must hold an R.id.type TextView whose text names the
                        // field kind; a row without one throws a NullPointerException here.
                        String type = ((TextView) child.findViewById(R.id.type)).getText().toString();
                        // These five types share one EditText layout, so clearing its text is
                        // enough.
                        if (type.equals("text") || type.equals("phone") || type.equals("email")
                                || type.equals("password") || type.equals("number")) {
                            ((EditText) child.findViewById(R.id.edittext)).getText().clear();
                        } else if (type.equals("date_fa") || type.equals("date_en")) {
                            // Date rows keep a stored value and a displayed text; both are emptied
                            // so neither survives the reset.
                            TextView dateValue = (TextView) child.findViewById(R.id.date_val);
                            TextView dateShow = (TextView) child.findViewById(R.id.date_show);
                            dateValue.setText("");
                            dateShow.setText("");
                        } else if (type.equals("select")) {
                            ((AlmelixSpinner) child.findViewById(R.id.spinner)).resetSelection();
                        } else if (type.equals("checkbox")) {
                            ViewGroup group = (FlexboxLayout) child.findViewById(R.id.flex_root);
                            for (int j = 0; j < group.getChildCount(); j++) {
                                // Every child of the flex layout must contain an R.id.checkbox;
                                // only boxes that are checked are changed, so unchecked ones get
                                // no setChecked call.
                                CompoundButton checkBox = (AppCompatCheckBox) group.getChildAt(j)
                                        .findViewById(R.id.checkbox);
                                if (checkBox.isChecked()) {
                                    checkBox.setChecked(false);
                                }
                            }
                        } else if (!type.equals("hidden_item") && !type.equals("unsupported")
                                && type.equals("captcha")) {
                            // New multiplication question for the captcha field
                            TextView answerView = (TextView) child.findViewById(R.id.answer);
                            ((EditText) child.findViewById(R.id.edittext)).getText().clear();
                            TextView descriptionView = (TextView) child.findViewById(R.id.description);
                            // Only the captcha type reaches this branch; e.g. first 3 and second 4
                            // give a question formatted from 3 and 4, and the answer view text
                            // "12".
                            int first = AppUtils.randomInt(2, 5);
                            int second = AppUtils.randomInt(1, 7);
                            String question = String.format(owner.appText.getMultiplyXInXIs(), Integer.valueOf(first),
                                    Integer.valueOf(second));
                            descriptionView.setText(AppUtils.formatText(owner.appConfig, question));
                            answerView.setText(String.valueOf(first * second));
                        }
                    }
                }
            });
            ViewGroup messageContainer = holder.owner.rootContainer;
            String faMessage = response.getFa();
            // Success passes 1 here and onError passes 0. The message is the same fa text that is
            // shown as the title.
            AppUtils.showStatusMessage(1, holder.owner.appConfig, holder.owner.activity, messageContainer, faMessage);
            // A new launcher is built from the owner's state after the status message is posted,
            // and receives the form's on-success intent type and data.
            IntentLauncher launcher = new IntentLauncher(holder.owner.rootContainer, holder.owner.activity, holder.owner.session, holder.owner.rootConfig);
            launcher.launch(form.getOnSuccessIntentType(), form.getOnSuccessIntentData());
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (!holder.owner.activity.isDestroyed()) {
            // Unlike success, the field values are left as entered; the card is re-enabled, the
            // content shown again and progress hidden, then the error text is posted as a type 0
            // status message.
            holder.card.setEnabled(true);
            holder.content.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
            ViewGroup messageContainer = holder.owner.rootContainer;
            String errorMessage = error.getErrorMessage();
            AppUtils.showStatusMessage(0, holder.owner.appConfig, holder.owner.activity, messageContainer, errorMessage);
        }
    }
}
