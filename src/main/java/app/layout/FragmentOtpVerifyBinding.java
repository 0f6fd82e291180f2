/*
 * Keeps the views of the one-time-code screen in final fields filled by a single constructor. The
 * caller finds each view and passes it in; this class neither inflates nor checks them, so a null
 * argument stays null in its field.
 */
package app.layout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views of fragment_account_otp_verify (entering a one-time code).
 */
public final class FragmentOtpVerifyBinding {

    public final LinearLayout rootView;
    public final TextView addressTv;
    public final ImageView headerImage;
    public final AVLoadingIndicatorView loading;
    public final EditText newPassword;
    public final TextView noteTv;
    public final EditText otp;
    public final TextView resendOtpAtText;
    public final TextView resendOtpText;
    public final LinearLayout rootLayout;
    public final CardView submitCard;
    public final TextView submitText;
    public final TextView timerText;

    /**
     * There are thirteen positional arguments. Six are TextViews (addressTv, noteTv,
     * resendOtpAtText, resendOtpText, submitText, timerText), and otp and newPassword are both
     * EditTexts, so a swapped pair still compiles. Keep this order in step with the callers.
     */
    public FragmentOtpVerifyBinding(LinearLayout rootView, TextView addressTv, ImageView headerImage, AVLoadingIndicatorView loading, EditText newPassword, TextView noteTv, EditText otp, TextView resendOtpAtText, TextView resendOtpText, LinearLayout rootLayout, CardView submitCard, TextView submitText, TextView timerText) {
        this.rootView = rootView;
        this.addressTv = addressTv;
        this.headerImage = headerImage;
        this.loading = loading;
        this.newPassword = newPassword;
        this.noteTv = noteTv;
        this.otp = otp;
        this.resendOtpAtText = resendOtpAtText;
        this.resendOtpText = resendOtpText;
        this.rootLayout = rootLayout;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.timerText = timerText;
    }
}
