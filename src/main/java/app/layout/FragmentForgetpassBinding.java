/*
 * Holds the views of the reset-code request form as final fields, each set once by the constructor
 * from a view the caller has already found. Nothing here inflates, looks up or checks a view, so a
 * null argument stays null in its field.
 */
package app.layout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views of fragment_account_forgetpass (asking for a password reset code).
 */
public final class FragmentForgetpassBinding {

    public final LinearLayout rootView;
    public final EditText email;
    public final ImageView headerImage;
    public final TextView headerTv;
    public final AVLoadingIndicatorView loading;
    public final TextView loginNowText;
    public final EditText phone;
    public final LinearLayout rootLayout;
    public final CardView submitCard;
    public final TextView submitText;

    /**
     * The arguments are positional and several share a type, such as email and phone as EditTexts
     * or rootView and rootLayout as LinearLayouts. Swapping two of them at a call site still
     * compiles but binds the wrong view.
     */
    public FragmentForgetpassBinding(LinearLayout rootView, EditText email, ImageView headerImage, TextView headerTv, AVLoadingIndicatorView loading, TextView loginNowText, EditText phone, LinearLayout rootLayout, CardView submitCard, TextView submitText) {
        this.rootView = rootView;
        this.email = email;
        this.headerImage = headerImage;
        this.headerTv = headerTv;
        this.loading = loading;
        this.loginNowText = loginNowText;
        this.phone = phone;
        this.rootLayout = rootLayout;
        this.submitCard = submitCard;
        this.submitText = submitText;
    }
}
