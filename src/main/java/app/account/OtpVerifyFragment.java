/*
 * Shows the OTP entry screen inside AccountActivity, either for a password reset (flowType
 * "forget", with a new password field) or for login and signup (any other flowType). onCreate
 * reads the root config, texts and theme, and onCreateView binds and styles the views, then
 * creates an OnlineDAO whose completion reaches SendOtpCallback. That callback reveals the submit
 * card, starts the resend countdown and attaches the submit and resend listeners. Those listeners
 * validate input and hand requests to OnlineDAO with the matching result callback. The public
 * fields are the state that the nested and sibling callbacks read and update.
 */
package app.account;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.fonts.FontManager;
import app.layout.FragmentOtpVerifyBinding;
import session.SessionManager;
import storage.ThemePreferences;

import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.ButtonTextColorBinder;
import ir.almelix.mpapp.activities.CardColorBinder;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.FontUtils;
import ir.almelix.mpapp.activities.ViewUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

public class OtpVerifyFragment extends Fragment {
    /**
     * Set in onCreateView; every callback and listener goes through it, so none of them can work
     * before the view exists.
     */
    public FragmentOtpVerifyBinding binding;
    /**
     * Compared with "forget" here and with "login" in LoginResultCallback2; the empty default
     * takes the non-forget branch and gets the registered message.
     */
    public String flowType = "";
    public SessionManager sessionManager;
    public ThemePreferences prefsManager;
    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    public AccountActivity accountActivity;
    public FragmentActivity hostActivity;
    public OnlineDAO onlineDao;
    public boolean isDarkTheme;
    public FontManager fontHelper;
    /**
     * Held so that a running countdown can be cancelled when a new one starts or when the view is
     * destroyed.
     */
    private OtpCountdownTimer resendTimer;

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from writing to binding views that are being torn
        // down.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an AccountActivity; any other host throws
        // ClassCastException here.
        accountActivity = (AccountActivity) requireActivity();
        hostActivity = requireActivity();
        sessionManager = new SessionManager(hostActivity);
        prefsManager = new ThemePreferences(hostActivity);
        fontHelper = new FontManager(hostActivity);
        accountActivity.getLayoutInflater();
        // appConfig and appText come from the root config kept by SessionManager and drive all the
        // view styling and callback messages below.
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        isDarkTheme = prefsManager.isDarkMode();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_otp_verify, container, false);
        // Every child view is required; the first one that is missing is reported below
        int missingId = R.id.address_tv;
        TextView addressTv = (TextView) ViewBindings.findChildViewById(root, R.id.address_tv);
        if (addressTv != null) {
            // Before each lookup, missingId is set to the id about to be checked, so a null result
            // falls through to the throw with that id; for example, a layout without timer_text
            // reports R.id.timer_text.
            missingId = R.id.header_image;
            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(root, R.id.header_image);
            if (headerImage != null) {
                missingId = R.id.loading;
                AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, R.id.loading);
                if (loading != null) {
                    missingId = R.id.newpassword;
                    EditText newPassword = (EditText) ViewBindings.findChildViewById(root, R.id.newpassword);
                    if (newPassword != null) {
                        missingId = R.id.note_tv;
                        TextView noteTv = (TextView) ViewBindings.findChildViewById(root, R.id.note_tv);
                        if (noteTv != null) {
                            missingId = R.id.otp;
                            EditText otp = (EditText) ViewBindings.findChildViewById(root, R.id.otp);
                            if (otp != null) {
                                missingId = R.id.resend_otp_at_text;
                                TextView resendOtpAtText = (TextView) ViewBindings.findChildViewById(root, R.id.resend_otp_at_text);
                                if (resendOtpAtText != null) {
                                    missingId = R.id.resend_otp_text;
                                    TextView resendOtpText = (TextView) ViewBindings.findChildViewById(root, R.id.resend_otp_text);
                                    if (resendOtpText != null) {
                                        // The inflated root is used as the root layout, so the
                                        // layout's top-level view has to be a LinearLayout or this
                                        // cast fails.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        missingId = R.id.submit_card;
                                        CardView submitCard = (CardView) ViewBindings.findChildViewById(root, R.id.submit_card);
                                        if (submitCard != null) {
                                            missingId = R.id.submit_text;
                                            TextView submitText = (TextView) ViewBindings.findChildViewById(root, R.id.submit_text);
                                            if (submitText != null) {
                                                missingId = R.id.timer_text;
                                                TextView timerText = (TextView) ViewBindings.findChildViewById(root, R.id.timer_text);
                                                if (timerText != null) {
                                                    // rootLayout is passed twice, as the binding's root
                                                    // view and as its rootLayout field.
                                                    binding = new FragmentOtpVerifyBinding(rootLayout, addressTv, headerImage, loading, newPassword, noteTv, otp,
                                                            resendOtpAtText, resendOtpText, rootLayout, submitCard, submitText, timerText);
                                                    EnvironmentFont.applyFont(appConfig, this.fontHelper, false, binding.noteTv);
                                                    binding.noteTv.setTextColor(AppUtils.resolveTextColor(4, hostActivity, appConfig.getAppEnvironmentHeaderTextsColor(), isDarkTheme));
                                                    // The address label shows the identity stored in the
                                                    // session, the same value later sent with checkOtp
                                                    // and with the resend requests.
                                                    binding.addressTv.setText(sessionManager.getIdentity());
                                                    EnvironmentFont.applyFont(appConfig, this.fontHelper, true, binding.addressTv);
                                                    binding.addressTv.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getAppEnvironmentHeaderTextsColor(), isDarkTheme));
                                                    binding.loading.setIndicator(appConfig.getLoadingModel());
                                                    ViewUtils.setLoadingColor(appConfig, binding.loading);
                                                    // A configured value of fewer than two characters
                                                    // hides the header; longer values are loaded as the
                                                    // header image.
                                                    if (appConfig.getAccountHeaderImage().length() < 2) {
                                                        binding.headerImage.setVisibility(View.GONE);
                                                    } else {
                                                        binding.headerImage.setVisibility(View.VISIBLE);
                                                        AppUtils.loadHeaderImage(hostActivity, appConfig.getAccountHeaderImage(), binding.headerImage, appConfig, isDarkTheme);
                                                    }
                                                    // Builds the OTP box background: corners rounded to
                                                    // the configured radius, a fill from the texts
                                                    // background color and a 2 dp outline.
                                                    GradientDrawable gd = new GradientDrawable();
                                                    gd.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                    gd.setColor(AppUtils.resolveColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                    gd.setStroke(AppUtils.dp(2), AppUtils.resolveColor(appConfig, accountActivity, isDarkTheme, "#292b2c1c", 1));
                                                    FontUtils.applyFont(appConfig, this.fontHelper, false, binding.otp);
                                                    binding.otp.setTextColor(AppUtils.resolveTextColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                                                    binding.otp.setBackground(gd);
                                                    // The new password box gets the same corner radius
                                                    // and a fill from a different last argument to
                                                    // resolveColor, but no outline.
                                                    GradientDrawable gd2 = new GradientDrawable();
                                                    gd2.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                    gd2.setColor(AppUtils.resolveColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
                                                    binding.newPassword.setHint(appText.getNewPassword());
                                                    binding.newPassword.setHintTextColor(AppUtils.resolveTextColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                                                    FontUtils.applyFont(appConfig, this.fontHelper, false, binding.newPassword);
                                                    binding.newPassword.setTextColor(AppUtils.resolveTextColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                                                    binding.newPassword.setBackground(gd2);
                                                    CardColorBinder.applyCardBackgroundColor(appConfig, binding.submitCard);
                                                    binding.submitCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                    binding.submitText.setText(appText.getSendOtp());
                                                    ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.submitText);
                                                    EnvironmentFont.applyFont(appConfig, this.fontHelper, false, binding.submitText);
                                                    // The forget flow shows the new password field and
                                                    // the reset labels; every other flow hides the
                                                    // field, and SubmitClickListener then checks only
                                                    // the OTP.
                                                    if (flowType.equals("forget")) {
                                                        binding.submitText.setText(appText.getSubmitNewPassword());
                                                        binding.noteTv.setText(appText.getEnterOtpAndYourNewPassword());
                                                        binding.newPassword.setVisibility(View.VISIBLE);
                                                    } else {
                                                        binding.submitText.setText(appText.getSubmitOtp());
                                                        binding.noteTv.setText(appText.getEnterOtpInBox());
                                                        binding.newPassword.setVisibility(View.GONE);
                                                    }
                                                    EnvironmentFont.applyFont(appConfig, this.fontHelper, false, binding.resendOtpAtText);
                                                    EnvironmentFont.applyFont(appConfig, this.fontHelper, false, binding.resendOtpText);
                                                    EnvironmentFont.applyFont(appConfig, this.fontHelper, false, binding.timerText);
                                                    binding.resendOtpAtText.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), isDarkTheme));
                                                    binding.resendOtpText.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), isDarkTheme));
                                                    binding.timerText.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), isDarkTheme));
                                                    binding.resendOtpAtText.setText(appText.getResendOtpIn());
                                                    binding.resendOtpText.setText(appText.getResendOtp());

                                                    // The resend countdown label gets a rounded,
                                                    // outlined background with fixed colors instead of
                                                    // theme-resolved ones.
                                                    GradientDrawable gdd = new GradientDrawable();
                                                    gdd.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                    gdd.setColor(AppUtils.parseColor("#b4babd0f"));
                                                    gdd.setStroke(AppUtils.dp(1), AppUtils.parseColor("#5988a059"));
                                                    binding.resendOtpAtText.setBackground(gdd);

                                                    // The submit card stays hidden, and has no click
                                                    // listener, until SendOtpCallback.onComplete runs,
                                                    // so no submit or resend can start before OnlineDAO
                                                    // reports completion.
                                                    binding.submitCard.setVisibility(View.GONE);
                                                    // Creating the OnlineDAO is the last setup step; its
                                                    // CompletionListener continues the screen's startup.
                                                    onlineDao = new OnlineDAO(appText, appConfig, hostActivity, new SendOtpCallback(this));
                                                    return binding.rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Continues setup once OnlineDAO completes, and serves as the handle through which both click
     * listeners reach the fragment.
     */
    public static final class SendOtpCallback implements OnlineDAO.CompletionListener {
        private final OtpVerifyFragment fragment;

        public SendOtpCallback(OtpVerifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onComplete() {
            fragment.binding.submitCard.setVisibility(View.VISIBLE);
            // The countdown starts here, so the resend link stays hidden until the configured
            // expiry time has passed.
            startResendTimer(fragment);
            fragment.binding.submitCard.setOnClickListener(new SubmitClickListener(this));
            fragment.binding.resendOtpText.setOnClickListener(new ResendClickListener(this));
        }

        @Override
        public void onError(String error) {
            // On error only a toast is shown; the submit card stays hidden and no listeners are
            // attached, so the screen offers no submit or resend.
            AppUtils.showToast(fragment.hostActivity, "Error: " + error);
        }
    }

    /**
     * Validates the typed input for the current flow and starts the OTP check, swapping the submit
     * card for the loading indicator while the request runs.
     */
    public static final class SubmitClickListener extends app.widget.DebouncedClickListener {
        private final SendOtpCallback callback;

        public SubmitClickListener(SendOtpCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onDebouncedClick() {
            OtpVerifyFragment fragment = callback.fragment;
            if (fragment.flowType.equals("forget")) {
                AppUtils.hideKeyboard(fragment.accountActivity);
                // Both fields must have text; otherwise the empty-OTP message is shown, even when
                // only the password is missing.
                if (AppUtils.hasText(fragment.binding.otp) && AppUtils.hasText(fragment.binding.newPassword)) {
                    String otpText = fragment.binding.otp.getText().toString();
                    String newPassword = fragment.binding.newPassword.getText().toString();
                    int minLen = AppUtils.parseInt(fragment.appConfig.getPasswordMinLength());
                    // When the configured minimum parses to 0, a minimum of 4 characters is used
                    // instead.
                    if (minLen == 0) {
                        minLen = 4;
                    }
                    // The OTP is checked first: with minLen 6, OTP "123" and password "abcdef",
                    // the OTP message wins; with OTP "1234" and password "abc12" (5 characters),
                    // the password message formatted with 6 is shown.
                    if (otpText.length() < 4) {
                        AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getOtpCantBeLessThan4Letter());
                    } else if (newPassword.length() < minLen) {
                        String msg = String.format(fragment.appText.getPasswordMustBeAtLeastNChars(), minLen);
                        AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, msg);
                    } else {
                        // Hiding the submit card blocks another submit until PasswordResetCallback
                        // restores it.
                        fragment.binding.submitCard.setVisibility(View.GONE);
                        fragment.binding.loading.setVisibility(View.VISIBLE);
                        fragment.onlineDao.checkOtp(otpText, fragment.sessionManager.getIdentity(), newPassword, new PasswordResetCallback(fragment));
                    }
                } else {
                    AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getOtpCantBeEmpty());
                }
            } else {
                AppUtils.hideKeyboard(fragment.accountActivity);
                if (AppUtils.hasText(fragment.binding.otp)) {
                    String otpText = fragment.binding.otp.getText().toString();
                    if (otpText.length() < 4) {
                        AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getOtpCantBeLessThan4Letter());
                    } else {
                        fragment.binding.submitCard.setVisibility(View.GONE);
                        fragment.binding.loading.setVisibility(View.VISIBLE);
                        // No new password is sent in this flow; LoginResultCallback2 handles the
                        // login outcomes.
                        fragment.onlineDao.checkOtp(otpText, fragment.sessionManager.getIdentity(), null, new LoginResultCallback2(fragment));
                    }
                } else {
                    AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getOtpCantBeEmpty());
                }
            }
        }
    }

    /**
     * Requests a fresh OTP for the stored identity; the submit card, loading indicator and resend
     * link stay switched until a result callback restores them.
     */
    public static final class ResendClickListener extends app.widget.DebouncedClickListener {
        private final SendOtpCallback callback;

        public ResendClickListener(SendOtpCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onDebouncedClick() {
            OtpVerifyFragment fragment = callback.fragment;
            fragment.binding.submitCard.setVisibility(View.GONE);
            fragment.binding.loading.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the link's space in the layout while the request runs.
            fragment.binding.resendOtpText.setVisibility(View.INVISIBLE);
            AppUtils.hideKeyboard(fragment.accountActivity);
            // Only a config value of exactly "phone" uses SMS with ResendOtpCallback, which
            // reports errors in a dialog; any other value uses email with OtpSubmitCallback, which
            // reports errors in a snackbar.
            if (fragment.appConfig.getSignupPhoneOrEmail().equals("phone")) {
                fragment.onlineDao.sendOtpViaSms(fragment.sessionManager.getIdentity(), new ResendOtpCallback(fragment));
            } else {
                fragment.onlineDao.sendOtpViaEmail(fragment.sessionManager.getIdentity(), new OtpSubmitCallback(fragment));
            }
        }
    }

    /**
     * Shows the countdown labels, hides the resend link and starts a fresh OtpCountdownTimer for
     * the configured expiry time; SendOtpCallback, ResendOtpCallback and OtpSubmitCallback call
     * it.
     */
    public static void startResendTimer(OtpVerifyFragment fragment) {
        fragment.binding.timerText.setVisibility(View.VISIBLE);
        fragment.binding.resendOtpAtText.setVisibility(View.VISIBLE);
        fragment.binding.resendOtpText.setVisibility(View.GONE);
        // The expiry time is configured in minutes, the timer runs in milliseconds
        int totalMillis = AppUtils.parseInt(fragment.appConfig.getOtpExpireTimeMins()) * 60 * 1000;
        // The old timer is cancelled first, so two countdowns never write to the same labels after
        // a resend.
        if (fragment.resendTimer != null) {
            fragment.resendTimer.cancel();
        }
        OtpCountdownTimer timer = new OtpCountdownTimer(fragment, totalMillis);
        fragment.resendTimer = timer;
        timer.start();
    }
}
