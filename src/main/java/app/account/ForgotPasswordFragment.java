/*
 * Builds the forgot-password screen and styles it from the root config held in the session.
 * onCreate must run first. It pulls the config, texts and RTL flag out of the session and theme
 * preferences, and onCreateView reads all of them. onCreateView inflates the layout and looks up
 * each required child view, throwing if one is absent. It then builds the binding and styles the
 * header, input fields, submit card and login link. The submit card stays hidden until OnlineDAO
 * reports completion. At that point it becomes visible and a click hands off to SubmitClickAction,
 * while the login link hands off to ResetToLoginAction.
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
import app.layout.FragmentForgetpassBinding;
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

public class ForgotPasswordFragment extends Fragment {
    public RootConfig rootConfig;
    public AppText appText;
    public AppConfig appConfig;
    /**
     * Both activity fields hold the same host activity. This one is the cast form, used where
     * AccountActivity-specific calls are needed.
     */
    public AccountActivity accountActivity;
    public FragmentActivity activity;
    public OnlineDAO onlineDao;
    /**
     * Passed into every themed-color and image-loading helper below.
     */
    public boolean isRtl;
    /**
     * Assigned only when onCreateView finds every required view; it stays null until then.
     */
    public FragmentForgetpassBinding binding;
    public SessionManager userSession;
    public ThemePreferences preferences;
    public FontManager themeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached. The cast fails with
        // ClassCastException unless the host is an AccountActivity.
        accountActivity = (AccountActivity) requireActivity();
        activity = requireActivity();
        userSession = new SessionManager(activity);
        preferences = new ThemePreferences(activity);
        themeHelper = new FontManager(activity);
        accountActivity.getLayoutInflater();
        // Config, texts and the RTL flag are read once here, and all styling in onCreateView uses
        // these captured values.
        rootConfig = userSession.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        isRtl = preferences.isRtl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is not added to the container here.
        View inflated = inflater.inflate(R.layout.fragment_account_forgetpass, container, false);
        // id is updated to each view's id just before that view is looked up. If a lookup returns
        // null, control falls out of the nested ifs with id still naming the missing view. For
        // example, a layout without header_tv leaves id as R.id.header_tv, and that name appears
        // in the exception.
        int id = R.id.email;
        EditText email = (EditText) ViewBindings.findChildViewById(inflated, R.id.email);
        if (email != null) {
            id = R.id.header_image;
            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(inflated, R.id.header_image);
            if (headerImage != null) {
                id = R.id.header_tv;
                TextView headerTv = (TextView) ViewBindings.findChildViewById(inflated, R.id.header_tv);
                if (headerTv != null) {
                    id = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(inflated, R.id.loading);
                    if (loading != null) {
                        id = R.id.login_now_text;
                        TextView loginNowText = (TextView) ViewBindings.findChildViewById(inflated, R.id.login_now_text);
                        if (loginNowText != null) {
                            id = R.id.phone;
                            EditText phone = (EditText) ViewBindings.findChildViewById(inflated, R.id.phone);
                            if (phone != null) {
                                // The inflated root must be a LinearLayout, since it is cast here.
                                // It is passed to the binding twice, as the root view and as the
                                // layout field.
                                LinearLayout root = (LinearLayout) inflated;
                                id = R.id.submit_card;
                                CardView submitCard = (CardView) ViewBindings.findChildViewById(inflated, R.id.submit_card);
                                if (submitCard != null) {
                                    id = R.id.submit_text;
                                    TextView submitText = (TextView) ViewBindings.findChildViewById(inflated, R.id.submit_text);
                                    if (submitText != null) {
                                        // The binding is built only after all eight child lookups
                                        // succeed.
                                        binding = new FragmentForgetpassBinding(root, email, headerImage, headerTv, loading, loginNowText, phone, root, submitCard, submitText);
                                        binding.headerTv.setText(appText.getForgetPassword());
                                        EnvironmentFont.applyFont(appConfig, themeHelper, true, binding.headerTv);
                                        binding.headerTv.setTextColor(
                                                AppUtils.getThemedColor(5, activity, appConfig.getAppEnvironmentHeaderTextsColor(), isRtl));

                                        // A configured header image string shorter than two
                                        // characters, such as an empty one, hides the image. Any
                                        // longer value is loaded into it.
                                        if (appConfig.getAccountHeaderImage().length() < 2) {
                                            binding.headerImage.setVisibility(View.GONE);
                                        } else {
                                            binding.headerImage.setVisibility(View.VISIBLE);
                                            AppUtils.loadImage(activity, appConfig.getAccountHeaderImage(), binding.headerImage, appConfig, isRtl);
                                        }

                                        // Apply input background style
                                        GradientDrawable inputBg = new GradientDrawable();
                                        // Uses the same corner radius as the submit card and the
                                        // login link, so all the rounded shapes match.
                                        inputBg.setCornerRadius(AppStyleProvider.getCornerRadius(appConfig));
                                        inputBg.setColor(AppUtils.getConfigColor(appConfig, activity, isRtl, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                        // A 2 dp stroke is drawn around the input background.
                                        inputBg.setStroke(AppUtils.dpToPx(2),
                                                AppUtils.getConfigColor(appConfig, accountActivity, isRtl, "#292b2c1c", 1));
                                        // The loading indicator's animation model and color both
                                        // come from the app config.
                                        binding.loading.setIndicator(appConfig.getLoadingModel());
                                        ViewUtils.applyLoadingColor(appConfig, binding.loading);

                                        binding.email.setHint(appText.getEmail());
                                        binding.email.setHintTextColor(AppUtils.getThemedColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), isRtl));
                                        FontUtils.applyFont(appConfig, themeHelper, false, binding.email);
                                        binding.email.setTextColor(AppUtils.getThemedColor(4, activity, appConfig.getAppEnvironmentTextColor(), isRtl));
                                        // One GradientDrawable instance is set as the background
                                        // of both the email and phone fields, so any change to its
                                        // state shows on both.
                                        binding.email.setBackground(inputBg);

                                        binding.phone.setHint(appText.getPhone());
                                        binding.phone.setHintTextColor(AppUtils.getThemedColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), isRtl));
                                        FontUtils.applyFont(appConfig, themeHelper, false, binding.phone);
                                        binding.phone.setTextColor(AppUtils.getThemedColor(4, activity, appConfig.getAppEnvironmentTextColor(), isRtl));
                                        binding.phone.setBackground(inputBg);

                                        // Only the exact value "phone" shows the phone field. Any
                                        // other value shows the email field, and exactly one input
                                        // is visible either way.
                                        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                            binding.phone.setVisibility(View.VISIBLE);
                                            binding.email.setVisibility(View.GONE);
                                        } else {
                                            binding.phone.setVisibility(View.GONE);
                                            binding.email.setVisibility(View.VISIBLE);
                                        }

                                        // Apply submit button style
                                        CardColorBinder.bind(appConfig, binding.submitCard);
                                        // The submit card's radius matches the input backgrounds.
                                        binding.submitCard.setRadius(AppStyleProvider.getCornerRadius(appConfig));

                                        binding.submitText.setText(appText.getSendOtp());
                                        EnvironmentFont.applyFont(appConfig, themeHelper, false, binding.submitText);
                                        ButtonTextColorBinder.bind(appConfig, binding.submitText);

                                        EnvironmentFont.applyFont(appConfig, themeHelper, false, binding.loginNowText);
                                        binding.loginNowText.setTextColor(AppUtils.getThemedColor(5, activity, appConfig.getAppEnvironmentClickableTextsColor(), isRtl));
                                        binding.loginNowText.setText(appText.getLogin());

                                        // The login link gets its own rounded background with
                                        // fixed fill and stroke colors rather than config colors.
                                        GradientDrawable loginBg = new GradientDrawable();
                                        loginBg.setCornerRadius(AppStyleProvider.getCornerRadius(appConfig));
                                        loginBg.setColor(AppUtils.parseColor("#b4babd0f"));
                                        loginBg.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor("#5988a059"));
                                        binding.loginNowText.setBackground(loginBg);
                                        // Tapping the login link runs ResetToLoginAction with this
                                        // fragment.
                                        binding.loginNowText.setOnClickListener(new ResetToLoginAction(this));

                                        // Hidden here so the user cannot submit before OnlineDAO
                                        // signals completion.
                                        binding.submitCard.setVisibility(View.GONE);

                                        // The listener decides whether submitting ever becomes
                                        // possible. onError shows a toast prefixed with "Error: "
                                        // and leaves the submit card hidden. onComplete reveals
                                        // the card and attaches its click action.
                                        onlineDao = new OnlineDAO(appText, appConfig, activity, new OnlineDAO.CompletionListener() {
                                            @Override
                                            public void onError(String errorMsg) {
                                                AppUtils.showToast(activity, "Error: " + errorMsg);
                                            }

                                            @Override
                                            public void onComplete() {
                                                binding.submitCard.setVisibility(View.VISIBLE);
                                                // The click action is attached only after
                                                // completion, so no click is handled before this
                                                // point.
                                                binding.submitCard.setOnClickListener(new SubmitClickAction(ForgotPasswordFragment.this));
                                            }
                                        });

                                        // rootView is the inflated LinearLayout itself.
                                        return binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its resource name for the message.
        String missingId = inflated.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
