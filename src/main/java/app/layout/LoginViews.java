/*
 * Holds the login form's views as final fields, each set once by the constructor from a view the
 * caller has already found. There is no lookup, inflation, null check or getRoot here.
 */
package app.layout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views of fragment_account_login (the login form).
 */
public final class LoginViews {

    public final LinearLayout rootView;
    public final TextView dontHaveAccountText;
    public final EditText email;
    public final TextView forgetPasswordText;
    public final ImageView headerImage;
    public final TextView headerTv;
    public final AVLoadingIndicatorView loading;
    public final EditText password;
    public final EditText phone;
    public final TextView registerNowText;
    public final LinearLayout rootLayout;
    public final CardView submitCard;
    public final TextView submitText;
    public final EditText username;

    /**
     * There are fourteen positional arguments. email, password, phone and username are all
     * EditTexts, and five others are TextViews, so swapping two of the same type compiles but
     * binds a field to the wrong view. Keep the call sites in this order.
     */
    public LoginViews(LinearLayout rootView, TextView dontHaveAccountText, EditText email, TextView forgetPasswordText, ImageView headerImage, TextView headerTv, AVLoadingIndicatorView loading, EditText password, EditText phone, TextView registerNowText, LinearLayout rootLayout, CardView submitCard, TextView submitText, EditText username) {
        this.rootView = rootView;
        this.dontHaveAccountText = dontHaveAccountText;
        this.email = email;
        this.forgetPasswordText = forgetPasswordText;
        this.headerImage = headerImage;
        this.headerTv = headerTv;
        this.loading = loading;
        this.password = password;
        this.phone = phone;
        this.registerNowText = registerNowText;
        this.rootLayout = rootLayout;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.username = username;
    }
}
