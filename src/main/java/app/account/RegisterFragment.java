/*
 * Builds and runs a registration screen. onCreate reads configuration, texts and theme helpers
 * from the host activity, and onCreateView inflates the layout, finds every child view, then
 * shows, hides and styles the inputs according to configuration flags. Fragment arguments can
 * prefill fields and queue a message. The submit button appears only after the OnlineDAO reports
 * completion. Its click checks the visible fields in a fixed order and sends a "User"/"register"
 * request, without a password for one-time-code signup and with one otherwise. Results go to
 * handler objects built around this fragment, and pendingValue records the identifier just
 * submitted.
 */
package app.account;

import app.layout.RegisterViews;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

import androidx.core.widget.CompoundButtonCompat;
import app.fonts.FontManager;
import session.SessionManager;
import storage.ThemePreferences;
import util.MapBuilder;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.ButtonTextColorBinder;
import ir.almelix.mpapp.activities.CardColorBinder;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.EditTextReader;
import ir.almelix.mpapp.activities.FontUtils;
import ir.almelix.mpapp.activities.ViewUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.DebugBs5ResponseHandler;
import ir.almelix.mpapp.dataproviders.RawTextResponseHandler;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

/**
 * Fields are public and filled in two stages. The configuration objects are set in onCreate, and
 * the view holder and DAO in onCreateView. Code that reads views or onlineDao must therefore run
 * after the view has been created.
 */
public class RegisterFragment extends Fragment {
    /**
     * Set in onCreate from the same object as hostActivity. It is kept under the AccountActivity
     * type for keyboard hiding, messages and one colour lookup.
     */
    public AccountActivity accountActivity;
    /**
     * The general activity reference passed to colour, image, font and DAO helpers.
     */
    public FragmentActivity hostActivity;
    /**
     * Source of the RootConfig from which both appConfig and appText are read in onCreate.
     */
    public SessionManager configStore;
    /**
     * Holds the whole loaded configuration; only its AppConfig and AppText parts are used in this
     * class.
     */
    public RootConfig rootConfig;
    /**
     * Supplies every flag that decides which inputs exist: the name, username, password-or-otp,
     * phone-or-email and rules-checkbox settings. It also supplies colours, fonts, corner radius
     * and the minimum password length.
     */
    public AppConfig appConfig;
    /**
     * Supplies every visible label, hint and validation message, so no user-facing string except
     * the error-toast prefix is written in this class.
     */
    public AppText appText;

    /**
     * Read only once, in onCreate, to capture the direction flag.
     */
    public ThemePreferences userSession;
    public FontManager fontProvider;

    /**
     * Captured in onCreate and passed to every colour and image lookup in onCreateView. The
     * styling uses the value captured at creation.
     */
    public boolean isRightToLeft;
    /**
     * Null until onCreateView has found all required children. Every later access, including the
     * click handler, goes through this holder.
     */
    public RegisterViews views;
    /**
     * Created in onCreateView. Its completion callback is what reveals the submit button, and its
     * api, context and authToken are used to build and send the register request.
     */
    public OnlineDAO onlineDao;

    /**
     * Defaults are empty strings, so the equals checks in onCreateView work when no arguments are
     * passed. The arguments can overwrite them, possibly with null.
     */
    public String prefillType = "", prefillValue = "", prefillPassword = "";
    /**
     * A non-empty value makes onCreateView post ShowMessageRunnable one second after building the
     * view.
     */
    public String errorMessage = "";
    /**
     * Stays null until a submit passes validation. It is then set to the identifier used for the
     * attempt (email or phone, or username, phone or email) before the request is sent.
     */
    public String pendingValue;

    /**
     * Runs before onCreateView in the fragment lifecycle, so every helper and config field is
     * ready when the views are styled. requireActivity() throws IllegalStateException if the
     * fragment is not attached at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException unless requireActivity() returns an AccountActivity; hostActivity
        // below holds the same object without the cast.
        accountActivity = (AccountActivity) requireActivity();
        hostActivity = requireActivity();

        // All three helpers are built from the host activity. SessionManager is the one that
        // yields the configuration used throughout the screen.
        this.configStore = new SessionManager(hostActivity);
        this.userSession = new ThemePreferences(hostActivity);
        this.fontProvider = new FontManager(hostActivity);

        accountActivity.getLayoutInflater();
        // appConfig and appText are taken from the same RootConfig instance, so texts and flags
        // come from one loaded configuration.
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        isRightToLeft = userSession.isRightToLeft();
    }

    /**
     * Looks up each child in turn in nested checks. The local id is updated before each lookup, so
     * when a lookup returns null, control falls out of every block to the end with id naming the
     * first missing view. The view is styled, wired and returned only when every lookup succeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would attach it twice.
        View view = inflater.inflate(R.layout.fragment_account_register, container, false);

        int id;

        id = R.id.already_have_account_text;
        // Each lookup searches the inflated hierarchy for one id and yields null if it is absent.
        // Null is the only signal the nested checks act on.
        TextView alreadyHaveAccountTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (alreadyHaveAccountTextView != null) {
            id = R.id.email;
            EditText emailEditText = (EditText) ViewBindings.findChildViewById(view, id);
            if (emailEditText != null) {
                id = R.id.header_image;
                ImageView headerImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (headerImageView != null) {
                    id = R.id.header_tv;
                    TextView headerTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (headerTextView != null) {
                        id = R.id.i_agree_checkbox;
                        AppCompatCheckBox i_agree_checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, id);
                        if (i_agree_checkbox != null) {
                            id = R.id.i_agree_text;
                            TextView i_agree_text = (TextView) ViewBindings.findChildViewById(view, id);
                            if (i_agree_text != null) {
                                id = R.id.loading;
                                AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, id);
                                if (loadingIndicatorView != null) {
                                    id = R.id.login_now_text;
                                    TextView login_now_text = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (login_now_text != null) {
                                        id = R.id.name;
                                        EditText nameEditText = (EditText) ViewBindings.findChildViewById(view, id);
                                        if (nameEditText != null) {
                                            id = R.id.password;
                                            EditText password_editText = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (password_editText != null) {
                                                id = R.id.phone;
                                                EditText phoneEditText = (EditText) ViewBindings.findChildViewById(view, id);
                                                if (phoneEditText != null) {
                                                    // The root is cast rather than looked up. A root
                                                    // that is not a LinearLayout fails here with
                                                    // ClassCastException instead of reaching the
                                                    // missing-view exception.
                                                    LinearLayout root_layout = (LinearLayout) view;
                                                    id = R.id.rules_layout;
                                                    LinearLayout rules_layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (rules_layout != null) {
                                                        id = R.id.rules_text;
                                                        TextView rules_text = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (rules_text != null) {
                                                            id = R.id.submit_card;
                                                            CardView submit_card = (CardView) ViewBindings.findChildViewById(view, id);
                                                            if (submit_card != null) {
                                                                id = R.id.submit_text;
                                                                TextView submit_text = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (submit_text != null) {
                                                                    id = R.id.username;
                                                                    EditText usernameEditText = (EditText) ViewBindings.findChildViewById(view, id);
                                                                    if (usernameEditText != null) {
                                                                        // The inflated root fills two constructor positions.
                                                                        // The holder's rootLayout is later the anchor view
                                                                        // for every validation message shown by the click
                                                                        // handler.
                                                                        views = new RegisterViews(
                                                                                root_layout,
                                                                                alreadyHaveAccountTextView,
                                                                                emailEditText,
                                                                                headerImageView,
                                                                                headerTextView,
                                                                                i_agree_checkbox,
                                                                                i_agree_text,
                                                                                loadingIndicatorView,
                                                                                login_now_text,
                                                                                nameEditText,
                                                                                password_editText,
                                                                                phoneEditText,
                                                                                root_layout,
                                                                                rules_layout,
                                                                                rules_text,
                                                                                submit_card,
                                                                                submit_text,
                                                                                usernameEditText
                                                                        );
                                                                        // prefill values passed in the arguments
                                                                        if (getArguments() != null) {
                                                                            // The other three keys are read only when type is
                                                                            // present, and getString returns null for an absent
                                                                            // key. errorMessage is later compared with equals,
                                                                            // so a caller passing type must also pass message.
                                                                            // value is needed for a phone or email prefill, and
                                                                            // password in the password flow, because those
                                                                            // branches call equals on them too.
                                                                            String type = getArguments().getString("type");
                                                                            if (type != null) {
                                                                                prefillType = type;
                                                                                prefillValue = getArguments().getString("value");
                                                                                prefillPassword = getArguments().getString("password");
                                                                                errorMessage = getArguments().getString("message");
                                                                            }
                                                                        }


                                                                        // The header and the submit button both use the
                                                                        // register text. The header gets the first font
                                                                        // variant (true), unlike the inputs and links.
                                                                        views.headerTv.setText(appText.getRegister());
                                                                        EnvironmentFont.applyFont(appConfig, fontProvider, true, views.headerTv);
                                                                        views.headerTv.setTextColor(AppUtils.getEnvironmentColor(5, hostActivity, appConfig.getAppEnvironmentHeaderTextsColor(), isRightToLeft));

                                                                        // A header image value shorter than two characters,
                                                                        // including an empty string, counts as unset and
                                                                        // hides the image. Any longer value is handed to
                                                                        // loadImage with the config and direction flag.
                                                                        if (appConfig.getAccountHeaderImage().length() < 2) {
                                                                            views.headerImage.setVisibility(View.GONE);
                                                                        } else {
                                                                            views.headerImage.setVisibility(View.VISIBLE);
                                                                            AppUtils.loadImage(hostActivity, appConfig.getAccountHeaderImage(), views.headerImage, appConfig, isRightToLeft);
                                                                        }
                                                                        // One drawable instance becomes the background of
                                                                        // every styled input below, so they share state:
                                                                        // changing its colour or stroke later would change
                                                                        // all of them at once. The stroke is 2 dp converted
                                                                        // to pixels.
                                                                        GradientDrawable gd = new GradientDrawable();
                                                                        gd.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                                        gd.setColor(AppUtils.getThemedColor(appConfig, hostActivity, isRightToLeft, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                                        gd.setStroke(AppUtils.dpToPx(2), AppUtils.getThemedColor(appConfig, accountActivity, isRightToLeft, "#292b2c1c", 1));
                                                                        // The indicator style and colour both come from
                                                                        // configuration. The indicator stays out of the way
                                                                        // until submit makes it visible.
                                                                        views.loading.setIndicator(appConfig.getLoadingModel());
                                                                        ViewUtils.setLoadingColor(appConfig, views.loading);

                                                                        // Only the exact string "1" enables the name field;
                                                                        // any other value hides it. The submit check for an
                                                                        // empty name tests the same flag, so a hidden name
                                                                        // is never required.
                                                                        if (appConfig.getSignupName().equals("1")) {
                                                                            views.name.setHint(appText.getName());
                                                                            views.name.setHintTextColor(AppUtils.getEnvironmentColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isRightToLeft));
                                                                            FontUtils.applyFont(appConfig, fontProvider, false, views.name);
                                                                            views.name.setTextColor(AppUtils.getEnvironmentColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isRightToLeft));
                                                                            views.name.setBackground(gd);
                                                                        } else {
                                                                            views.name.setVisibility(View.GONE);
                                                                        }

                                                                        // In one-time-code signup no password or username is
                                                                        // collected. Both inputs are hidden, and the click
                                                                        // handler skips their checks because it branches on
                                                                        // the same value.
                                                                        if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                                                                            views.password.setVisibility(View.GONE);
                                                                            views.username.setVisibility(View.GONE);
                                                                        } else {
                                                                            // Within the password flow, the username is optional
                                                                            // by configuration; only "1" shows it.
                                                                            if (appConfig.getSignupUsername().equals("1")) {
                                                                                views.username.setHint(appText.getUsername());
                                                                                views.username.setHintTextColor(AppUtils.getEnvironmentColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isRightToLeft));
                                                                                FontUtils.applyFont(appConfig, fontProvider, false, views.username);
                                                                                views.username.setTextColor(AppUtils.getEnvironmentColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isRightToLeft));
                                                                                views.username.setBackground(gd);
                                                                                // The username prefill applies only when the
                                                                                // caller's type is "username". The password prefill
                                                                                // below does not look at the type, so any non-empty
                                                                                // password argument fills the field.
                                                                                if (prefillType.equals("username"))
                                                                                    views.username.setText(prefillValue);
                                                                            } else {
                                                                                views.username.setVisibility(View.GONE);
                                                                            }

                                                                            // In the password flow the password input is styled
                                                                            // unconditionally. Unlike username and name, it has
                                                                            // no flag that hides it.
                                                                            views.password.setHint(appText.getPassword());
                                                                            views.password.setHintTextColor(AppUtils.getEnvironmentColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isRightToLeft));
                                                                            FontUtils.applyFont(appConfig, fontProvider, false, views.password);
                                                                            views.password.setTextColor(AppUtils.getEnvironmentColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isRightToLeft));
                                                                            views.password.setBackground(gd);
                                                                            if (!prefillPassword.equals("")) {
                                                                                views.password.setText(prefillPassword);
                                                                            }
                                                                        }

                                                                        // Exactly one of phone and email is shown: the value
                                                                        // "phone" selects phone, and every other value
                                                                        // selects email. The validation and request branches
                                                                        // test the same value, so they read whichever field
                                                                        // is visible here.
                                                                        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                                                            views.phone.setVisibility(View.VISIBLE);
                                                                            views.email.setVisibility(View.GONE);
                                                                            views.phone.setHint(appText.getPhone());
                                                                            views.phone.setHintTextColor(AppUtils.getEnvironmentColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isRightToLeft));
                                                                            FontUtils.applyFont(appConfig, fontProvider, false, views.phone);
                                                                            views.phone.setTextColor(AppUtils.getEnvironmentColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isRightToLeft));
                                                                            views.phone.setBackground(gd);
                                                                            // The phone field is prefilled only for type "phone"
                                                                            // with a non-empty value, so an email prefill is
                                                                            // ignored when the phone is the shown field.
                                                                            if (prefillType.equals("phone") && !prefillValue.equals(""))
                                                                                views.phone.setText(prefillValue);
                                                                        } else {
                                                                            views.phone.setVisibility(View.GONE);
                                                                            views.email.setVisibility(View.VISIBLE);
                                                                            views.email.setHint(appText.getEmail());
                                                                            views.email.setHintTextColor(AppUtils.getEnvironmentColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isRightToLeft));
                                                                            FontUtils.applyFont(appConfig, fontProvider, false, views.email);
                                                                            views.email.setTextColor(AppUtils.getEnvironmentColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isRightToLeft));
                                                                            views.email.setBackground(gd);
                                                                            // The same rule as for the phone: type "email" and a
                                                                            // non-empty value are both needed.
                                                                            if (prefillType.equals("email") && !prefillValue.equals(""))
                                                                                views.email.setText(prefillValue);
                                                                        }

                                                                        // The submit card takes its background from
                                                                        // CardColorBinder and its corner radius from the
                                                                        // same provider as the input drawable, so the button
                                                                        // and the fields share a radius.
                                                                        CardColorBinder.applyCardBackgroundColor(appConfig, views.submitCard);
                                                                        views.submitCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                                        views.submitText.setText(appText.getRegister());

                                                                        // The submit label gets the configured button text
                                                                        // colour and the second font variant (false). The
                                                                        // two link texts below get the same font variant.
                                                                        ButtonTextColorBinder.applyButtonTextColor(appConfig, views.submitText);
                                                                        EnvironmentFont.applyFont(appConfig, fontProvider, false, views.submitText);
                                                                        EnvironmentFont.applyFont(appConfig, fontProvider, false, views.alreadyHaveAccountText);
                                                                        EnvironmentFont.applyFont(appConfig, fontProvider, false, views.loginNowText);
                                                                        EnvironmentTextColor.applyTextColor(appConfig, 3, hostActivity, isRightToLeft, views.alreadyHaveAccountText);
                                                                        views.loginNowText.setTextColor(AppUtils.getEnvironmentColor(5, hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), isRightToLeft));

                                                                        // The login prompt and link use appText strings, so
                                                                        // their wording follows the loaded configuration.
                                                                        views.alreadyHaveAccountText.setText(appText.getAlreadyHaveAccount());
                                                                        views.loginNowText.setText(appText.getLogin());
                                                                        // gd now points to a fresh drawable, so the login
                                                                        // link's fill and 1 dp stroke are set without
                                                                        // touching the drawable already shared by the
                                                                        // inputs.
                                                                        gd = new GradientDrawable();
                                                                        gd.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                                        gd.setColor(AppUtils.parseColor("#b4babd0f"));
                                                                        gd.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor("#5988a059"));
                                                                        views.loginNowText.setBackground(gd);
                                                                        // Tapping the link runs OpenLoginAction, which is
                                                                        // handed this fragment. What it does lives in that
                                                                        // class.
                                                                        views.loginNowText.setOnClickListener(new OpenLoginAction(this));

                                                                        // The rules row, with its checkbox and link, is
                                                                        // shown only when the flag is exactly "1". The same
                                                                        // flag later makes a checked box a condition of
                                                                        // submitting.
                                                                        if (appConfig.getSignupShowRulesCheckbox().equals("1")) {
                                                                            views.rulesLayout.setVisibility(View.VISIBLE);

                                                                            views.iAgreeText.setText(appText.getIAgreedTo());
                                                                            views.rulesText.setText(appText.getRulesAndCondition());
                                                                            EnvironmentFont.applyFont(appConfig, fontProvider, false, views.rulesText);
                                                                            EnvironmentFont.applyFont(appConfig, fontProvider, false, views.iAgreeText);
                                                                            EnvironmentTextColor.applyTextColor(appConfig, 3, hostActivity, isRightToLeft, views.iAgreeText);
                                                                            views.rulesText.setTextColor(AppUtils.getEnvironmentColor(5, hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), isRightToLeft));
                                                                            // ORing in UNDERLINE_TEXT_FLAG adds the underline
                                                                            // while keeping any paint flags the text view
                                                                            // already had.
                                                                            views.rulesText.setPaintFlags(views.rulesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                                            // The rules link opens through OpenRulesAction,
                                                                            // built around this fragment, and is wired only when
                                                                            // the row is shown.
                                                                            views.rulesText.setOnClickListener(new OpenRulesAction(this));

                                                                            // The tint is a single-colour ColorStateList, so
                                                                            // checked and unchecked boxes share the main element
                                                                            // colour.
                                                                            CompoundButtonCompat.setButtonTintList(views.iAgreeCheckbox, ColorStateList.valueOf(AppUtils.parseColor(appConfig.getMainAppElementsColor())));
                                                                        } else {
                                                                            views.rulesLayout.setVisibility(View.GONE);
                                                                        }

                                                                        // Centering is applied to all five inputs, hidden
                                                                        // ones included, so each field keeps the same
                                                                        // alignment whichever configuration shows it.
                                                                        views.name.setGravity(Gravity.CENTER);
                                                                        views.username.setGravity(Gravity.CENTER);
                                                                        views.email.setGravity(Gravity.CENTER);
                                                                        views.phone.setGravity(Gravity.CENTER);
                                                                        views.password.setGravity(Gravity.CENTER);

                                                                        // A non-empty argument message is shown by
                                                                        // ShowMessageRunnable 1000 ms after the view is
                                                                        // built. The no-argument Handler binds to the looper
                                                                        // of the thread running onCreateView, so the
                                                                        // runnable runs on that thread.
                                                                        if (!errorMessage.equals("")) {
                                                                            new Handler().postDelayed(new ShowMessageRunnable(this), 1000);
                                                                        }
                                                                        // the submit button appears once the DAO is ready
                                                                        views.submitCard.setVisibility(View.GONE);
                                                                        // The DAO is built with a CompletionListener. The
                                                                        // submit button is revealed and wired only inside
                                                                        // onComplete, so no registration can be sent before
                                                                        // that callback. If onError is reported instead, the
                                                                        // button stays hidden.
                                                                        onlineDao = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionListener() {
                                                                            @Override
                                                                            public void onComplete() {
                                                                                // Undoes the hiding done just before the DAO was
                                                                                // created.
                                                                                views.submitCard.setVisibility(View.VISIBLE);
                                                                                // The listener is attached only after the card
                                                                                // becomes visible. All submit logic lives in
                                                                                // onDebouncedClick, and each failed check shows one
                                                                                // message and returns, so a tap reports only the
                                                                                // first problem.
                                                                                views.submitCard.setOnClickListener(new DebouncedClickListener() {
                                                                                    @Override
                                                                                    public void onDebouncedClick() {
                                                                                        // The keyboard is dismissed before any check, so it
                                                                                        // closes whether or not validation passes.
                                                                                        AppUtils.hideKeyboard(accountActivity);
                                                                                        // Only the name is required in both flows, and only
                                                                                        // when its flag is "1". hasText decides emptiness.
                                                                                        if (appConfig.getSignupName().equals("1") && !AppUtils.hasText(views.name)) {
                                                                                            AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getNameCantBeEmpty());
                                                                                            return;
                                                                                        }

                                                                                        // In one-time-code signup, only the phone or the
                                                                                        // email is validated: first that it is present, then
                                                                                        // its format.
                                                                                        if (appConfig.getSignupPasswordOrOtp().equals("otp")) {

                                                                                            if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                                                                                if (!AppUtils.hasText(views.phone)) {
                                                                                                    AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getPhoneCantBeEmpty());
                                                                                                    return;
                                                                                                } else {
                                                                                                    // The empty case is caught first, so an empty field
                                                                                                    // gets the cannot-be-empty text rather than the
                                                                                                    // format text. Format is judged by
                                                                                                    // AppUtils.isValidPhone.
                                                                                                    if (!AppUtils.isValidPhone(views.phone)) {
                                                                                                        //show error like phoneIsWrong
                                                                                                        AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getPhoneIsWrong());
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            } else {
                                                                                                //phone or email === email
                                                                                                if (!AppUtils.hasText(views.email)) {
                                                                                                    AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getEmailCantBeEmpty());
                                                                                                    return;
                                                                                                } else {
                                                                                                    // The email is trimmed before matching
                                                                                                    // Patterns.EMAIL_ADDRESS, so leading or trailing
                                                                                                    // spaces alone do not fail the format check.
                                                                                                    String email = EditTextReader.getTrimmedText(views.email);
                                                                                                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                                                                                        //show error like emailIsWrong
                                                                                                        AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getEmailIsWrong());
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        } else {
                                                                                            // The password flow checks the username (when
                                                                                            // enabled), then the password, then the phone or
                                                                                            // email, in that order.
                                                                                            if (appConfig.getSignupUsername().equals("1")) {
                                                                                                if (!AppUtils.hasText(views.username)) {
                                                                                                    AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getUsernameCantBeEmpty());
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                            // An empty password gets its own message before the
                                                                                            // length rule is applied.
                                                                                            if (!AppUtils.hasText(views.password)) {
                                                                                                AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getPasswordCantBeEmpty());
                                                                                                return;
                                                                                            } else {
                                                                                                // The minimum comes from configuration, and a parsed
                                                                                                // value of 0 falls back to 4. With "6" configured, a
                                                                                                // five-character password fails, and the message
                                                                                                // template is formatted with 6. Length counts the
                                                                                                // untrimmed text, so spaces count toward it.
                                                                                                int min = AppUtils.parseInt(appConfig.getPasswordMinLength());
                                                                                                if (min == 0) min = 4;
                                                                                                if (views.password.getText().toString().length() < min) {
                                                                                                    // The configured template receives min as its only
                                                                                                    // format argument.
                                                                                                    String message = String.format(appText.getPasswordMustBeAtLeastNChars(), min);
                                                                                                    AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, message);
                                                                                                    return;
                                                                                                }
                                                                                            }

                                                                                            // The phone gets the same presence and format checks
                                                                                            // as in the one-time-code branch.
                                                                                            if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                                                                                if (!AppUtils.hasText(views.phone)) {
                                                                                                    AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getPhoneCantBeEmpty());
                                                                                                    return;
                                                                                                } else {
                                                                                                    if (!AppUtils.isValidPhone(views.phone)) {
                                                                                                        //show error like phoneIsWrong
                                                                                                        AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getPhoneIsWrong());
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            } else {
                                                                                                //phone or email === email
                                                                                                if (!AppUtils.hasText(views.email)) {
                                                                                                    // Here the email only has to be non-empty. The
                                                                                                    // Patterns match is applied in the one-time-code
                                                                                                    // branch alone.
                                                                                                    AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getEmailCantBeEmpty());
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                        //agree
                                                                                        if (appConfig.getSignupShowRulesCheckbox().equals("1")) {
                                                                                            // Agreement is required only when the rules row was
                                                                                            // shown, since both test the same flag.
                                                                                            if (!views.iAgreeCheckbox.isChecked()) {
                                                                                                AppUtils.showMessage(appConfig, accountActivity, views.rootLayout, appText.getYouCantSignupWithoutAgreeWithRules());
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                        // Past every check, the loading indicator replaces
                                                                                        // the submit button. Nothing in this handler shows
                                                                                        // the button again, so it cannot be tapped while the
                                                                                        // request is in progress.
                                                                                        views.loading.setVisibility(View.VISIBLE);
                                                                                        views.submitCard.setVisibility(View.GONE);

                                                                                        // The request branch repeats the flag test used by
                                                                                        // validation, so the sent values come from the
                                                                                        // fields that were checked.
                                                                                        if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                                                                                            // The email is trimmed; the phone is trimmed and
                                                                                            // then passed through normalizeDigits. Both are
                                                                                            // sent, whichever of the pair was shown.
                                                                                            String email = EditTextReader.getTrimmedText(views.email);
                                                                                            String phone = AppUtils.normalizeDigits(views.phone.getText().toString().trim());
                                                                                            // the email is remembered, or the phone when no email was given
                                                                                            pendingValue = email;
                                                                                            if (pendingValue.length() < 1) {
                                                                                                pendingValue = phone;
                                                                                            }
                                                                                            // register without a password; a one-time code follows
                                                                                            OnlineDAO dao = onlineDao;
                                                                                            String name = views.name.getText().toString();
                                                                                            // The listener must be set on the DAO before the
                                                                                            // call is enqueued, because the response handler
                                                                                            // below receives only the DAO and reports through
                                                                                            // it.
                                                                                            dao.logoutListener = new AccountResultHandler(RegisterFragment.this);
                                                                                            // The map carries the package name, the entered
                                                                                            // email, name and phone, and two device identifiers.
                                                                                            // No password key is added in this branch, and the
                                                                                            // name is sent untrimmed.
                                                                                            HashMap map = MapBuilder.of("packagename", "eferdowsi.app", "email", email);
                                                                                            map.put("name", name);
                                                                                            map.put("phone", phone);
                                                                                            map.put("device_name", AppUtils.getDeviceName());
                                                                                            map.put("device_id", AppUtils.getDeviceId(dao.context));
                                                                                            // The request wraps the DAO's authToken, the "User"
                                                                                            // target and the "register" action around the map.
                                                                                            // The password branch uses the same pair.
                                                                                            MajorRequestJson json = new MajorRequestJson(dao.authToken, "User", "register", map);
                                                                                            // The call is built by the DAO's api and handed to
                                                                                            // DebugBs5ResponseHandler, which gets the DAO that
                                                                                            // carries the listener just assigned.
                                                                                            dao.api.request(json).enqueue(new DebugBs5ResponseHandler(dao));
                                                                                        } else {
                                                                                            // pendingValue takes the first filled field among
                                                                                            // username, phone and email, in that order. If none
                                                                                            // has text, it keeps its earlier value: null on a
                                                                                            // first submit, or the value from a previous one.
                                                                                            if (AppUtils.hasText(views.username)) {
                                                                                                pendingValue = EditTextReader.getTrimmedText(views.username);
                                                                                            } else if (AppUtils.hasText(views.phone)) {
                                                                                                pendingValue = AppUtils.normalizeDigits(views.phone.getText().toString().trim());
                                                                                            } else if (AppUtils.hasText(views.email)) {
                                                                                                pendingValue = EditTextReader.getTrimmedText(views.email);
                                                                                            }
                                                                                            OnlineDAO dao = onlineDao;
                                                                                            String name = views.name.getText().toString();
                                                                                            // Here the username and email go into the map
                                                                                            // untrimmed, and the phone is normalized without
                                                                                            // trimming. pendingValue and the one-time-code
                                                                                            // branch trim these values.
                                                                                            String username = views.username.getText().toString();
                                                                                            String email = views.email.getText().toString();
                                                                                            String phone = AppUtils.normalizeDigits(views.phone.getText().toString());
                                                                                            String password = views.password.getText().toString();
                                                                                            // The password flow reports through
                                                                                            // registerListener, while the one-time-code flow
                                                                                            // above uses logoutListener.
                                                                                            dao.registerListener = new LoginResultCallback(RegisterFragment.this);
                                                                                            // This map has the same keys as the one-time-code
                                                                                            // request plus username and password. Fields hidden
                                                                                            // by configuration contribute their current,
                                                                                            // possibly empty, text.
                                                                                            HashMap map = MapBuilder.of("packagename", "eferdowsi.app", "username", username);
                                                                                            map.put("email", email);
                                                                                            map.put("name", name);
                                                                                            map.put("phone", phone);
                                                                                            map.put("password", password);
                                                                                            map.put("device_name", AppUtils.getDeviceName());
                                                                                            map.put("device_id", AppUtils.getDeviceId(dao.context));
                                                                                            // The request is built the same way as in the other
                                                                                            // branch, so the two flows differ only in map
                                                                                            // contents, listener field and response handler.
                                                                                            MajorRequestJson json = new MajorRequestJson(dao.authToken, "User", "register", map);
                                                                                            // The password request is handled by
                                                                                            // RawTextResponseHandler; the one-time-code flow uses
                                                                                            // DebugBs5ResponseHandler.
                                                                                            dao.api.request(json).enqueue(new RawTextResponseHandler(dao));
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }

                                                                            @Override
                                                                            public void onError(String error) {
                                                                                // The error text is shown as a toast prefixed with
                                                                                // "Error: ". The submit card stays hidden unless
                                                                                // onComplete later runs.
                                                                                AppUtils.showToast(hostActivity, "Error: " + error);
                                                                            }
                                                                        });


                                                                        // Reached only when every lookup succeeded; the
                                                                        // fully wired view is returned to the fragment
                                                                        // manager.
                                                                        return view;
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
                        }
                    }
                }
            }
        }
        // id still holds the resource of the first lookup that returned null, so its resource name
        // tells which view the layout lacks.
        String name = view.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying that resource name. No
        // partly built view is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
