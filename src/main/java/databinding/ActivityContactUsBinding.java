/*
 * Holds the contact form's views: label and input pairs for phone or email, captcha, subject and
 * message, plus the submit card and a loading spinner. Five extra fields repeat the four inputs
 * and rootLayout under other names; they are copied from constructor arguments, so each alias and
 * its source stay one object.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_contact_us, bound by ContactUsActivity. The second group of fields are the
 * names the submit action and its callback use for the same views.
 */
public final class ActivityContactUsBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final EditText captchaEt;
    public final TextView captchaTv;
    public final TextView headerTv;
    public final AVLoadingIndicatorView loading;
    public final EditText phoneEmailEt;
    public final TextView phoneEmailTv;
    public final LinearLayout rootLayout;
    public final EditText subjectEt;
    public final TextView subjectTv;
    public final CardView submitCard;
    public final TextView submitText;
    public final EditText textEt;
    public final TextView textTv;

    /**
     * contactInput is phoneEmailEt; text typed into one is read through the other.
     */
    public final EditText contactInput;
    public final EditText captchaInput;
    public final EditText subjectInput;
    /**
     * messageInput holds textEt.
     */
    public final EditText messageInput;
    /**
     * snackbarContainer is rootLayout, not root.
     */
    public final LinearLayout snackbarContainer;

    /**
     * Takes seventeen views in field order; swapping two of the four EditText arguments, such as
     * captchaEt and phoneEmailEt, compiles, and contactInput would then read the captcha box.
     */
    public ActivityContactUsBinding(LinearLayout root, LinearLayout actionbar, TextView actionbarTitle,
            IconicsImageView backIcon, EditText captchaEt, TextView captchaTv, TextView headerTv,
            AVLoadingIndicatorView loading, EditText phoneEmailEt, TextView phoneEmailTv, LinearLayout rootLayout,
            EditText subjectEt, TextView subjectTv, CardView submitCard, TextView submitText, EditText textEt,
            TextView textTv) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.captchaEt = captchaEt;
        this.captchaTv = captchaTv;
        this.headerTv = headerTv;
        this.loading = loading;
        this.phoneEmailEt = phoneEmailEt;
        this.phoneEmailTv = phoneEmailTv;
        this.rootLayout = rootLayout;
        this.subjectEt = subjectEt;
        this.subjectTv = subjectTv;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.textEt = textEt;
        this.textTv = textTv;
        this.contactInput = phoneEmailEt;
        this.captchaInput = captchaEt;
        this.subjectInput = subjectEt;
        this.messageInput = textEt;
        this.snackbarContainer = rootLayout;
    }
}
