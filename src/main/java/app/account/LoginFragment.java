/*
 * Builds and styles the login screen shown inside AccountActivity. onCreate reads the stored root
 * config, the app config, the texts and the dark-theme flag. onCreateView binds the layout into
 * LoginViews, reads optional pre-fill arguments, applies fonts, colors and texts from the config,
 * and sets the register and forget listeners. It then hides the submit card and creates an
 * OnlineDAO with a LoginDataCallback, which completes the form later. The public fields are shared
 * state read by that callback and by the listeners and runnable, so onCreate and onCreateView must
 * run before any of them.
 */
package app.account;

import app.fonts.FontManager;
import app.layout.LoginViews;

import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.view.Gravity;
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

public class LoginFragment extends Fragment {

      /**
       * Read once in onCreate. appConfig and appText decide every visibility, text and color
       * choice on this screen and in the listeners that use this fragment.
       */
      public RootConfig rootConfig;
      public AppConfig appConfig;
      public AppText appText;
      public FragmentActivity hostActivity;
      public ThemePreferences themeHelper;
      public SessionManager configRepo;
      public OnlineDAO onlineDao;
      public FontManager preferenceStore;
      /**
       * The same activity instance as hostActivity, cast to AccountActivity. It is used for
       * fragment replacement, messages and the destroyed check before auto-submit.
       */
      public AccountActivity accountActivity;
      /**
       * Assigned in onCreateView and null before it; every callback and listener reads views
       * through this field.
       */
      public LoginViews views;
      public boolean isDarkTheme;
      /**
       * identity is written by SubmitClickListener in password mode. The other three come from the
       * arguments and stay "" when no type argument is given, and an empty loginType turns off
       * auto-submit.
       */
      public String identity, loginType = "", loginValue = "", loginPassword = "";

      @Override
      public final void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // requireActivity throws IllegalStateException when the fragment is detached. The cast
            // throws ClassCastException if the host is not an AccountActivity.
            accountActivity = (AccountActivity) requireActivity();
            hostActivity = requireActivity();
            configRepo = new SessionManager(hostActivity);
            themeHelper = new ThemePreferences(hostActivity);
            preferenceStore = new FontManager(hostActivity);
            accountActivity.getLayoutInflater();
            // The screen depends entirely on this stored root config; its app config and text
            // sections are cached for the fragment's lifetime.
            rootConfig = configRepo.getRootConfig();
            appConfig = rootConfig.getAppConfig();
            appText = rootConfig.getAppText();
            isDarkTheme = themeHelper.isDarkTheme();
      }

      @Override
      public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View root = inflater.inflate(R.layout.fragment_account_login, container, false);

            // Bind every required child view; the first one missing is reported by its id.
            LoginViews binding = null;
            // id is set just before each lookup, so after a break it still names the view that was
            // not found.
            int id;
            // Any break leaves the labeled block before LoginViews is built, which leaves binding
            // null.
            missingId:
            {
                  id = R.id.dont_have_account_text;
                  TextView dontHaveAccountText = (TextView) ViewBindings.findChildViewById(root, R.id.dont_have_account_text);
                  if (dontHaveAccountText == null) break missingId;
                  id = R.id.email;
                  EditText email = (EditText) ViewBindings.findChildViewById(root, R.id.email);
                  if (email == null) break missingId;
                  id = R.id.forget_password_text;
                  TextView forgetPasswordText = (TextView) ViewBindings.findChildViewById(root, R.id.forget_password_text);
                  if (forgetPasswordText == null) break missingId;
                  id = R.id.header_image;
                  ImageView headerImage = (ImageView) ViewBindings.findChildViewById(root, R.id.header_image);
                  if (headerImage == null) break missingId;
                  id = R.id.header_tv;
                  TextView headerTv = (TextView) ViewBindings.findChildViewById(root, R.id.header_tv);
                  if (headerTv == null) break missingId;
                  id = R.id.loading;
                  AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, R.id.loading);
                  if (loading == null) break missingId;
                  id = R.id.password;
                  EditText password = (EditText) ViewBindings.findChildViewById(root, R.id.password);
                  if (password == null) break missingId;
                  id = R.id.phone;
                  EditText phone = (EditText) ViewBindings.findChildViewById(root, R.id.phone);
                  if (phone == null) break missingId;
                  id = R.id.register_now_text;
                  TextView registerNowText = (TextView) ViewBindings.findChildViewById(root, R.id.register_now_text);
                  if (registerNowText == null) break missingId;
                  // The inflated root is cast to LinearLayout and passed twice, as the binding's
                  // root view and as its rootLayout.
                  LinearLayout rootLayout = (LinearLayout) root;
                  id = R.id.submit_card;
                  CardView submitCard = (CardView) ViewBindings.findChildViewById(root, R.id.submit_card);
                  if (submitCard == null) break missingId;
                  id = R.id.submit_text;
                  TextView submitText = (TextView) ViewBindings.findChildViewById(root, R.id.submit_text);
                  if (submitText == null) break missingId;
                  id = R.id.username;
                  EditText username = (EditText) ViewBindings.findChildViewById(root, R.id.username);
                  if (username == null) break missingId;
                  binding = new LoginViews(rootLayout, dontHaveAccountText, email, forgetPasswordText, headerImage,
                              headerTv, loading, password, phone, registerNowText, rootLayout, submitCard, submitText,
                              username);
            }
            // Fails fast with the full resource name of the missing id, instead of leaving a null
            // view to fail later.
            if (binding == null) {
                  String resourceName = root.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            views = binding;

            // value and password are read only when a type string is present; without one, all
            // three pre-fill fields keep "".
            BaseBundle arguments = getArguments();
            if (arguments != null) {
                  String type = arguments.getString("type");
                  if (type != null) {
                        loginType = type;
                        loginValue = arguments.getString("value");
                        loginPassword = arguments.getString("password");
                  }
            }

            // Header
            views.headerTv.setText(appText.getLogin());

            EnvironmentFont.applyFont(appConfig, preferenceStore, true, views.headerTv);
            views.headerTv.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentHeaderTextsColor(), isDarkTheme));
            // Any image value shorter than 2 characters, including "", counts as absent and hides
            // the header image.
            if (appConfig.getAccountHeaderImage().length() < 2) {
                  views.headerImage.setVisibility(View.GONE);
            } else {
                  views.headerImage.setVisibility(View.VISIBLE);
                  AppUtils.loadImage(hostActivity, appConfig.getAccountHeaderImage(), views.headerImage, appConfig, isDarkTheme);
            }

            // One rounded drawable, filled with the config's text background color and stroked at
            // 2 dp, becomes the background of all four input fields.
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            drawable1.setColor(AppUtils.getConfigColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
            drawable1.setStroke(AppUtils.dpToPx(2), AppUtils.getConfigColor(appConfig, accountActivity, isDarkTheme, "#292b2c1c", 1));

            // The username hint joins three texts with slashes; for texts "User", "Mail" and "Tel"
            // it reads "User/Mail/Tel".
            views.username.setHint(appText.getUsername() + "/" + appText.getEmail() + "/" + appText.getPhone());
            views.username.setHintTextColor(AppUtils.getThemeColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
            FontUtils.applyFont(appConfig, preferenceStore, false, views.username);
            views.username.setTextColor(AppUtils.getThemeColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
            views.username.setBackground(drawable1);

            views.password.setHint(appText.getPassword());
            views.password.setHintTextColor(AppUtils.getThemeColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
            FontUtils.applyFont(appConfig, preferenceStore, false, views.password);
            views.password.setTextColor(AppUtils.getThemeColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
            views.password.setBackground(drawable1);

            views.email.setHint(appText.getEmail());
            views.email.setHintTextColor(AppUtils.getThemeColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
            FontUtils.applyFont(appConfig, preferenceStore, false, views.email);
            views.email.setTextColor(AppUtils.getThemeColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
            views.email.setBackground(drawable1);

            views.phone.setHint(appText.getPhone());
            views.phone.setHintTextColor(AppUtils.getThemeColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
            FontUtils.applyFont(appConfig, preferenceStore, false, views.phone);
            views.phone.setTextColor(AppUtils.getThemeColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
            views.phone.setBackground(drawable1);

            CardColorBinder.applyCardBackgroundColor(appConfig, views.submitCard);
            views.submitCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            EnvironmentFont.applyFont(appConfig, preferenceStore, false, views.submitText);
            ButtonTextColorBinder.applyButtonTextColor(appConfig, views.submitText);

            // OTP mode labels the button with the send-OTP text and hides forgot-password, since
            // LoginDataCallback hides the password field in that mode. Password mode labels it
            // with the login text.
            if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                  views.submitText.setText(appText.getSendOtp());
                  views.forgetPasswordText.setVisibility(View.GONE);
            } else {
                  views.submitText.setText(appText.getLogin());
                  views.forgetPasswordText.setVisibility(View.VISIBLE);
            }

            // Two separate drawables with identical fixed colors and a 1 dp stroke back the
            // register and forgot-password texts.
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            drawable2.setColor(AppUtils.parseColor("#b4babd0f"));
            drawable2.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor("#5988a059"));

            GradientDrawable drawable3 = new GradientDrawable();
            drawable3.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            drawable3.setColor(AppUtils.parseColor("#b4babd0f"));
            drawable3.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor("#5988a059"));

            views.registerNowText.setBackground(drawable2);
            views.forgetPasswordText.setBackground(drawable3);
            EnvironmentFont.applyFont(appConfig, preferenceStore, false, views.dontHaveAccountText);
            EnvironmentFont.applyFont(appConfig, preferenceStore, false, views.registerNowText);
            EnvironmentFont.applyFont(appConfig, preferenceStore, false, views.forgetPasswordText);
            EnvironmentTextColor.applyTextColor(appConfig, 3, hostActivity, isDarkTheme, views.dontHaveAccountText);
            views.registerNowText.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), isDarkTheme));
            views.forgetPasswordText.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), isDarkTheme));
            views.dontHaveAccountText.setText(appText.getDontHaveAccount());
            views.registerNowText.setText(appText.getRegister());
            views.forgetPasswordText.setText(appText.getForgetPassword());
            views.loading.setIndicator(appConfig.getLoadingModel());
            ViewUtils.setLoadingColor(appConfig, views.loading);

            // Both navigation listeners reach the activity through this fragment's accountActivity
            // field.
            views.registerNowText.setOnClickListener(new RegisterClickListener(this));
            views.forgetPasswordText.setOnClickListener(new ForgetClickListener(this));

            // Signup counts as disabled only when the trimmed setting equals "1"; then both the
            // register link and its lead-in text are hidden.
            if (appConfig.getDisableAppSignup().trim().equals("1")) {
                  views.registerNowText.setVisibility(View.GONE);
                  views.dontHaveAccountText.setVisibility(View.GONE);
            } else {
                  views.registerNowText.setVisibility(View.VISIBLE);
                  views.dontHaveAccountText.setVisibility(View.VISIBLE);
            }

            views.username.setGravity(Gravity.CENTER);
            views.email.setGravity(Gravity.CENTER);
            views.phone.setGravity(Gravity.CENTER);
            views.password.setGravity(Gravity.CENTER);
            // The card stays hidden until LoginDataCallback shows it and attaches the submit
            // listener, so it cannot be clicked before then.
            views.submitCard.setVisibility(View.GONE);
            // The DAO is created last, after views and arguments are set, because its callback
            // reads both.
            onlineDao = new OnlineDAO(appText, appConfig, hostActivity, new LoginDataCallback(this));
            return views.rootView;
      }
}
