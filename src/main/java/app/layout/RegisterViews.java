/*
 * Holds the sign-up form's views, which the caller finds and passes in. The class does no lookups
 * and has no inflate or bind method.
 */
package app.layout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views of fragment_account_register (the sign-up form).
 */
public final class RegisterViews {

    /**
     * rootView and rootLayout come in as separate arguments; whether they are the same view
     * depends on the caller.
     */
    public final LinearLayout rootView;
    public final TextView alreadyHaveAccountText;
    public final EditText email;
    public final ImageView headerImage;
    public final TextView headerTv;
    public final AppCompatCheckBox iAgreeCheckbox;
    public final TextView iAgreeText;
    public final AVLoadingIndicatorView loading;
    public final TextView loginNowText;
    public final EditText name;
    public final EditText password;
    public final EditText phone;
    public final LinearLayout rootLayout;
    public final LinearLayout rulesLayout;
    public final TextView rulesText;
    public final CardView submitCard;
    public final TextView submitText;
    public final EditText username;

    /**
     * Stores each argument unchanged, with no null check. Many parameters share a type: email,
     * name, password, phone and username are all EditText, and six are TextView. A swapped
     * argument compiles and only shows when input is read from, or an error shown on, the wrong
     * box.
     */
    public RegisterViews(LinearLayout rootView, TextView alreadyHaveAccountText, EditText email, ImageView headerImage, TextView headerTv, AppCompatCheckBox iAgreeCheckbox, TextView iAgreeText, AVLoadingIndicatorView loading, TextView loginNowText, EditText name, EditText password, EditText phone, LinearLayout rootLayout, LinearLayout rulesLayout, TextView rulesText, CardView submitCard, TextView submitText, EditText username) {
        this.rootView = rootView;
        this.alreadyHaveAccountText = alreadyHaveAccountText;
        this.email = email;
        this.headerImage = headerImage;
        this.headerTv = headerTv;
        this.iAgreeCheckbox = iAgreeCheckbox;
        this.iAgreeText = iAgreeText;
        this.loading = loading;
        this.loginNowText = loginNowText;
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.rootLayout = rootLayout;
        this.rulesLayout = rulesLayout;
        this.rulesText = rulesText;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.username = username;
    }
}
