/*
 * Turns parsed post items into Android views for a post page. Most builders inflate a layout,
 * style it from the app config, the dark-theme flag and the fonts, and send taps to IntentLauncher
 * or a dedicated click class. They then add the configured item spacing as bottom padding.
 * Builders for text-bearing items wrap the view in a PostRowModel with its plain text and text
 * views. Forms and polls load through OnlineDAO: the loader view shows a spinner, then the static
 * bindForm or bindPoll fills the card, or an error with a retry button appears. Poll results wait
 * for NativeStringParser to decrypt the session token, and then updatePollResults marks votes and
 * animates the bars.
 */
package ir.almelix.mpapp.libraries;

import app.layout.DualImageBinding;
import app.layout.ResizableWebHolder;
import app.layout.SpaceItemBinding;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.codesgood.views.JustifiedTextView;
import com.github.piasy.biv.view.BigImageView;
import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.fonts.IntentClickListener;
import app.fonts.MultipleChoiceClickListener;
import app.fonts.OpenDualGifIntent1Action;
import app.fonts.GifIntentTask;
import app.fonts.OpenDualImageIntent1Action;
import app.fonts.OpenDualImageIntent2Action;
import app.fonts.OpenGifAction;
import app.fonts.OpenImageActionTask;
import app.fonts.PercentBarAnimator;
import app.fonts.PersianDatePickerClickListener;
import app.fonts.PollRefreshTask;
import app.fonts.PollVoteTask;
import app.fonts.ShowDatePickerDialogClickListener;
import app.widget.DebouncedClickListener;
import adapters.SlideSliderAdapter;
import session.SessionManager;
import storage.ThemePreferences;
import typeface.TypefaceResolver;
import zoom.ZoomContext;
import zoom.ZoomState;
import zoom.ZoomTouchListener;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.content.ContextCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.thirdparty.CustomTypefaceSpan;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.GifDualVal;
import ir.almelix.mpapp.models.postitems.GifVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.subitems.Box;
import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;
import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.almelix.mpapp.models.postitems.subitems.Span;
import ir.almelix.mpapp.models.postrow.PostRowModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the context that every builder reads: the activity, theme flag, fonts, configs, session
 * and data sources. The static bindForm and bindPoll reach the same fields through their renderer
 * argument, and the click classes created here receive this instance.
 */
public final class PostItemRenderer {

    /**
     * Serves as the Context for colours, image loading and zoom. It is also checked with
     * isDestroyed before an async form or poll reply touches any view.
     */
    public final AppCompatActivity activity;

    /**
     * Passed to every colour resolver and image loader, so backgrounds, text colours and
     * placeholders follow the dark or light theme.
     */
    public final boolean darkTheme;

    /**
     * Base text size in dip, resolved once in the constructor from the configured default. Buttons
     * add 1 to it and titles add 5, while body text, table cells and image captions use it
     * unchanged.
     */
    public final int defaultFontSize;

    /**
     * getUserTypeface supplies the post-content fonts, and getTypeface supplies the
     * app-environment fonts used in the form and poll chrome. The boolean argument asks for the
     * bold face.
     */
    public final FontManager fontProvider;

    /**
     * Decrypts the session auth token asynchronously. Poll rendering needs the decrypted value
     * before it can tell which options the user voted for.
     */
    public final NativeStringParser stringParser;

    public boolean pollInitialized = false;

    /**
     * Decides whether a form can be submitted and whether a poll vote lookup runs. It is also
     * handed to every IntentLauncher this class creates.
     */
    public final SessionManager session;

    public final LayoutInflater inflater;

    public final AppText appText;

    public final AppConfig appConfig;

    public final RootConfig rootConfig;

    /**
     * Handed to IntentLauncher, the slider adapter and the form spinner. It is typed as ViewGroup,
     * but the constructor only accepts a CoordinatorLayout.
     */
    public final ViewGroup rootContainer;

    /**
     * Fetches forms and polls by id; its listeners call back into views created by the loader
     * methods.
     */
    public final OnlineDAO onlineDao;

    /**
     * Resolves the default font size and the line spacing. It is built from the activity in the
     * constructor.
     */
    public final ThemePreferences sizeCalculator;

    /**
     * Within this class only bindPoll assigns it, each time to the poll just bound, so a later
     * bind overwrites an earlier one.
     */
    public FullPollVal currentPoll;

    /**
     * Stores the collaborators and derives sizeCalculator, defaultFontSize and appText. appConfig
     * and rootConfig must be non-null because both are read right here.
     */
    public PostItemRenderer(CoordinatorLayout rootContainer,
                            FontManager fontProvider,
                            PostActivity activity,
                            LayoutInflater inflater,
                            AppConfig appConfig,
                            boolean darkTheme,
                            SessionManager session,
                            RootConfig rootConfig,
                            OnlineDAO onlineDao,
                            NativeStringParser stringParser) {
        this.fontProvider = fontProvider;
        this.activity = activity;
        this.rootContainer = rootContainer;
        this.inflater = inflater;
        this.appConfig = appConfig;
        this.session = session;
        this.rootConfig = rootConfig;
        this.darkTheme = darkTheme;
        sizeCalculator = new ThemePreferences(this.activity);
        defaultFontSize = sizeCalculator.resolveFontSize(appConfig.getFontDefaultSize());
        appText = rootConfig.getAppText();
        this.onlineDao = onlineDao;
        this.stringParser = stringParser;
    }

    /**
     * Builds two side-by-side buttons from one value. Each half gets its own icon, colours, label
     * and intent, while the corner radius is shared. An icon code shorter than two characters,
     * such as an empty string, hides that icon. Each click goes through a debounced listener that
     * creates a fresh IntentLauncher. The row model carries both labels joined by a space, such as
     * "Call Email", and both text views in a list instead of a single text view.
     */
    public final PostRowModel buildDualButtonRow(final ButtonDualVal dualVal) {
        View convertView = inflater.inflate(R.layout.post_item_button_dual, null);
        CardView card1 = convertView.findViewById(R.id.card1);
        TextView text1 = convertView.findViewById(R.id.text1);
        IconicsImageView icon1 = convertView.findViewById(R.id.icon1);
        CardView card2 = convertView.findViewById(R.id.card2);
        TextView text2 = convertView.findViewById(R.id.text2);
        IconicsImageView icon2 = convertView.findViewById(R.id.icon2);
        LinearLayout rootLayout = convertView.findViewById(R.id.root);
        //card1
        if (dualVal.getIcon1Code().length() < 2) {
            icon1.setVisibility(View.GONE);
        } else {
            icon1.setVisibility(View.VISIBLE);
            icon1.setIcon(AppUtils.iconFromCode(dualVal.getIcon1Code()));
            icon1.setColorFilter(AppUtils.resolveTextColor(5, activity,dualVal.getColor1(),
                    darkTheme), PorterDuff.Mode.SRC_IN);
        }
        // BufferType.SPANNABLE makes the TextView keep its text as a Spannable, so spans can be
        // attached to it after it is set.
        text1.setText(dualVal.getButton1Data(), TextView.BufferType.SPANNABLE);
        text1.setTextColor(AppUtils.resolveTextColor(5, activity,dualVal.getColor1(),
                darkTheme));
        text1.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), true));
        text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize + 1);
        // The same radius value, converted from dp to px, is applied to both cards.
        card1.setRadius(AppUtils.dpToPx(dualVal.getRadius()));
        card1.setCardBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, activity, darkTheme,
                dualVal.getBackground1Color(), 2));
        card1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                new IntentLauncher(rootContainer, activity, session, rootConfig).launch(dualVal.getIntent1Type(), dualVal.getIntent1Data());
            }
        });
        //card2
        if (dualVal.getIcon2Code().length() < 2) {
            icon2.setVisibility(View.GONE);
        } else {
            icon2.setVisibility(View.VISIBLE);
            icon2.setIcon(AppUtils.iconFromCode(dualVal.getIcon2Code()));
            icon2.setColorFilter(AppUtils.resolveTextColor(5, activity,dualVal.getColor2(),
                    darkTheme), PorterDuff.Mode.SRC_IN);
        }
        text2.setText(dualVal.getButton2Data(), TextView.BufferType.SPANNABLE);
        text2.setTextColor(AppUtils.resolveTextColor(5, activity,dualVal.getColor2(),
                darkTheme));
        text2.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), true));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize + 1);
        card2.setRadius(AppUtils.dpToPx(dualVal.getRadius()));
        card2.setCardBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, activity, darkTheme,
                dualVal.getBackground2Color(), 2));
        card2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                new IntentLauncher(rootContainer, activity, session, rootConfig).launch(dualVal.getIntent2Type(), dualVal.getIntent2Data());
            }
        });
        //root layout
        rootLayout.setPadding(0, 0, 0,
                AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing())));
        // Both text views go into the model's list with the first button first, matching the order
        // of the joined label text.
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(text1);
        textViews.add(text2);

        return new PostRowModel(convertView, dualVal.getButton1Data() + " " + dualVal.getButton2Data(),
                null, textViews, null);
    }

    /**
     * Single-button version of buildDualButtonRow. It uses the same icon rule, styling and
     * debounced IntentLauncher click. The row model gets the label and the text view directly
     * rather than a list.
     */
    public final PostRowModel buildButtonRow(final ButtonVal buttonVal) {
        View convertView = inflater.inflate(R.layout.post_item_button, null);
        CardView card = convertView.findViewById(R.id.card);
        TextView text = convertView.findViewById(R.id.text);
        IconicsImageView icon = convertView.findViewById(R.id.icon);
        LinearLayout rootLayout = convertView.findViewById(R.id.root);
        if (buttonVal.getIconCode().length() < 2) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setIcon(AppUtils.iconFromCode(buttonVal.getIconCode()));
            icon.setColorFilter(AppUtils.resolveTextColor(5, activity,buttonVal.getColor(),darkTheme),
                    PorterDuff.Mode.SRC_IN);
        }
        text.setText(buttonVal.getButtonData(), TextView.BufferType.SPANNABLE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize + 1);
        text.setTextColor(AppUtils.resolveTextColor(5, activity, buttonVal.getColor(),
                darkTheme));
        text.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), true));
        card.setRadius(AppUtils.dpToPx(buttonVal.getRadius()));
        card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, activity, darkTheme,
                buttonVal.getBackgroundColor(), 2));
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                new IntentLauncher(rootContainer, activity, session, rootConfig)
                        .launch(buttonVal.getIntentType(), buttonVal.getIntentData());
            }
        });
        // Bottom padding comes from the configured vertical spacing, parsed as dp and converted to
        // px, and separates this row from the next. Most builders here end with this same step.
        rootLayout.setPadding(0, 0, 0,
                AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing())));
        return new PostRowModel(convertView, buttonVal.getButtonData(), text, null, null);
    }

    /**
     * Shows a message row with the configured nothing-found icon and colours. Unlike the button
     * rows, this icon is made visible whatever its code is.
     */
    public final PostRowModel buildEmptyRow(final String val) {
        View convertView = inflater.inflate(R.layout.post_item_post_empty_error, null);
        IconicsImageView icon = convertView.findViewById(R.id.icon);
        TextView text = convertView.findViewById(R.id.text);
        text.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), true));
        text.setText(val);
        text.setTextColor(AppUtils.resolveTextColor(5, activity,
                appConfig.getNothingFoundTextColor(), darkTheme));
        icon.setVisibility(View.VISIBLE);
        icon.setIcon(AppUtils.iconFromCode(appConfig.getNothingFoundIconCode()));
        icon.setColorFilter(AppUtils.resolveTextColor(1, activity,
                appConfig.getNothingFoundIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        return new PostRowModel(convertView, val, text, null, null);
    }

    /**
     * Returns the form view at once in its loading state and starts fetching the form by id; the
     * card stays hidden until a reply arrives. On success the loading block is hidden and bindForm
     * fills the card. On error the spinner gives way to the alert icon, the error's own message
     * and a retry button.
     */
    public final View buildFormLoader(final FormLoaderVal loader) {
        View convertView = inflater.inflate(R.layout.post_item_form, null);
        LinearLayout loadingLayout = convertView.findViewById(R.id.loading_view);
        LinearLayout rootLayout = convertView.findViewById(R.id.root);
        IconicsImageView alertIcon = convertView.findViewById(R.id.loading_alert_icon);
        AVLoadingIndicatorView loadingForm = convertView.findViewById(R.id.loading_form);
        TextView loadingText = convertView.findViewById(R.id.loading_text);
        TextView errorText = convertView.findViewById(R.id.loading_error_text);
        TextView retry = convertView.findViewById(R.id.retry);
        LinearLayout messageRoot = convertView.findViewById(R.id.message_root);
        IconicsImageView messageIcon = convertView.findViewById(R.id.message_icon);
        TextView messageText = convertView.findViewById(R.id.message_text);
        TextView messageBtn = convertView.findViewById(R.id.message_btn);
        IconicsImageView icon = convertView.findViewById(R.id.icon);
        TextView title = convertView.findViewById(R.id.title);
        TextView description = convertView.findViewById(R.id.description);
        LinearLayout formFieldsRoot = convertView.findViewById(R.id.form_fields_root);
        CardView card = convertView.findViewById(R.id.card);
        CardView submitCard = convertView.findViewById(R.id.submit_card);
        TextView submitText = convertView.findViewById(R.id.submit_text);
        AVLoadingIndicatorView submitLoading = convertView.findViewById(R.id.submit_loading);
        card.setRadius(AppUtils.dpToPx(AppUtils.toIntOrDefault(10,
                appConfig.getAppEnvironmentCardRadius())));
        card.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingForm.setIndicator(appConfig.getLoadingModel());
        loadingForm.setIndicatorColor(AppUtils.parseColor(appConfig.getLoadingColor()));
        submitLoading.setIndicator(appConfig.getLoadingModel());
        alertIcon.setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        alertIcon.setVisibility(View.GONE);
        loadingText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        loadingText.setTextColor(AppUtils.resolveTextColor(5, activity,
                appConfig.getAppEnvironmentTextColor(), darkTheme));
        loadingText.setText(appText.getLoading());
        errorText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        errorText.setTextColor(AppUtils.resolveTextColor(5, activity,
                appConfig.getAppEnvironmentTextColor(), darkTheme));
        errorText.setText(appText.getError());
        errorText.setVisibility(View.GONE);
        submitText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        submitText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        // A rounded drawable in the main element colour becomes the retry button background. Its
        // corner radius comes from AppStyleProvider, as with the other rounded backgrounds built
        // in this class.
        GradientDrawable btn = new GradientDrawable();
        btn.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        btn.setColor(AppUtils.parseColor(appConfig.getMainAppElementsColor()));
        retry.setBackground(btn);
        retry.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        retry.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        retry.setText(appText.getRetry());
        retry.setVisibility(View.GONE);
        loadingForm.setVisibility(View.VISIBLE);
        alertIcon.setVisibility(View.GONE);
        loadingText.setText(appText.getLoading());
        errorText.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        // The form's reply, for the first load and for every retry.
        final OnlineDAO.FormListener formLoadListener = new OnlineDAO.FormListener() {
            @Override
            public void onSuccess(FullFormVal val) {
                // A reply can arrive after the page is closed. If the activity is destroyed, the
                // views are left untouched.
                if (!activity.isDestroyed()) {
                    loadingLayout.setVisibility(View.GONE);
                    // bindForm is static and reads the shared settings through
                    // PostItemRenderer.this; the form views found above are passed in one by one.
                    bindForm(PostItemRenderer.this, formFieldsRoot, val, card, submitCard,
                            submitText, icon, submitLoading, title, description,
                            messageRoot, messageIcon, messageText, messageBtn);
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (!activity.isDestroyed()) {
                    loadingForm.setVisibility(View.GONE);
                    alertIcon.setVisibility(View.VISIBLE);
                    loadingText.setText(appText.getError());
                    errorText.setVisibility(View.VISIBLE);
                    // The generic error title stays in the loading text, and the reply's specific
                    // message appears beneath it.
                    errorText.setText(error.getErrorMessage());
                    retry.setVisibility(View.VISIBLE);
                }
            }
        };
        // Retry shows the spinner again and fetches the form once more with the same listener.
        retry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // Resets exactly the views that the error branch changed, so the same listener can
                // show a second failure the same way.
                loadingForm.setVisibility(View.VISIBLE);
                alertIcon.setVisibility(View.GONE);
                loadingText.setText(appText.getLoading());
                errorText.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                onlineDao.getForm(loader.getId(), formLoadListener);
            }
        });

        // The first fetch starts before this view is returned to the caller. The listener only
        // touches views captured in this method, so it needs no reference to a parent.
        onlineDao.getForm(loader.getId(), formLoadListener);
        rootLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing())));
        return convertView;
    }

    /**
     * Poll counterpart of buildFormLoader. It shows the loading state first, fetches the poll by
     * id, and calls bindPoll on success or shows the error and retry on failure. One listener
     * serves both the first fetch and every retry.
     */
    public final View buildPollLoader(final PollLoaderVal loader) {
        View convertView = inflater.inflate(R.layout.post_item_poll, null);
        LinearLayout loadingLayout = convertView.findViewById(R.id.loading_view);
        LinearLayout rootLayout = convertView.findViewById(R.id.root);
        IconicsImageView alertIcon = convertView.findViewById(R.id.loading_alert_icon);
        AVLoadingIndicatorView loadingPoll = convertView.findViewById(R.id.loading_poll);
        TextView loadingText = convertView.findViewById(R.id.loading_text);
        TextView errorText = convertView.findViewById(R.id.loading_error_text);
        TextView retry = convertView.findViewById(R.id.retry);
        IconicsImageView icon = convertView.findViewById(R.id.icon);
        TextView title = convertView.findViewById(R.id.title);
        AVLoadingIndicatorView refreshLoading = convertView.findViewById(R.id.refresh_loading);
        IconicsImageView refreshIcon = convertView.findViewById(R.id.refresh_icon);
        TextView question = convertView.findViewById(R.id.question);
        LinearLayout optionsRoot = convertView.findViewById(R.id.vote_options_root);
        TextView status = convertView.findViewById(R.id.vote_status);
        TextView seeResult = convertView.findViewById(R.id.see_result);
        CardView card = convertView.findViewById(R.id.card);
        card.setRadius(AppUtils.dpToPx(AppUtils.toIntOrDefault(10,
                appConfig.getAppEnvironmentCardRadius())));
        card.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingPoll.setIndicator(appConfig.getLoadingModel());
        loadingPoll.setIndicatorColor(AppUtils.parseColor(appConfig.getLoadingColor()));
        alertIcon.setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        alertIcon.setVisibility(View.GONE);
        loadingText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        loadingText.setTextColor(AppUtils.resolveTextColor(5, activity,
                appConfig.getAppEnvironmentTextColor(), darkTheme));
        loadingText.setText(appText.getLoading());
        errorText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        errorText.setTextColor(AppUtils.resolveTextColor(5, activity,
                appConfig.getAppEnvironmentTextColor(), darkTheme));
        errorText.setText(appText.getError());
        errorText.setVisibility(View.GONE);
        GradientDrawable btn = new GradientDrawable();
        btn.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        btn.setColor(AppUtils.parseColor(appConfig.getMainAppElementsColor()));
        retry.setBackground(btn);
        retry.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        retry.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        retry.setText(appText.getRetry());
        retry.setVisibility(View.GONE);
        final OnlineDAO.PollListener pollLoadListener = new OnlineDAO.PollListener() {
            @Override
            public void onSuccess(FullPollVal val) {
                if (!activity.isDestroyed()) {
                    loadingLayout.setVisibility(View.GONE);
                    // bindPoll fills the card and builds one option row per poll item. It may also
                    // start the voter lookup and show results right away.
                    bindPoll(PostItemRenderer.this, val, card, icon, title, refreshIcon, refreshLoading,
                            question, optionsRoot, status, seeResult);
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (!activity.isDestroyed()) {
                    loadingPoll.setVisibility(View.GONE);
                    alertIcon.setVisibility(View.VISIBLE);
                    loadingText.setText(appText.getError());
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(error.getErrorMessage());
                    retry.setVisibility(View.VISIBLE);
                }
            }
        };
        retry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                loadingPoll.setVisibility(View.VISIBLE);
                alertIcon.setVisibility(View.GONE);
                loadingText.setText(appText.getLoading());
                errorText.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                onlineDao.getPoll(loader.getId(), pollLoadListener);
            }
        });
        onlineDao.getPoll(loader.getId(), pollLoadListener);
        rootLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing())));
        return convertView;
    }

    /**
     * Lays out two GIF cards in one row whose widths are split by weight. card1 takes the start
     * share and card2 the remainder, and both get the same scaled height. The gap between them is
     * a margin on card1 only.
     */
    public final LinearLayout buildGifDual(final GifDualVal val) {
        DualImageBinding dualImageBinding = DualImageBinding.inflate(inflater);

        int start1 = 0;
        int end1 = 0;
        // Only the exact string "rtl" puts the gap on card1's left side. Any other direction
        // value, including different letter case, puts it on the right side.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            start1 = AppUtils.dpToPx(val.getSpaceBetween());
        } else {
            end1 = AppUtils.dpToPx(val.getSpaceBetween());
        }

        // The share is a percentage: 60 gives card1 weight 0.6 and card2 weight 0.4. intValue
        // drops any fraction first, so 62.9 counts as 62.
        float weight1 = val.getStartImageShare().intValue() / 100f;

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) dualImageBinding.card1.getLayoutParams();
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) dualImageBinding.card2.getLayoutParams();

        p1.weight = weight1;
        // scaledHeight adjusts the configured height for this activity, then dpToPx converts it to
        // pixels. Both cards receive the same result.
        p1.height = AppUtils.dpToPx(AppUtils.scaledHeight(activity, val.getHeight()));
        p1.leftMargin = start1;
        p1.rightMargin = end1;

        p2.weight = 1 - weight1;
        p2.height = AppUtils.dpToPx(AppUtils.scaledHeight(activity, val.getHeight()));

        dualImageBinding.card1.setLayoutParams(p1);
        dualImageBinding.card2.setLayoutParams(p2);

        AppUtils.loadGif(activity, val.getGif1Url(), dualImageBinding.image1, appConfig, darkTheme);
        AppUtils.loadGif(activity, val.getGif2Url(), dualImageBinding.image2, appConfig, darkTheme);

        dualImageBinding.card1.setRadius(AppUtils.dpToPx(val.getRadius()));
        dualImageBinding.card2.setRadius(AppUtils.dpToPx(val.getRadius()));

        // Each card opens its own target through a dedicated click class that holds this renderer
        // and the whole value.
        dualImageBinding.card1.setOnClickListener(new OpenDualGifIntent1Action(this, val));
        dualImageBinding.card2.setOnClickListener(new GifIntentTask(this, val));

        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        dualImageBinding.root.setPadding(0, 0, 0, space);

        return dualImageBinding.rootView;
    }

    /**
     * Same two-card layout as buildGifDual but for still images. It also clears a card's
     * foreground when that card's intent type is empty or "0".
     */
    public final LinearLayout buildImageDual(final ImageDualVal val) {
        DualImageBinding dualImageBinding = DualImageBinding.inflate(inflater);

        int start1 = 0;
        int end1 = 0;
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            start1 = AppUtils.dpToPx(val.getSpaceBetween());
        } else {
            end1 = AppUtils.dpToPx(val.getSpaceBetween());
        }

        float weight1 = val.getStartImageShare().intValue() / 100f;

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) dualImageBinding.card1.getLayoutParams();
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) dualImageBinding.card2.getLayoutParams();

        p1.weight = weight1;
        p1.height = AppUtils.dpToPx(AppUtils.scaledHeight(activity, val.getHeight()));
        p1.leftMargin = start1;
        p1.rightMargin = end1;

        p2.weight = 1 - weight1;
        p2.height = AppUtils.dpToPx(AppUtils.scaledHeight(activity, val.getHeight()));

        dualImageBinding.card1.setLayoutParams(p1);
        dualImageBinding.card2.setLayoutParams(p2);

        AppUtils.loadImage(activity, val.getImage1Url(), dualImageBinding.image1, appConfig, darkTheme);
        AppUtils.loadImage(activity, val.getImage2Url(), dualImageBinding.image2, appConfig, darkTheme);

        dualImageBinding.card1.setRadius(AppUtils.dpToPx(val.getRadius()));
        dualImageBinding.card2.setRadius(AppUtils.dpToPx(val.getRadius()));
        // An empty or "0" intent type removes the card's foreground drawable. The click listeners
        // below are still attached to both cards.
        if (val.getIntent1Type().equals("") || val.getIntent1Type().equals("0"))
            dualImageBinding.card1.setForeground(null);
        if (val.getIntent2Type().equals("") || val.getIntent2Type().equals("0"))
            dualImageBinding.card2.setForeground(null);
        dualImageBinding.card1.setOnClickListener(new OpenDualImageIntent1Action(this, val));
        dualImageBinding.card2.setOnClickListener(new OpenDualImageIntent2Action(this, val));


        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        dualImageBinding.root.setPadding(0, 0, 0, space);

        return dualImageBinding.rootView;
    }

    /**
     * Single GIF card at a scaled height. The card, image and text views are looked up one by one,
     * and a missing one throws at once with its resource name.
     */
    public final LinearLayout buildGif(final GifVal val) {
        View rootView = inflater.inflate(R.layout.post_item_img, null, false);

        CardView card = (CardView) ViewBindings.findChildViewById(rootView, R.id.card);

        if (card == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.card);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img);

        if (img == null) {
            String resourceName2 = rootView.getResources().getResourceName(R.id.img);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        // The text view is only checked for presence; this builder sets no caption on it.
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);

        if (text == null) {
            String resourceName3 = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;

        AppUtils.loadGif(activity, val.getGifUrl(), img, appConfig, darkTheme);

        card.setRadius(AppUtils.dpToPx(val.getRadius()));

        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
        layoutParams.height = AppUtils.dpToPx(AppUtils.scaledHeight(activity, val.getHeight()));
        card.setLayoutParams(layoutParams);

        card.setOnClickListener(new OpenGifAction(this, val));

        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        rootLayout.setPadding(0, 0, 0, space);

        return rootLayout;
    }

    /**
     * Blank vertical gap whose height is val in dp, passed through toIntOrDefault with 0 as its
     * first argument. Unlike most builders, it adds no item-spacing padding.
     */
    public final LinearLayout buildSpacer(final String val) {
        SpaceItemBinding spaceItemBinding = SpaceItemBinding.inflate(inflater);
        ViewGroup.LayoutParams layoutParams = spaceItemBinding.spaceView.getLayoutParams();
        layoutParams.height = AppUtils.dpToPx(AppUtils.toIntOrDefault(0, val));
        spaceItemBinding.spaceView.setLayoutParams(layoutParams);
        return spaceItemBinding.rootLayout;
    }

    /**
     * Title row with text five dip above the default size in the bold content font. An optional
     * icon is tinted the same resolved colour as the text.
     */
    public final PostRowModel buildTitle(final TitleVal val) {
        View rootView = inflater.inflate(R.layout.post_item_title, null, false);
        IconicsImageView icon = (IconicsImageView) ViewBindings.findChildViewById(rootView, R.id.icon);

        if (icon == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);

        if (text == null) {
            String resourceName2 = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }

        // "center", "right" and "left" map to their gravities. Any other value, including an empty
        // one, uses START so the title follows the layout direction.
        if (val.getAlign().equals("center")) {
            rootLayout.setGravity(Gravity.CENTER);
        } else if (val.getAlign().equals("right")) {
            rootLayout.setGravity(Gravity.RIGHT);
        } else if (val.getAlign().equals("left")) {
            rootLayout.setGravity(Gravity.LEFT);
        } else {
            rootLayout.setGravity(Gravity.START);
        }

        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize + 5);
        text.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), true));
        text.setText(val.getTitleData(), TextView.BufferType.SPANNABLE);
        text.setTextColor(AppUtils.resolveTextColor(5, activity,
                val.getColor(), darkTheme));
        // Icon codes shorter than two characters hide the icon, as in the button rows.
        if (val.getIconCode().length() < 2) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setIcon(AppUtils.iconFromCode(val.getIconCode()));
            icon.setColorFilter(AppUtils.resolveTextColor(5, activity,
                    val.getColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        }

        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        rootLayout.setPadding(0, 0, 0, space);

        return new PostRowModel(rootLayout, val.getTitleData(), text, null, null);
    }

    /**
     * Renders a text item either as HTML in a WebView or as native text with inline spans,
     * optional justification and an optional box. The WebView path returns an empty row text and
     * no text view. The native path strips the span markers and styles each marked run from the
     * value's span list. It then returns the stripped text, the view actually shown and the
     * SpannableString.
     */
    @SuppressLint("WrongConstant")
    public final PostRowModel buildText(final TextVal val) {
        View rootView = inflater.inflate(R.layout.post_item_text, null, false);
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, R.id.card);

        if (card == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.card);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);

        if (text == null) {
            String resourceName2 = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        JustifiedTextView textJustify = (JustifiedTextView) ViewBindings.findChildViewById(rootView, R.id.text_justify);
        // the view that finally shows the text: the justified one, or the plain one when not justified
        TextView shownText = textJustify;

        if (textJustify == null) {
            String resourceName3 = rootView.getResources().getResourceName(R.id.text_justify);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        LinearLayout textRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.text_root);

        if (textRoot == null) {
            String resourceName4 = rootView.getResources().getResourceName(R.id.text_root);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);

        if (webView == null) {
            String resourceName5 = rootView.getResources().getResourceName(R.id.webView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
        }
        // The holder groups every view of the layout. The WebView client below receives it, and
        // the native path takes its root and rootView from it.
        ResizableWebHolder holder = new ResizableWebHolder(rootLayout, card, rootLayout, text, textJustify, textRoot, webView);

        // Only the exact value 1 selects the WebView. Both text views are hidden, so only the HTML
        // shows.
        if (val.getLoadWithWebview() == 1) {
            webView.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            textJustify.setVisibility(View.GONE);
            // The text is loaded as the page body with HTML mime type, UTF-8 encoding and no base
            // URL.
            webView.loadDataWithBaseURL(null, val.getTextData(), "text/html", "UTF-8", null);
            webView.setWebViewClient(new WebViewResizeClient(holder));

            int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
            rootLayout.setPadding(0, 0, 0, space);

            // The model gets an empty string and no text view, so none of the HTML is exposed as
            // plain text through the model.
            return new PostRowModel(rootLayout, "", null, null, null);
        } else {
            webView.setVisibility(View.GONE);
            // Justify 0 shows the plain view and points shownText at it. Any other value keeps the
            // justified view that shownText was given at its declaration.
            if (val.getJustify() == 0) {
                text.setVisibility(View.VISIBLE);
                textJustify.setVisibility(View.GONE);
                shownText = text;
            } else {
                textJustify.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            }

            // Alignment applies only to the plain view; the justified view keeps the gravity from
            // its layout.
            if (val.getJustify() == 0) {
                if (val.getAlign().equals("center")) {
                    shownText.setGravity(Gravity.CENTER);
                } else if (val.getAlign().equals("right")) {
                    shownText.setGravity(Gravity.RIGHT);
                } else if (val.getAlign().equals("left")) {
                    shownText.setGravity(Gravity.LEFT);
                } else {
                    shownText.setGravity(Gravity.START);
                }
            }
            //box
            if (val.getBoxActive() == 1) {
                Box box = val.getBox();

                int pad = AppUtils.dpToPx(box.getPadding());

                textRoot.setPadding(pad, pad, pad, pad);

                if (box.getBackgroundColor().length() > 1) {
                    card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, activity, darkTheme,
                            box.getBackgroundColor(), 3));
                }

                card.setRadius(AppUtils.dpToPx(box.getRadius()));
            }
            //spannable
            boolean setClickAction = false;
            // Matches one marked run: the [span][[* prefix, then text that may cross line breaks,
            // then *]]. The match is non-greedy, so two markers on one line stay separate.
            String spannableStripString = "\\[span\\]\\[\\[\\*([\\s\\S]+?)\\*\\]\\]";
            String spannableStartString = "[span][[*";
            String spannableEndString = "*]]";

            String txtData = val.getTextData();

            // Justified text has tabs and line breaks collapsed to single spaces. This happens
            // before the span offsets are taken.
            if (val.getJustify() == 1) {
                txtData = txtData.replaceAll("[\\t\\n\\r]+", " ");
            }

            // The matcher runs over the text as it was before stripping and serves only to count
            // markers. The offsets come from indexOf on the copy that shrinks inside the loop.
            Pattern pattern = Pattern.compile(spannableStripString);
            Matcher matcher = pattern.matcher(txtData);

            ArrayList<Integer> startPos = new ArrayList<>();
            ArrayList<Integer> endPos = new ArrayList<>();

            List<Span> spanList = val.getSpans();
            // Each pass removes the first opening and the first closing marker, so the recorded
            // offsets already refer to the final text. For ab[span][[*cd*]]ef, start is 2, the
            // text becomes abcd*]]ef, end is 4, the text becomes abcdef, and the span covers cd.
            while (matcher.find()) {
                startPos.add(txtData.indexOf(spannableStartString));
                txtData = txtData.replaceFirst("\\[span\\]\\[\\[\\*", "");
                endPos.add(txtData.indexOf(spannableEndString));
                txtData = txtData.replaceFirst("\\*\\]\\]", "");
            }

            String sourceString = txtData;

            SpannableString ss = new SpannableString(sourceString);

            // Spans pair with markers by order, so the i-th marker takes the i-th span. Extra
            // spans are ignored. Fewer spans than markers applies no span at all and shows a
            // message instead.
            if (spanList.size() >= startPos.size()) {
                for (int i = 0; i < startPos.size(); i++) {
                    final Span spanItem = spanList.get(i);
                    // Intent type "0" means the run is not a link. Any other value makes the run
                    // clickable, and a tap launches that intent through a fresh IntentLauncher.
                    if (!(spanItem.getIntentType()).equals("0")) {
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                IntentLauncher intentLauncher = new IntentLauncher(rootContainer,
                                        activity, session, rootConfig);
                                intentLauncher.launch(spanItem.getIntentType(), spanItem.getIntentData());
                            }
                        }, startPos.get(i), endPos.get(i), 33);

                        // Remembered so the plain view gets LinkMovementMethod below;
                        // ClickableSpan taps are only delivered with that movement method set.
                        setClickAction = true;
                    }
                    // A colour string longer than one character is parsed and used as the run's
                    // foreground colour. An empty or one-character value leaves the run in the
                    // base text colour.
                    if (spanItem.getColor().length() > 1) {
                        ss.setSpan(new ForegroundColorSpan(AppUtils.parseColor(spanItem.getColor())),
                                startPos.get(i), endPos.get(i), 33);
                    }
                    if (spanItem.getUnderline() == 1) {
                        ss.setSpan(new UnderlineSpan(), startPos.get(i), endPos.get(i), 33);
                    }
                    if (spanItem.getBold() == 1) {
                        // Bold uses the bold content typeface through CustomTypefaceSpan, so the
                        // run stays in the same font family as the surrounding text.
                        ss.setSpan(new CustomTypefaceSpan(fontProvider.getUserTypeface(appConfig.getFontDefault(), true)), startPos.get(i), endPos.get(i), 34);
                    }
                    // Any non-zero size enlarges the run to 1.2 times the base size; the size
                    // number itself is not used beyond this check.
                    if (spanItem.getSize() != 0) {
                        ss.setSpan(new RelativeSizeSpan(1.2f), startPos.get(i), endPos.get(i), 33);
                    }
                }
            } else {
                AppUtils.showMessage(activity, "Wrong Span Array Size in Post Parsable Json, Recheck your post data");
            }

            // Only the plain view gets the movement method, because only the plain view receives
            // the spanned text.
            if (val.getJustify() == 0) {
                if (setClickAction) {
                    shownText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            shownText.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), false));
            shownText.setTextColor(AppUtils.resolveTextColor(5, activity,
                    val.getColor(), darkTheme));
            shownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            // Extra line spacing is the resolved config value times 6, in pixels, with a
            // multiplier of 1.0.
            shownText.setLineSpacing(sizeCalculator.resolveLineSpacing(appConfig.getFontDefaultLineSpacing()) * 6, 1.0f);
            // The plain view gets the SpannableString, while the justified view gets sourceString,
            // the same stripped text without spans. Span styles and links therefore appear only
            // when the text is not justified.
            if (val.getJustify() == 0) {
                shownText.setText(ss, TextView.BufferType.SPANNABLE);
            } else {
                shownText.setText(sourceString);
            }
            int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
            holder.root.setPadding(0, 0, 0, space);

            // The model keeps the stripped text, the view actually shown, and the spanned string,
            // even when the justified view displayed the plain text.
            return new PostRowModel(holder.rootView, sourceString, shownText, null, ss);
        }
    }

    /**
     * Builds a TableLayout from rows of cell strings, with one inflated row per list and one cell
     * view per string; rows may differ in length. All cells share the text colour and size and the
     * optional border, and cells are bold only in the first row when headerBold is 1. The model
     * gets all cell text joined by spaces and every cell's text view in row order.
     */
    public final PostRowModel buildTable(final TableVal val) {
        View rootView = inflater.inflate(R.layout.post_item_table, null, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        TableLayout table = (TableLayout) ViewBindings.findChildViewById(rootView, R.id.table);

        if (table == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.table);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        table.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, activity, darkTheme,
                val.getBackgroundColor(), 5));

        List<List<String>> tableData = val.getTableData();
        ArrayList<TextView> textViews = new ArrayList<>();

        // Each cell adds a leading space, so rows [a, b] and [c] give " a b c".
        String rawText = "";

        for (int i = 0; i < tableData.size(); i++) {
            List<String> filterLineData = tableData.get(i);

            //row view
            View rowView = inflater.inflate(R.layout.post_item_table_row, null, false);
            if (rowView == null) {
                throw new NullPointerException("rootView");
            }

            TableRow tableRow = (TableRow) rowView;

            // With oddline 1, rows whose index has the low bit set (1, 3, 5 and so on) get the
            // tinted background. Every second row, starting from the second, is therefore shaded.
            if (val.getOddline() == 1) {
                if ((1 & i) != 0) {
                    tableRow.setBackgroundColor(ContextCompat.getColor(activity, R.color.trans_blue));
                }
            }

            for (int j = 0; j < filterLineData.size(); j++) {

                String cellData = filterLineData.get(j);
                //cell view
                View cellView = inflater.inflate(R.layout.post_item_table_row_text, null, false);
                if (cellView == null) {
                    throw new NullPointerException("rootView");
                }
                TextView cell = (TextView) cellView;

                // findViewById on a view also checks the view itself, so the cell layout's root
                // may carry R.id.text.
                TextView text = cell.findViewById(R.id.text);

                rawText += " " + cellData;

                text.setText(cellData, TextView.BufferType.SPANNABLE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
                text.setTextColor(AppUtils.resolveTextColor(5, activity,
                        val.getTextColor(), darkTheme));

                boolean bold = val.getHeaderBold() == 1 && i == 0; // first row
                // A border is drawn only when the colour string is longer than two characters.
                // Each cell then gets its own 1 dp stroke over a transparent fill.
                if (val.getBorderColor().length() > 2) {
                    GradientDrawable gdDefault = new GradientDrawable();
                    gdDefault.setColor(ContextCompat.getColor(activity, R.color.transparent));
                    gdDefault.setStroke(AppUtils.dpToPx(1), AppUtils.resolveBackgroundColor(appConfig, activity, darkTheme,
                            val.getBorderColor(), 2));
                    text.setBackground(gdDefault);
                }

                text.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), bold));

                textViews.add(text);

                tableRow.addView(cell);
            }
            table.addView(tableRow);
        }

        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        rootLayout.setPadding(0, 0, 0, space);

        return new PostRowModel(rootLayout, rawText, null, textViews, null);
    }

    /**
     * Image card with an optional caption overlay and a click intent. A height above 1 picks the
     * fixed-height layout and sets the card's scaled height. A height of 1 or less uses the
     * auto-height layout and leaves the card height alone.
     */
    public final View buildImage(final ImageVal val) {
        View convertView;

        if (val.getHeight() > 1) {
            convertView = inflater.inflate(R.layout.post_item_img, null);
        } else {
            convertView = inflater.inflate(R.layout.post_item_img_autoheight, null);
        }

        CardView card = convertView.findViewById(R.id.card);
        ImageView img = convertView.findViewById(R.id.img);
        TextView text = convertView.findViewById(R.id.text);
        LinearLayout rootLayout = convertView.findViewById(R.id.root);

        text.setTypeface(fontProvider.getUserTypeface(appConfig.getFontDefault(), false));
        text.setText(val.getText());
        text.setTextColor(AppUtils.parseColor(val.getTextColor()));
        text.setBackgroundColor(AppUtils.parseColor(val.getTextBackground()));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
        // Captions shorter than two characters are hidden, though their text and colours were
        // already set above.
        if (val.getText().length() < 2) {
            text.setVisibility(View.GONE);
        }
        // Both layouts must place the caption inside a FrameLayout for this cast to hold.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) text.getLayoutParams();
        // "center" centres the caption, "top" pins it to the top-start corner, and any other value
        // to the bottom-start corner.
        if (val.getTextGravity().equals("center")) {
            layoutParams.gravity = Gravity.CENTER;
        } else if (val.getTextGravity().equals("top")) {
            layoutParams.gravity = Gravity.START | Gravity.TOP;
        } else {
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        }
        text.setLayoutParams(layoutParams);

        AppUtils.loadImage(activity, val.getImageUrl(), img, appConfig, darkTheme);

        card.setRadius(AppUtils.dpToPx(val.getRadius()));

        if (val.getHeight() > 1) {
            ViewGroup.LayoutParams layoutParams2 = card.getLayoutParams();
            layoutParams2.height = AppUtils.dpToPx(AppUtils.scaledHeight(activity, val.getHeight()));
            card.setLayoutParams(layoutParams2);
        }
        // An empty or "0" intent type removes the foreground drawable; the click listener below is
        // attached either way.
        if (val.getIntentType().equals("") || val.getIntentType().equals("0")) {
            card.setForeground(null);
        }
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                IntentLauncher intentLauncher = new IntentLauncher(rootContainer, activity,
                        session, rootConfig);
                intentLauncher.launch(val.getIntentType(), val.getIntentData());
            }
        });

        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        rootLayout.setPadding(0, 0, 0, space);

        return convertView;
    }

    /**
     * Bare image with no card, radius or caption. Taps go to OpenImageActionTask with the whole
     * value.
     */
    public final LinearLayout buildImageRaw(final ImageVal val) {
        View rootView = inflater.inflate(R.layout.post_item_img_raw, null, false);

        ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img);

        if (img == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.img);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;

        AppUtils.loadImage(activity, val.getImageUrl(), img, appConfig, darkTheme);

        img.setOnClickListener(new OpenImageActionTask(this, val));

        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        rootLayout.setPadding(0, 0, 0, space);

        return rootLayout;
    }

    /**
     * Image pager with a dots indicator. When there are slides, the adapter gets every page
     * setting and the dots are tied to the pager. With an empty list, the root comes back with no
     * adapter and no bottom padding.
     */
    public final LinearLayout buildImageSlider(final ImageSliderVal val) {
        View rootView = inflater.inflate(R.layout.post_item_slider, null, false);

        SpringDotsIndicator indicator = (SpringDotsIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator);

        if (indicator == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.indicator);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);

        if (pager == null) {
            String resourceName2 = rootView.getResources().getResourceName(R.id.pager);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;

        List<Slide> slideList = val.getSliderData();

        if (slideList.size() > 0) {
            pager.setAdapter(new SlideSliderAdapter(session, rootConfig, rootContainer,
                    defaultFontSize, slideList, val, fontProvider, activity, darkTheme));
            indicator.setDotIndicatorColor(AppUtils.parseColor(appConfig.getAppIndicatorSelectedColor()));
            indicator.setStrokeDotsIndicatorColor(AppUtils.parseColor(appConfig.getAppIndicatorColor()));
            indicator.setViewPager2(pager);
            // Any indicator value other than 1 hides the dots, although they were already linked
            // to the pager.
            if (val.getIndicator() != 1) {
                indicator.setVisibility(View.GONE);
            }
            int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
            rootLayout.setPadding(0, 0, 0, space);
        }

        return rootLayout;
    }

    /**
     * Zoomable image with two modes. instaTypeZoom 1 loads into a plain ImageView driven by
     * ZoomTouchListener with a fresh ZoomContext and ZoomState. Any other value uses BigImageView
     * with a failure colour matched to the theme. Height, radius, foreground and click follow the
     * same rules as buildImage.
     */
    public final View buildImageZoom(final ImageZoomVal val) {
        View convertView;

        if (val.getHeight() > 1) {
            convertView = inflater.inflate(R.layout.post_item_imgzoom, null);
        } else {
            convertView = inflater.inflate(R.layout.post_item_imgzoom_autoheight, null);
        }

        LinearLayout rootLayout = convertView.findViewById(R.id.root);
        CardView card = convertView.findViewById(R.id.card);
        BigImageView bigImg = convertView.findViewById(R.id.bigimg);
        ImageView img = convertView.findViewById(R.id.img);

        if (val.getInstaTypeZoom() == 1) {
            bigImg.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            AppUtils.loadImage(activity, val.getImageZoomUrl(), img, appConfig, darkTheme);

            ZoomContext zoomContext = new ZoomContext(activity);
            ZoomState zoomState = new ZoomState();
            // The state starts with zoomEnabled false, and the touch listener receives this same
            // state object.
            zoomState.zoomEnabled = false;

            img.setOnTouchListener(new ZoomTouchListener(zoomContext, img, zoomState));
        } else {
            bigImg.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            // The failure image is a plain colour drawable from resources, picked by theme.
            if (darkTheme) {
                bigImg.setFailureImage(new ColorDrawable(
                        ContextCompat.getColor(activity, R.color.img_placeholder_for_dark_theme)));
            } else {
                bigImg.setFailureImage(new ColorDrawable(
                        ContextCompat.getColor(activity, R.color.img_placeholder_for_light_theme)));
            }
            bigImg.showImage(Uri.parse(val.getImageZoomUrl()));
        }

        card.setRadius(AppUtils.dpToPx(val.getRadius()));

        if (val.getHeight() > 1) {
            ViewGroup.LayoutParams layoutParams2 = card.getLayoutParams();
            layoutParams2.height = AppUtils.dpToPx(AppUtils.scaledHeight(activity, val.getHeight()));
            card.setLayoutParams(layoutParams2);
        }
        if (val.getIntentType().equals("") || val.getIntentType().equals("0")) {
            card.setForeground(null);
        }
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                new IntentLauncher(rootContainer, activity, session, rootConfig)
                        .launch(val.getIntentType(), val.getIntentData());
            }
        });
        int space = AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing()));
        rootLayout.setPadding(0, 0, 0, space);
        return convertView;
    }

    /**
     * Fills a loaded form card: header, message area, one view per field, optional captcha and the
     * submit action. Three checks run in order: inactive, logged out, then no fields. Each later
     * check overwrites the message icon and text set by an earlier one, so an inactive, empty form
     * shows the empty message. Submit stays enabled only when the form is active, the user is
     * logged in and there is at least one field.
     */
    public static void bindForm(final PostItemRenderer renderer, LinearLayout form, final FullFormVal val,
                                CardView card, CardView submitCard, TextView submitText,
                                IconicsImageView icon, AVLoadingIndicatorView submitLoading,
                                TextView title, TextView description,
                                LinearLayout messageRoot, IconicsImageView messageIcon,
                                TextView messageText, TextView messageBtn) {
        final List<FormDataItem> fields = val.getData();
        card.setVisibility(View.VISIBLE);
        // A blank box colour falls back to the environment box colour; both go through the same
        // background resolver.
        if (val.getBoxBgColor().trim().equals("")) {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity, renderer.darkTheme,
                    renderer.appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        } else {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity, renderer.darkTheme,
                    val.getBoxBgColor(), 2));
        }
        // A blank icon code hides the icon. Otherwise the icon is tinted with the form colour,
        // parsed directly without theme resolution.
        if (val.getIconCode().trim().equals("")) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setIcon(AppUtils.iconFromCode(val.getIconCode()));
            icon.setColorFilter(AppUtils.parseColor(val.getColor()), PorterDuff.Mode.SRC_IN);
        }
        // A blank title is replaced by the generic form label from appText; otherwise the trimmed
        // title is shown.
        if (val.getTitle().trim().equals("")) {
            title.setText(renderer.appText.getForm());
        } else {
            title.setText(val.getTitle().trim());
        }
        title.setTextColor(AppUtils.resolveTextColor(5,
                renderer.activity, renderer.appConfig.getAppEnvironmentHeaderTextsColor(),
                renderer.darkTheme));
        title.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), true));
        messageText.setTextColor(AppUtils.resolveTextColor(5, renderer.activity, renderer.appConfig.getAppEnvironmentHeaderTextsColor(),
                renderer.darkTheme));
        messageText.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));

        GradientDrawable btn = new GradientDrawable();
        btn.setCornerRadius(AppStyleProvider.cornerRadiusPx(renderer.appConfig));
        btn.setColor(AppUtils.parseColor(renderer.appConfig.getMainAppElementsColor()));

        messageBtn.setBackground(btn);
        messageBtn.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
        messageBtn.setTextColor(AppUtils.parseColor(renderer.appConfig.getAppOnButtonTextColor()));
        // The message button is styled as a login button here; only the logged-out branch gives it
        // a click listener.
        messageBtn.setText(renderer.appText.getLogin());

        // Default state is form shown and message hidden; the checks below may flip both.
        messageRoot.setVisibility(View.GONE);
        form.setVisibility(View.VISIBLE);

        description.setTextColor(AppUtils.resolveTextColor(5, renderer.activity,
                renderer.appConfig.getAppEnvironmentTextColor(), renderer.darkTheme));
        description.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
        description.setText(val.getDescription().trim());

        messageIcon.setColorFilter(AppUtils.parseColor(val.getColor()), PorterDuff.Mode.SRC_IN);
        if (val.getActive() != 0) {
            submitText.setText(val.getSendBtnText());
            submitCard.setAlpha(1.0f);
            submitCard.setEnabled(true);
        } else {
            // For an inactive form, the message is shown, its button hidden, and the submit card
            // dimmed to half opacity, disabled and relabelled.
            messageRoot.setVisibility(View.VISIBLE);
            messageBtn.setVisibility(View.GONE);
            form.setVisibility(View.GONE);
            messageIcon.setIcon(AppUtils.iconFromCode(renderer.appConfig.getFormsDeactiveFormIcon()));
            messageText.setText(renderer.appText.getFormIsNotActiveDesc());
            submitText.setText(renderer.appText.getFormIsNotActive());
            submitCard.setAlpha(0.5f);
            submitCard.setEnabled(false);
        }
        // When logged out, the form is hidden and submit is disabled. The message button's
        // visibility is not touched here, so if the inactive branch hid it, it stays hidden.
        if (!renderer.session.isLoggedIn()) {
            messageRoot.setVisibility(View.VISIBLE);
            form.setVisibility(View.GONE);
            messageIcon.setIcon(AppUtils.iconFromCode(renderer.appConfig.getFormsNeedLoginIcon()));
            messageText.setText(renderer.appText.getFormNeedLoginDesc());
            submitCard.setAlpha(0.5f);
            submitCard.setEnabled(false);

            messageBtn.setOnClickListener(new IntentClickListener(renderer));
        }
        // An empty field list is the last check, so its icon and text win over the earlier ones,
        // and the button is hidden.
        if (fields.size() <= 0) {
            messageRoot.setVisibility(View.VISIBLE);
            messageBtn.setVisibility(View.GONE);
            form.setVisibility(View.GONE);
            messageIcon.setIcon(AppUtils.iconFromCode(renderer.appConfig.getFormsEmptyBodyFormIcon()));
            messageText.setText(renderer.appText.getFormIsEmpty());
            submitCard.setAlpha(0.5f);
            submitCard.setEnabled(false);
        }
        // The submit background uses the form's own send colour, whatever state the checks left
        // the card in.
        GradientDrawable submitBtn = new GradientDrawable();
        submitBtn.setCornerRadius(AppStyleProvider.cornerRadiusPx(renderer.appConfig));
        submitBtn.setColor(AppUtils.parseColor(val.getSendBtnColor()));
        submitCard.setBackground(submitBtn);

        // Every field adds one child to the form, in the order received. A type view in each child
        // records its kind: hidden_item, unsupported, or the trimmed type string. This same form
        // container is later handed to FormSubmitAction.
        for (int c = 0; c < fields.size(); c++) {
            View formField = null;
            final FormDataItem formDataItem = fields.get(c);
            String fieldType = formDataItem.getType().trim();
            // hidden and unsupported fields get no title, description or required star
            boolean decorateField = true;
            // A visible value of exactly "0" after trimming is checked before the type, so a
            // hidden field of any type gets the null layout.
            if (formDataItem.getVisible().trim().equals("0")) {
                formField = renderer.inflater.inflate(R.layout.post_item_form_fields_null, null);
                ((TextView) formField.findViewById(R.id.type)).setText("hidden_item");
                decorateField = false;
            } else if (fieldType.equals("text") || fieldType.equals("phone") ||
                    fieldType.equals("email") || fieldType.equals("password") ||
                    fieldType.equals("number")) {
                // All text-like types share one layout; only the input type, the line count and
                // the length filter differ.
                formField = renderer.inflater.inflate(R.layout.post_item_form_fields_all, null);
                EditText editText = (EditText) formField.findViewById(R.id.edittext);
                TextView minChar = (TextView) formField.findViewById(R.id.min_char);
                // The min-char value is stored on its view as given, without parsing.
                minChar.setText(formDataItem.getMinchar());
                int maxChar = AppUtils.toInt(formDataItem.getMaxchar().trim());
                // A max of 0 adds no length filter.
                if (maxChar != 0) {
                    editText.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(maxChar)});
                }
                if (fieldType.equals("text")) {
                    int lines = AppUtils.toInt(formDataItem.getLines());
                    // More than one line turns on multi-line input and sets the height to (lines -
                    // 1) x 28 + 46 dp, so 3 lines give 102 dp. One line or fewer keeps plain
                    // single-line text.
                    if (lines > 1) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                AppUtils.dpToPx((lines - 1) * 28 + 46)));
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                } else if (fieldType.equals("phone")) {
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (fieldType.equals("email")) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (fieldType.equals("password")) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (fieldType.equals("number")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                GradientDrawable editTextBg = new GradientDrawable();
                editTextBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(renderer.appConfig));
                editTextBg.setColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity, renderer.darkTheme,
                        val.getFieldsBgColor(), 3));
                editText.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
                editText.setTextColor(AppUtils.resolveTextColor(4, renderer.activity,
                        val.getFieldsTextColor(), renderer.darkTheme));
                editText.setBackground(editTextBg);
                editText.setHint(formDataItem.getHint().trim());
                editText.setHintTextColor(AppUtils.resolveTextColor(1, renderer.activity, val.getFieldsHintColor(),
                        renderer.darkTheme));
                // "rtl" forces right gravity, "ltr" forces left, and any other value uses START.
                if (formDataItem.getAlign().trim().equals("rtl")) {
                    editText.setGravity(Gravity.RIGHT);
                } else if (formDataItem.getAlign().trim().equals("ltr")) {
                    editText.setGravity(Gravity.LEFT);
                } else {
                    editText.setGravity(Gravity.START);
                }
            } else if (formDataItem.getType().equals("select")) {
                formField = renderer.inflater.inflate(R.layout.post_item_form_fields_select, null);

                AlmelixSpinner spinner = formField.findViewById(R.id.spinner);
                // Setup spinner layout and style
                GradientDrawable spinnerBg = new GradientDrawable();
                spinnerBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(renderer.appConfig));
                spinnerBg.setColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity, renderer.darkTheme,
                        val.getFieldsBgColor(), 3));
                spinner.setBackground(spinnerBg);
                spinner.setTextColor(AppUtils.resolveTextColor(4, renderer.activity,
                        val.getFieldsTextColor(), renderer.darkTheme));
                spinner.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));

                // Set data
                List<String> spinnerData = new ArrayList<>();
                // A null val leaves the option list empty instead of being cast.
                if (formDataItem.getVal() != null) {
                    spinnerData = (List<String>) formDataItem.getVal();
                }
                spinner.setup(renderer.session, renderer.rootConfig, renderer.rootContainer, renderer.activity,
                        spinnerData, formDataItem.getTitle(), formDataItem.getDescription(), renderer.darkTheme);
            } else if (formDataItem.getType().equals("date_fa") || formDataItem.getType().equals("date_en")) {
                formField = renderer.inflater.inflate(R.layout.post_item_form_fields_date, null);

                GradientDrawable editTextDate = new GradientDrawable();
                editTextDate.setCornerRadius(AppStyleProvider.cornerRadiusPx(renderer.appConfig));
                editTextDate.setColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity, renderer.darkTheme, val.getFieldsBgColor(), 3));

                // dateShow is the view the user sees and taps; dateVal is passed along with it to
                // the picker listener.
                TextView dateShow = formField.findViewById(R.id.date_show);
                TextView dateVal = formField.findViewById(R.id.date_val);

                dateShow.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
                dateShow.setTextColor(AppUtils.resolveTextColor(4, renderer.activity, val.getFieldsTextColor(), renderer.darkTheme));
                dateShow.setBackground(editTextDate);
                dateShow.setText("");
                if (formDataItem.getHint() != null) {
                    dateShow.setHint(formDataItem.getHint().trim());
                    dateShow.setHintTextColor(AppUtils.resolveTextColor(1, renderer.activity, val.getFieldsHintColor(), renderer.darkTheme));
                }
                // "date_fa" opens the Persian date picker and "date_en" opens the standard picker
                // dialog.
                if (formDataItem.getType().equals("date_fa")) {
                    dateShow.setOnClickListener(new PersianDatePickerClickListener(renderer, dateVal, dateShow));
                } else {
                    dateShow.setOnClickListener(new ShowDatePickerDialogClickListener(renderer, dateVal, dateShow));
                }
            } else if (formDataItem.getType().equals("checkbox")) {
                formField = renderer.inflater.inflate(R.layout.post_item_form_fields_checkbox, null);
                FlexboxLayout root = formField.findViewById(R.id.flex_root);
                List<String> list = new ArrayList<>();
                if (formDataItem.getVal() != null) {
                    list = (List<String>) formDataItem.getVal();
                }
                // Every option listener shares this one list. By the time any option is tapped,
                // the list holds every checkbox, and each listener knows its own index i.
                ArrayList<AppCompatCheckBox> checkboxes = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    View checkboxRoot = renderer.inflater.inflate(R.layout.post_item_form_fields_checkbox_item, null);
                    LinearLayout layout = checkboxRoot.findViewById(R.id.root);
                    AppCompatCheckBox checkbox = checkboxRoot.findViewById(R.id.checkbox);
                    TextView title1 = checkboxRoot.findViewById(R.id.title);
                    CompoundButtonCompat.setButtonTintList(checkbox,
                            ColorStateList.valueOf(AppUtils.parseColor(val.getColor())));
                    title1.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
                    title1.setText(list.get(i));
                    title1.setTextColor(AppUtils.resolveTextColor(5, renderer.activity, val.getFieldsTextColor(), renderer.darkTheme));
                    checkboxes.add(checkbox);
                    root.addView(checkboxRoot);
                    // Taps land on the whole option row, not only the box;
                    // MultipleChoiceClickListener gets the item, the shared list and this option's
                    // index.
                    layout.setOnClickListener(new MultipleChoiceClickListener(formDataItem, checkboxes, i));
                }
            } else {
                // Unknown types show a placeholder with the unsupported-field label and are tagged
                // unsupported.
                formField = renderer.inflater.inflate(R.layout.post_item_form_fields_unsupported, null);
                TextView title1 = formField.findViewById(R.id.title);
                title1.setTextColor(AppUtils.resolveTextColor(5, renderer.activity,
                        renderer.appConfig.getAppEnvironmentHeaderTextsColor(), renderer.darkTheme));
                title1.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
                title1.setText(renderer.appText.getUnsupportedField());
                ((TextView) formField.findViewById(R.id.type)).setText("unsupported");
                decorateField = false;
            }
            // Title, description and required star are set only for fields that are visible and
            // supported.
            if (decorateField) {
                TextView title2 = formField.findViewById(R.id.title);
                TextView description1 = formField.findViewById(R.id.description);
                IconicsImageView asteriskIcon = formField.findViewById(R.id.required_star);

                ((TextView) formField.findViewById(R.id.type)).setText(fieldType);

                // A blank title hides its view, but the title text is still set below.
                if (formDataItem.getTitle().trim().equals("")) {
                    title2.setVisibility(View.GONE);
                }

                title2.setTextColor(AppUtils.resolveTextColor(5, renderer.activity,
                        renderer.appConfig.getAppEnvironmentHeaderTextsColor(), renderer.darkTheme));
                title2.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
                title2.setText(formDataItem.getTitle());
                // The description hides only when it is non-null and blank. A null description
                // keeps the view visible with whatever text the layout gives it.
                if (formDataItem.getDescription() != null && formDataItem.getDescription().trim().equals("")) {
                    description1.setVisibility(View.GONE);
                }
                description1.setTextColor(AppUtils.resolveTextColor(3, renderer.activity,
                        renderer.appConfig.getAppEnvironmentTransparentTextColor(), renderer.darkTheme));
                description1.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
                if (formDataItem.getDescription() != null) {
                    description1.setText(formDataItem.getDescription());
                }
                // Forced "1" shows the required star in the configured colour; any other value
                // hides the star.
                if (formDataItem.getForced().equals("1")) {
                    asteriskIcon.setVisibility(View.VISIBLE);
                    asteriskIcon.setColorFilter(AppUtils.parseColor(renderer.appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    asteriskIcon.setVisibility(View.GONE);
                }
            }
            form.addView(formField);
        }
        // With captcha set to "1", a multiplication question is added after all fields. The
        // expected product is written into the answer view next to the input.
        if (renderer.appConfig.getFormsCaptcha().equals("1")) {
            View captcha = renderer.inflater.inflate(R.layout.post_item_form_fields_captcha, null);
            EditText captchaField = captcha.findViewById(R.id.edittext);
            TextView captchaAnswer = captcha.findViewById(R.id.answer);
            ((TextView) captcha.findViewById(R.id.type)).setText("captcha");
            GradientDrawable editTextBg = new GradientDrawable();
            editTextBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(renderer.appConfig));
            editTextBg.setColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity, renderer.darkTheme, val.getFieldsBgColor(), 3));
            captchaField.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
            captchaField.setTextColor(AppUtils.resolveTextColor(4, renderer.activity, val.getFieldsTextColor(), renderer.darkTheme));
            captchaField.setBackground(editTextBg);
            captchaField.setHint(renderer.appText.getSecurityAnswer());
            captchaField.setHintTextColor(AppUtils.resolveTextColor(1, renderer.activity, val.getFieldsHintColor(), renderer.darkTheme));
            TextView title3 = captcha.findViewById(R.id.title);
            TextView description2 = captcha.findViewById(R.id.description);
            IconicsImageView asteriskIcon2 = captcha.findViewById(R.id.required_star);
            title3.setTextColor(AppUtils.resolveTextColor(5, renderer.activity, renderer.appConfig.getAppEnvironmentHeaderTextsColor(), renderer.darkTheme));
            title3.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
            title3.setText(renderer.appText.getSecurityQuestion());
            description2.setTextColor(AppUtils.resolveTextColor(3, renderer.activity, renderer.appConfig.getAppEnvironmentTransparentTextColor(), renderer.darkTheme));
            description2.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
            int num1 = AppUtils.randomInt(2, 5);
            int num2 = AppUtils.randomInt(1, 7);
            // Both numbers are formatted into the question text and its digits are localized. For
            // 3 and 4, the answer view holds "12".
            description2.setText(AppUtils.localizeDigits(renderer.appConfig, String.format(renderer.appText.getMultiplyXInXIs(), num1, num2)));
            captchaAnswer.setText(String.valueOf(num1 * num2));
            asteriskIcon2.setVisibility(View.VISIBLE);
            asteriskIcon2.setColorFilter(AppUtils.parseColor(renderer.appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
            form.addView(captcha);
        }
        // FormSubmitAction receives the whole form container and the message views prepared above.
        submitCard.setOnClickListener(new FormSubmitAction(renderer, submitCard, submitLoading,
                submitText, form, val, messageRoot, messageIcon, messageText, messageBtn));
        // Submit ends in its idle state, with the spinner hidden and the label shown.
        submitLoading.setVisibility(View.GONE);
        submitText.setVisibility(View.VISIBLE);
    }

    /**
     * Fills a loaded poll card and builds one option row per poll item. Four parallel lists
     * collect each row's progress bar, percent, count and selected mark by option index, and every
     * vote listener and result update shares them. Results appear at once when the poll has ended.
     * When the user is logged in, the decrypted auth token is matched against the voters through
     * VoterMatchCallback.
     */
    public static void bindPoll(PostItemRenderer renderer, FullPollVal val, CardView card,
                                IconicsImageView icon, TextView title, IconicsImageView refreshIcon,
                                AVLoadingIndicatorView refreshLoading, TextView question,
                                LinearLayout optionsRoot, TextView status, TextView seeResult) {
        renderer.currentPoll = val;

        final Poll poll = val.getPoll();
        List<PollItem> pollItem = val.getPollItems();

        card.setVisibility(View.VISIBLE);

        if (poll.getBoxColor().trim().equals("")) {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity,
                    renderer.darkTheme, renderer.appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        } else {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(renderer.appConfig, renderer.activity,
                    renderer.darkTheme, poll.getBoxColor(), 2));
        }
        // A blank icon code hides the icon; otherwise it is tinted with the poll colour, parsed
        // directly.
        if (val.getPoll().getIconCode().trim().equals("")) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setIcon(AppUtils.iconFromCode(val.getPoll().getIconCode()));
            icon.setColorFilter(AppUtils.parseColor(val.getPoll().getColor()), PorterDuff.Mode.SRC_IN);
        }
        if (poll.getTitle().trim().equals("")) {
            title.setText(renderer.appText.getPoll());
        } else {
            title.setText(poll.getTitle());
        }
        title.setTextColor(AppUtils.resolveTextColor(5, renderer.activity,
                renderer.appConfig.getAppEnvironmentHeaderTextsColor(), renderer.darkTheme));
        title.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), true));

        // refresh
        refreshIcon.setIcon(new IconicsDrawable(renderer.activity, CommunityMaterial.Icon2.cmd_refresh));
        refreshIcon.setColorFilter(AppUtils.resolveTextColor(3, renderer.activity,
                renderer.appConfig.getAppEnvironmentTransparentTextColor(), renderer.darkTheme), PorterDuff.Mode.SRC_IN);
        refreshLoading.setVisibility(View.GONE);
        refreshLoading.setIndicator(renderer.appConfig.getLoadingModel());
        refreshLoading.setIndicatorColor(AppUtils.parseColor(renderer.appConfig.getLoadingColor()));
        // INVISIBLE keeps the refresh icon's space in the layout; updatePollResults makes it
        // visible once results are drawn.
        refreshIcon.setVisibility(View.INVISIBLE);

        question.setTextColor(AppUtils.resolveTextColor(5, renderer.activity,
                renderer.appConfig.getAppEnvironmentTextColor(), renderer.darkTheme));
        question.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
        question.setText(poll.getQuestion());
        status.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
        // Any non-zero active value shows the active label in the success colour; 0 shows the
        // ended label in the failure colour.
        if (poll.getActive() != 0) {
            status.setTextColor(AppUtils.resolveTextColor(3, renderer.activity,
                    renderer.appConfig.getSuccessfulTextColor(), renderer.darkTheme));
            status.setText(renderer.appText.getPollIsActive());
        } else {
            status.setTextColor(AppUtils.resolveTextColor(3, renderer.activity,
                    renderer.appConfig.getFailureTextColor(), renderer.darkTheme));
            status.setText(renderer.appText.getPollHasEnded());
        }
        seeResult.setTextColor(AppUtils.parseColor(renderer.appConfig.getAppOnButtonTextColor()));
        seeResult.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), false));
        seeResult.setText(renderer.appText.getSeeResults());

        GradientDrawable btn = new GradientDrawable();
        btn.setCornerRadius(AppStyleProvider.cornerRadiusPx(renderer.appConfig));
        btn.setColor(AppUtils.parseColor(poll.getColor()));

        seeResult.setBackground(btn);

        // These lists are filled inside the loop. Listeners created in earlier iterations hold the
        // same list objects, so they also see rows added later.
        final List<LinearLayout> listProgress = new ArrayList<>();
        final List<TextView> listPercent = new ArrayList<>();
        final List<TextView> listCount = new ArrayList<>();
        final List<IconicsImageView> listSelected = new ArrayList<>();

        for (int i = 0; i < pollItem.size(); i++) {
            PollItem item = pollItem.get(i);
            View pollItemView = renderer.inflater.inflate(R.layout.post_item_poll_item, null);
            CardView cardItem = pollItemView.findViewById(R.id.card);
            LinearLayout progress = pollItemView.findViewById(R.id.progress);
            AVLoadingIndicatorView loading = pollItemView.findViewById(R.id.vote_loading);
            IconicsImageView selected = pollItemView.findViewById(R.id.vote_selected);
            TextView text = pollItemView.findViewById(R.id.vote_text);
            TextView percent = pollItemView.findViewById(R.id.vote_percent);
            TextView count = pollItemView.findViewById(R.id.vote_count);
            listProgress.add(progress);
            listPercent.add(percent);
            listCount.add(count);
            listSelected.add(selected);
            text.setText(item.getOptionText());
            text.setTextColor(AppUtils.resolveTextColor(5, renderer.activity, item.getTextColor(), renderer.darkTheme));
            percent.setTextColor(AppUtils.resolveTextColor(5, renderer.activity, item.getTextColor(), renderer.darkTheme));
            count.setTextColor(AppUtils.resolveTextColor(5, renderer.activity, item.getTextColor(), renderer.darkTheme));
            text.setTypeface(renderer.fontProvider.getTypeface(renderer.appConfig.getFontOfAppEnvironment(), true));
            count.setTypeface(renderer.fontProvider.getTypeface(TypefaceResolver.applyTypeface(renderer.fontProvider,
                    renderer.appConfig.getFontOfAppEnvironment(), true, percent, renderer.appConfig),
                    false));
            // Every per-row indicator starts hidden; only a vote or a results display reveals
            // them.
            loading.setVisibility(View.GONE);
            loading.setIndicator(renderer.appConfig.getLoadingModel());
            loading.setIndicatorColor(AppUtils.resolveTextColor(5, renderer.activity,
                    item.getTextColor(), renderer.darkTheme));
            selected.setColorFilter(AppUtils.resolveTextColor(5, renderer.activity,
                    item.getTextColor(), renderer.darkTheme));
            selected.setVisibility(View.GONE);
            percent.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);

            cardItem.setRadius(AppUtils.dpToPx(AppUtils.toIntOrDefault(10,
                    renderer.appConfig.getAppEnvironmentCardRadius())));
            // Option cards use the poll button colour, or #eeeeee when that colour is blank,
            // through the theme-aware resolver.
            if (poll.getButtonColor().trim().equals("")) {
                cardItem.setCardBackgroundColor(AppUtils.resolveBackgroundColor(renderer.appConfig,
                        renderer.activity, renderer.darkTheme, "#eeeeee", 1));
            } else {
                cardItem.setCardBackgroundColor(AppUtils.resolveBackgroundColor(renderer.appConfig,
                        renderer.activity, renderer.darkTheme, poll.getButtonColor(), 1));
            }
            // The progress bar uses the item colour, or the main element colour when the item
            // colour is blank.
            if (item.getColor().trim().equals("")) {
                progress.setBackgroundColor(AppUtils.parseColor(renderer.appConfig.getMainAppElementsColor()));
            } else {
                progress.setBackgroundColor(AppUtils.parseColor(item.getColor()));
            }
            optionsRoot.addView(pollItemView);

            // Each option's vote action gets its own item and loading view, plus the shared lists
            // and the refresh icon.
            cardItem.setOnClickListener(new PollVoteAction(renderer, loading, poll, item,
                    seeResult, listProgress, listCount, listPercent, listSelected, refreshIcon));
        }
        // Only logged-in users trigger the voter lookup; the token is decrypted and the callback
        // does the matching.
        if (renderer.session.isLoggedIn()) {
            String auth = renderer.session.getAuthToken();
            VoterMatchCallback callback = new VoterMatchCallback(renderer, pollItem, val,
                    seeResult, listProgress, listCount, listPercent, listSelected, refreshIcon);
            renderer.stringParser.decryptAsync(auth, callback);
        }
        // An ended poll shows results right away, with no previous state and no selection marks,
        // so the bars start from 0.
        if (poll.getActive() == 0) {
            renderer.updatePollResults(false, null, val, seeResult, listProgress, listCount, listPercent, listSelected, refreshIcon);
        }
        // INVISIBLE keeps the button's space in the layout while hiding it until results can be
        // shown.
        if (poll.getShowResultWithoutVote() == 0) {
            seeResult.setVisibility(View.INVISIBLE);
        }
        // seeResult gets PollRefreshTask and refreshIcon gets PollVoteTask, each with the shared
        // row lists.
        seeResult.setOnClickListener(new PollRefreshTask(renderer, val, seeResult, listProgress,
                listCount, listPercent, listSelected, refreshIcon));
        refreshIcon.setOnClickListener(new PollVoteTask(renderer, refreshIcon, refreshLoading, poll, seeResult, listProgress, listCount, listPercent, listSelected));
    }

    /**
     * Redraws the poll percentages after decrypting the auth token. Nothing changes on screen
     * until decryption succeeds, and an error is ignored. val is the earlier poll state used as
     * the animation start, or null for none; newVal supplies the current voters. With showVote,
     * each row whose voters contain the decrypted value gets its selected mark.
     */
    public final void updatePollResults(final boolean showVote, final FullPollVal val,
                                        final FullPollVal newVal, final TextView seeResult,
                                        final List<LinearLayout> listProgress,
                                        final List<TextView> listCount, final List<TextView> listPercent,
                                        final List<IconicsImageView> listSelected,
                                        final IconicsImageView refreshIcon) {
        String auth = session.getAuthToken();
        NativeStringParser.DecryptCallback callback = new NativeStringParser.DecryptCallback() {
            @Override
            public void onSuccess(String pollCard) {
                PostItemRenderer postItemRenderer = PostItemRenderer.this;
                // Once results are shown, the see-results button hides and the refresh icon
                // appears.
                seeResult.setVisibility(View.INVISIBLE);
                refreshIcon.setVisibility(View.VISIBLE);

                Poll poll = newVal.getPoll();

                List<PollItem> pollItems = newVal.getPollItems();

                ArrayList<Integer> previousVotes = new ArrayList<>();

                float countAll = 0;
                float previousVotesCountAll = 0;

                // Previous counts fill previousVotes in item order. With val null, the loop below
                // adds one 0 per new item instead.
                if (val != null) {
                    List<PollItem> previousItems = val.getPollItems();
                    for (int i = 0; i < previousItems.size(); i++) {
                        if (!previousItems.get(i).getVoters().trim().equals("")) {
                            float previousVoteCount = AppUtils.countVoters(previousItems.get(i).getVoters());
                            previousVotesCountAll = previousVotesCountAll + previousVoteCount;
                        }
                        previousVotes.add(AppUtils.countVoters(previousItems.get(i).getVoters()));
                    }
                }
                // The total only counts items with non-blank voter strings. For voter counts of 2,
                // 1 and 1, countAll is 4.
                for (int i1 = 0; i1 < pollItems.size(); i1++) {
                    if (!pollItems.get(i1).getVoters().trim().equals("")) {
                        float voteCount = AppUtils.countVoters(pollItems.get(i1).getVoters());
                        countAll = countAll + voteCount;
                    }
                    if (val == null) {
                        previousVotes.add(0);
                    }
                    if (showVote) {
                        if (AppUtils.containsVoter(pollCard, pollItems.get(i1).getVoters())) {
                            listSelected.get(i1).setVisibility(View.VISIBLE);
                        } else {
                            listSelected.get(i1).setVisibility(View.GONE);
                        }
                    } else {
                        listSelected.get(i1).setVisibility(View.GONE);
                    }
                }
                // Iterates over the rows built by bindPoll, so newVal must have at least as many
                // items as there are rows.
                for (int i2 = 0; i2 < listProgress.size(); i2++) {
                    listProgress.get(i2).setVisibility(View.VISIBLE);
                    listPercent.get(i2).setVisibility(View.VISIBLE);

                    int votes = AppUtils.countVoters(pollItems.get(i2).getVoters());

                    int pollShowCount = poll.getShowCounts();

                    // Counts appear as the localized number followed by the vote word, and only
                    // when showCounts is 1.
                    if (pollShowCount == 1) {
                        listCount.get(i2).setVisibility(View.VISIBLE);
                        listCount.get(i2).setText(AppUtils.localizeNumber(postItemRenderer.appConfig,
                                votes) + " " + postItemRenderer.appText.getVote());
                    } else {
                        listCount.get(i2).setVisibility(View.GONE);
                    }

                    int votesPercentPrevious = 0;

                    // If the previous list is shorter than the rows, the missing rows keep 0 as
                    // their start value.
                    try {
                        votesPercentPrevious = previousVotes.get(i2);
                    } catch (Exception e) {
                    }

                    // Percent is votes x 100 over the float total, rounded, so 2 of 4 gives 50 and
                    // 1 of 4 gives 25. With no previous data, both numerator and total are 0, the
                    // float 0/0 is NaN, and Math.round gives 0, so the bar starts from 0.
                    int votesPercentPreviousInt = Math.round(((votesPercentPrevious * 100) / previousVotesCountAll));
                    int votesPercentNewInt = Math.round(((votes * 100) / countAll));

                    // The final percent text is set before any animation starts.
                    listPercent.get(i2).setText(AppUtils.localizeNumber(postItemRenderer.appConfig, votesPercentNewInt) + "%");

                    final TextView txtPercent = listPercent.get(i2);
                    final View animateView = listProgress.get(i2);

                    // Equal start and end values skip the animation. The bar gets width 0 and a
                    // weight equal to its percent, so its share of the row comes from the weight.
                    if (votesPercentPreviousInt == votesPercentNewInt) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.weight = votesPercentNewInt;
                        animateView.setLayoutParams(layoutParams);
                    } else {
                        // Otherwise a 300 ms animation runs from the previous percent to the new
                        // one. PercentBarAnimator gets the bar and its text to update on each
                        // frame.
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(votesPercentPreviousInt, votesPercentNewInt);
                        valueAnimator.setDuration(300);
                        valueAnimator.addUpdateListener(new PercentBarAnimator(postItemRenderer, txtPercent, animateView));
                        valueAnimator.start();
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        };
        // The token is decrypted again on every call, and the callback runs the whole redraw.
        stringParser.decryptAsync(auth, callback);
    }
}
