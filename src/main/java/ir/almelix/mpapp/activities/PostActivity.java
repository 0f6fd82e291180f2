/*
 * Builds the post screen in onCreate: theme and window flags come first, then the intent and the
 * fixed views are set up. The post itself loads only after OnlineDAO reports it is ready, because
 * that callback creates the NativeStringParser used by both gates and by decryption. The path then
 * runs applyAccessGate, applySubscriptionGate, openContent and renderPostJson, and the decrypted
 * items fill rowModels, voicePlayers and audioList. The in-post search in showMatch reads
 * rowModels, and the progressTicker and the static audio helpers read voicePlayers and audioList
 * together with the bound BackgroundMusicService.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.layout.ActivityPostBinding;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PlayButtonClickListener;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.libraries.SeekBarProgressListener;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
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
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The post reader. It opens from AppUtils.openPost (extras post_id, next_previous and posts: the
 * list the post came from, as JSON) or, for a product's review, with the direct-data extras
 * (for_direct_data_show_only, direct_data_show_data, direct_data_show_title). It loads the post
 * (Post/get, or the cached copy when offline), passes the password gate and the subscription /
 * single-purchase gate, decrypts the content and renders its items through PostItemRenderer.
 * The options dialog holds favourite, share, in-post search, go to end, dark theme, font, font
 * size and line spacing; audio items play in BackgroundMusicService with a bar at the bottom.
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.PostActivityHolder {

    /**
     * hostActivity, activityContext and context all point to this activity; they are set in
     * onCreate for the listener classes to use.
     */
    public PostActivity hostActivity;
    public PostActivity activityContext;
    public Context context;
    /**
     * dataManager and session point to the same SessionManager instance.
     */
    public SessionManager dataManager;
    public SessionManager session;
    public ThemePreferences preferences;
    public FontManager fonts;
    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    public OnlineDAO onlineDao;
    public NativeStringParser stringParser;
    public ActivityPostBinding binding;
    public LayoutInflater inflater;
    /**
     * Decided once in onCreate; a theme change made from the options dialog takes effect through
     * recreate.
     */
    public boolean isDarkTheme;

    /**
     * Null until the post loads, and it stays null in direct-data mode.
     */
    public Post currentPost;
    /**
     * Parsed from the post_id extra; 0 when the extra is missing, not numeric, or the screen is in
     * direct-data mode.
     */
    public int postId;
    /** 1 when the post came from a list and the next / previous buttons show. */
    public int nextPrevious;
    /**
     * The list passed in by the opener; it stays empty when it is not given or its JSON cannot be
     * parsed.
     */
    public List<Post> posts = new ArrayList<>();
    /**
     * Position of this post in posts, or -1 when it is not found there, which keeps the next and
     * previous buttons hidden.
     */
    public int currentIndex = -1;

    /**
     * Set when the intent asks to show given data only; the post request and both gates are
     * skipped.
     */
    public boolean directDataMode;
    public String directData = "";
    public String directTitle = "";

    /**
     * Rows in the order they were added, for showMatch to count matches in.
     */
    public ArrayList<PostRowModel> rowModels = new ArrayList<>();
    /**
     * The match number now shown by the search (1-based).
     */
    public int initialPage = 1;
    /**
     * Total number of matches of pendingText in the rows.
     */
    public int counter;
    /**
     * The term the in-post search looks for; empty means no search is active.
     */
    public String pendingText = "";
    /**
     * The post title followed by every non-empty title and text row, separated by blank lines, and
     * filled in by renderPostJson.
     */
    public String shareText = "";

    /**
     * Index i of voicePlayers, audioList and the service's currentIndex all refer to the same
     * audio item.
     */
    public ArrayList<VoicePlayer> voicePlayers = new ArrayList<>();
    public ArrayList<AudioVal> audioList = new ArrayList<>();
    public BackgroundMusicService musicService;
    /**
     * True between onServiceConnected and onServiceDisconnected, or until onDestroy unbinds.
     */
    public boolean serviceBound;
    /**
     * serviceConnection and musicServiceConnection hold the same MusicConnection instance.
     */
    public ServiceConnection serviceConnection;
    public ServiceConnection musicServiceConnection;
    /**
     * Tied to the main looper, so progressTicker runs on the UI thread and may touch views
     * directly.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());

    static {
        // Loading the library in the static initializer binds the native method before any
        // instance can call it.
        System.loadLibrary("JNIEncrypt");
    }

    // Implemented in the JNIEncrypt native library
    public native int GetPositionById(int id);

    /** The options dialog (favourite, share, search, reading settings). */
    public Dialog loadingDialog;

    /** Called by the bound BackgroundMusicService. */
    public final class MusicConnection implements ServiceConnection {
        /**
         * The binder is cast to BackgroundMusicService.MusicBinder, so only that service may be
         * bound with this connection.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((BackgroundMusicService.MusicBinder) service).getService();
            serviceBound = true;
        }

        /**
         * Clearing both fields makes the ticker and highlightCurrentVoicePlayer skip their work
         * until the service is bound again.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
            serviceBound = false;
        }
    }

    /** Marks a VoicePlayer's play button as belonging to this screen (PlayButtonClickListener). */
    public static final class VoicePlayerPlayHandler implements VoicePlayer.PlayPauseListener {
        /**
         * Held for the play button's listener to reach this screen.
         */
        public final PostActivity activity;

        public VoicePlayerPlayHandler(PostActivity activity) {
            this.activity = activity;
        }
    }

    /** Marks a VoicePlayer's seek bar as belonging to this screen (SeekBarProgressListener). */
    public static final class VoicePlayerSeekHandler implements VoicePlayer.SeekChangeListener {
        /**
         * Held for the seek bar's listener to reach this screen.
         */
        public final PostActivity activity;

        public VoicePlayerSeekHandler(PostActivity activity) {
            this.activity = activity;
        }
    }

    /** Twice a second: the position of the current track on its player's seek bar and time. */
    public final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // A destroyed screen returns without posting again, so the ticker ends there.
            if (isDestroyed()) {
                return;
            }
            BackgroundMusicService service = musicService;
            // Another post's audio may be playing in the service, so the bars move only when the
            // service's post id equals this post's and its index fits voicePlayers.
            if (serviceBound && service != null && service.player != null
                    && BackgroundMusicService.currentPostId == postId
                    && service.currentIndex < voicePlayers.size()) {
                VoicePlayer player = voicePlayers.get(service.currentIndex);
                // Negative durations and positions are clamped to 0 before they are turned into
                // seconds.
                long duration = Math.max(0, service.player.getDuration());
                long position = Math.max(0, service.player.getCurrentPosition());
                // The seek bar works in whole seconds: 75,500 ms of position becomes progress 75.
                player.binding.voiceSeek.setMax((int) (duration / 1000));
                player.binding.voiceSeek.setProgress((int) (position / 1000));
                player.binding.totalTime.setText(AppUtils.localizeDigits(appConfig,
                        formatTime(position) + " / " + formatTime(duration)));
                if (binding.playerLayout.getVisibility() == View.VISIBLE) {
                    // The icons are synced only once the bottom audio bar has been shown by
                    // updateAudioState.
                    setPlayIcons(service.currentIndex, service.isPlaying());
                }
            }
            // Posts itself again every 500 ms; onDestroy removes it.
            progressHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        activityContext = this;
        context = this;
        dataManager = new SessionManager(this);
        session = dataManager;
        preferences = new ThemePreferences(this);
        fonts = new FontManager(this);
        rootConfig = dataManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = getLayoutInflater();
        serviceConnection = new MusicConnection();
        musicServiceConnection = serviceConnection;

        // Initial theme, unless the user already changed it
        String darkThemeChangedByUser = preferences.getString("DarkThemeChangedByUser");
        // The theme from config applies only while the user has not changed it, that is when the
        // stored flag is empty or "0".
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes") || appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                // On API 29 and later both depend_on_device options follow the device: the
                // night_mode resource reads "night" in night mode. Older versions fall back to the
                // yes or no part of the option's name.
                if (Build.VERSION.SDK_INT >= 29) {
                    preferences.setThemeDependsOnDevice(true);
                    preferences.setDarkTheme(getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    preferences.setThemeDependsOnDevice(false);
                    preferences.setDarkTheme(appStartWithDarkTheme.equals("depend_on_device_but_yes"));
                }
            } else {
                preferences.setThemeDependsOnDevice(false);
                // Any other value of the option means dark only for "yes".
                preferences.setDarkTheme(appStartWithDarkTheme.equals("yes"));
            }
        }
        isDarkTheme = preferences.isDarkThemeEnabled();
        // Follow the device night mode when configured so
        if (Build.VERSION.SDK_INT >= 29 && preferences.isThemeDependsOnDevice()) {
            isDarkTheme = getResources().getString(R.string.night_mode).equals("night");
            preferences.setDarkTheme(isDarkTheme);
        }

        // Status and navigation bars, secure flag, keep screen on, orientation, direction
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (isDarkTheme) {
            // A dark theme clears the light-status flag so the status bar icons are drawn light on
            // a dark bar.
            StatusBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            // Light mode "1" sets the light-status flag for dark icons on a white bar; otherwise
            // the config's colour is used.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        if (isDarkTheme) {
            // The navigation bar follows the same three cases as the status bar.
            NavigationBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            window.setNavigationBarColor(Color.WHITE);
        } else {
            NavigationBarColorHelper.apply(appConfig, window);
        }
        if (appConfig.getAppSecureScreen().equals("1")) {
            // FLAG_SECURE keeps the screen out of screenshots and recent-apps previews while it is
            // set.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (preferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // An unknown or empty orientation limit falls to the default branch, which uses the full
        // user orientation.
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
        // Only "rtl" gives right-to-left; any other value gives left-to-right.
        decorView.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        AppUtils.applyThemeSettings(preferences, this);

        binding = ActivityPostBinding.inflate(getLayoutInflater());
        // The binding must exist before readIntent and styleViews, which fill its views.
        setContentView(binding.getRoot());
        // A static holder lets the music notification's dismiss receiver reach the newest post
        // screen; onDestroy clears it only if it still points here.
        MusicNotificationDismissedReceiver.activityHolder = this;

        readIntent(getIntent());
        styleViews();
        // Starts the ticker that keeps the audio bars in step with the service.
        progressHandler.postDelayed(progressTicker, 500);

        // Everything that needs the server or the native parser starts once OnlineDAO is ready.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // Every later call to decryptAsync or to the gates depends on this parser, so
                // nothing may decrypt before this point.
                stringParser = new NativeStringParser(hostActivity, onlineDao);
                // Direct-data mode decrypts the given data straight away; the title comes from the
                // intent, and the options icon is hidden because there is no post to favourite or
                // share.
                if (directDataMode) {
                    binding.titleView.setText(directTitle);
                    binding.titleView.setSelected(true);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.optionsIcon.setVisibility(View.GONE);
                    stringParser.decryptAsync(directData, new PostParseCallback(hostActivity));
                    return;
                }
                // The user id is null for a logged-out user.
                String userId = dataManager.isLoggedIn() ? dataManager.getUserId() : null;
                // Offline, a cached copy of the post is shown through the same PostCallback as a
                // server reply. Online, or offline with no cached copy, the post is requested from
                // the server.
                if (!AppUtils.isNetworkAvailable(hostActivity)) {
                    Post cached = dataManager.getPostById(postId);
                    if (cached != null) {
                        new PostCallback(hostActivity, postId).onSuccess(cached);
                        return;
                    }
                }
                onlineDao.getPost(String.valueOf(postId), userId, new PostCallback(hostActivity, postId));
            }

            @Override
            public void onError(String errorMessage) {
                // If OnlineDAO fails, the loader gives way to the error text with the reported
                // message.
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.VISIBLE);
                binding.errorView.setText(errorMessage);
            }
        });
    }

    /** Reads what openPost (or the product page's review) put in the intent. */
    public void readIntent(Intent intent) {
        // Only the exact string "1" turns on direct-data mode; a missing data or title extra
        // becomes an empty string.
        directDataMode = "1".equals(intent.getStringExtra("for_direct_data_show_only"));
        if (directDataMode) {
            directData = intent.getStringExtra("direct_data_show_data") != null ? intent.getStringExtra("direct_data_show_data") : "";
            directTitle = intent.getStringExtra("direct_data_show_title") != null ? intent.getStringExtra("direct_data_show_title") : "";
            // The early return leaves postId at 0 and the posts list empty in direct-data mode.
            return;
        }
        String rawPostId = intent.getStringExtra("post_id");
        postId = rawPostId != null && AppUtils.isValidNumber(rawPostId) ? AppUtils.parseNumber(rawPostId) : 0;
        nextPrevious = intent.getIntExtra("next_previous", 0);
        String list = intent.getStringExtra("posts");
        // The list is read only when next_previous is 1 and the JSON is not blank; a JSON parse
        // failure leaves an empty list.
        if (nextPrevious == 1 && list != null && !list.trim().isEmpty()) {
            try {
                List<Post> parsed = new Gson().fromJson(list, TypeToken.getParameterized(List.class, Post.class).getType());
                if (parsed != null) {
                    posts = parsed;
                }
            } catch (RuntimeException e) {
                posts = new ArrayList<>();
            }
            // The loop does not stop at a match, so if the id appears twice, currentIndex ends at
            // the last match.
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getId() == postId) {
                    currentIndex = i;
                }
            }
        }
    }

    /** Colours, icons and click listeners of the fixed views. */
    public void styleViews() {
        // textColor and the background are derived from config with the dark-theme flag, and are
        // reused across the fixed views.
        int textColor = AppUtils.resolveTextColor(5, this, appConfig.getAppEnvironmentTextColor(), isDarkTheme);
        int background = AppUtils.getTintedColor(appConfig, this, isDarkTheme, appConfig.getPpPageBackgroundColor(), 5);
        binding.rootLayout.setBackgroundColor(background);
        binding.actionBar.setBackgroundColor(isDarkTheme
                ? AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor())
                : AppUtils.parseColor(appConfig.getActionBarColor()));
        binding.titleView.setTextColor(textColor);
        binding.titleView.setTypeface(fonts.getTypeface(appConfig.getFontOfAppEnvironment(), true));

        icon(binding.backIcon, appConfig.getBackArrowIconCode(), textColor);
        icon(binding.optionsIcon, "cmd-dots-vertical", textColor);
        icon(binding.nextPostButton, "cmd-chevron-double-left", textColor);
        icon(binding.previousPostButton, "cmd-chevron-double-right", textColor);
        binding.backIcon.setOnClickListener(new PostCloseAction(this));
        binding.optionsIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                showOptionsDialog();
            }
        });
        // The post navigation buttons are made visible and wired only when this post was found in
        // the passed list.
        if (nextPrevious == 1 && currentIndex >= 0) {
            binding.nextPostButton.setVisibility(View.VISIBLE);
            binding.previousPostButton.setVisibility(View.VISIBLE);
            binding.nextPostButton.setOnClickListener(new NextPostAction(this));
            binding.previousPostButton.setOnClickListener(new PreviousPostAction(this));
        }

        binding.loadingIndicator.setIndicator(appConfig.getLoadingModel());
        binding.loadingIndicator.setIndicatorColor(AppUtils.parseColor(appConfig.getLoadingColor()));
        binding.errorView.setTextColor(textColor);
        binding.errorView.setText(appText.getError());
        binding.contentText.setTextColor(textColor);

        // Password gate
        icon(binding.passwordIcon, "cmd-lock", AppUtils.parseColor(appConfig.getMainAppElementsColor()));
        binding.passwordInput.setHint(appText.getPassword());
        binding.passwordInput.setTextColor(textColor);
        binding.rememberPassword.setTextColor(textColor);
        binding.passwordSubmit.setText(appText.getSubmit());
        binding.passwordSubmit.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        binding.passwordSubmit.setBackground(buttonBackground(appConfig.getMainAppElementsColor()));
        binding.passwordSubmit.setOnClickListener(new PostPasswordSubmitAction(this));

        // Subscription / purchase gate
        icon(binding.lockIcon, "cmd-lock", AppUtils.parseColor(appConfig.getMainAppElementsColor()));
        binding.lockText.setTextColor(textColor);
        binding.lockButton.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        binding.lockButton.setBackground(buttonBackground(appConfig.getMainAppElementsColor()));

        // In-post search
        binding.inputField.setTextColor(textColor);
        binding.inputField.setHint(appText.getEnterTextToSearch());
        binding.matchCounter.setTextColor(textColor);
        icon(binding.clearSearchButton, appConfig.getSearchActivityClearTextIcon(), textColor);
        icon(binding.nextMatchButton, "cmd-chevron-down", textColor);
        icon(binding.previousMatchButton, "cmd-chevron-up", textColor);
        binding.inputField.addTextChangedListener(new PostSearchTextWatcher(this));
        binding.clearSearchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                binding.inputField.setText("");
            }
        });
        // Next-match and previous-match start disabled and are meant to be enabled by the search
        // watcher once the search has matches.
        binding.nextMatchButton.setOnClickListener(new PostDelayedAction(this));
        binding.previousMatchButton.setOnClickListener(new PostReadyAction(this));
        binding.nextMatchButton.setEnabled(false);
        binding.previousMatchButton.setEnabled(false);

        // Audio bar
        binding.playerLayout.setBackgroundColor(AppUtils.getTintedColor(appConfig, this, isDarkTheme,
                appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        binding.playerTitle.setTextColor(textColor);
        icon(binding.playerClose, "cmd-close", textColor);
        icon(binding.playerPrevious, "cmd-skip-previous", textColor);
        icon(binding.playerPlayPause, "cmd-play", textColor);
        icon(binding.playerNext, "cmd-skip-next", textColor);
        // The bottom audio bar's play, skip, previous and close buttons each use their own action
        // class.
        binding.playerPlayPause.setOnClickListener(new PlaybackToggleAction(this));
        binding.playerNext.setOnClickListener(new PostAudioSkipTask(this));
        binding.playerPrevious.setOnClickListener(new PreviousTrackAction(this));
        binding.playerClose.setOnClickListener(new PostHideAction(this));
    }

    /**
     * SRC_IN replaces the icon's colours with the given colour while keeping its shape.
     */
    private static void icon(IconicsImageView view, String code, int color) {
        view.setIcon(AppUtils.iconFromCode(code));
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * A filled rectangle with the config's corner radius, used behind the password submit button
     * and the lock button.
     */
    private GradientDrawable buttonBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        drawable.setColor(AppUtils.parseColor(color));
        return drawable;
    }

    /** The page background: the post's own colour, else the config's. */
    public void setupBackground(Post p) {
        // A null or empty post colour falls back to the page colour in config; either one is then
        // tinted for the theme.
        String color = p.getBackgroundColor() == null || p.getBackgroundColor().equals("")
                ? appConfig.getPpPageBackgroundColor() : p.getBackgroundColor();
        binding.rootLayout.setBackgroundColor(AppUtils.getTintedColor(appConfig, this, isDarkTheme, color, 5));
    }

    /**
     * The first gate: a post with a password shows the password panel, unless the password the
     * user chose to remember ("post_password" + id) is still the post's password.
     */
    public void applyAccessGate() {
        // An empty or blank password field means the post has no password, so the subscription
        // gate runs straight away.
        String encrypted = currentPost.getPasswordProtected();
        if (encrypted == null || encrypted.trim().equals("")) {
            applySubscriptionGate();
            return;
        }
        // The remembered password is read before decryption so that it can be compared inside the
        // callback.
        final String remembered = preferences.getString("post_password" + currentPost.getId());
        stringParser.decryptAsync(encrypted.trim(), new NativeStringParser.DecryptCallback() {
            @Override
            public void onSuccess(String password) {
                // An empty remembered value never opens the post, even when it equals the
                // decrypted password.
                if (!remembered.equals("") && remembered.equals(password.trim())) {
                    applySubscriptionGate();
                } else {
                    binding.passwordLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // If the password cannot be decrypted, the password panel is shown.
                binding.passwordLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The second gate: a post sold by subscription and/or on its own opens only for a user with an
     * active subscription of it or who bought it; others see the lock panel, whose button buys it
     * (GatewayActivity, purchase_type singlepost) or shows its subscriptions (SubscribesActivity).
     */
    public void applySubscriptionGate() {
        // The checks run in order (free post, active subscription, bought on its own), and the
        // first one that passes opens the content.
        boolean bySubscription = AppUtils.hasSubscribeIds(currentPost.getSubscribeIds());
        boolean singleBuy = currentPost.getSingleBuy() == 1;
        if (!bySubscription && !singleBuy) {
            openContent();
            return;
        }
        if (bySubscription && AppUtils.isSubscribed(currentPost.getSubscribeIds(),
                AppUtils.parseSubscribeOrders(stringParser, rootConfig.getSubscribeOrders()))) {
            openContent();
            return;
        }
        if (singleBuy && currentPost.getUserHasBoughtThisVirtualProduct() == 1) {
            openContent();
            return;
        }
        // The lock panel's text and button depend on the case: a logged-out user gets login, a
        // single-buy post gets its price and pay, and any other post gets its subscriptions.
        binding.lockLayout.setVisibility(View.VISIBLE);
        if (!dataManager.isLoggedIn()) {
            binding.lockText.setText(appText.getYouNeedLoginToAccessThis());
            binding.lockButton.setText(appText.getLogin());
            binding.lockButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    new ir.almelix.mpapp.libraries.IntentLauncher(binding.rootLayout, hostActivity, session, rootConfig).launch("105", "");
                }
            });
        } else if (singleBuy) {
            // The discount price is shown unless it is null, blank or "0": a price of 50000 with a
            // discount of "0" shows 50000.
            String price = currentPost.getPriceOff() != null && !currentPost.getPriceOff().trim().equals("")
                    && !currentPost.getPriceOff().trim().equals("0") ? currentPost.getPriceOff() : currentPost.getPrice();
            binding.lockText.setText(currentPost.getTitle() + "\n" + AppUtils.formatPrice(appConfig, price) + " " + appText.getCurrency());
            binding.lockButton.setText(appText.getPayNow());
            binding.lockButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    Intent intent = new Intent();
                    intent.setClassName(hostActivity, "ir.almelix.mpapp.activities.GatewayActivity");
                    intent.putExtra("purchase_type", "singlepost");
                    intent.putExtra("type_id", String.valueOf(currentPost.getId()));
                    intent.putExtra("single_post_title", currentPost.getTitle());
                    intent.putExtra("single_post_price", currentPost.getPrice());
                    intent.putExtra("single_post_price_off", currentPost.getPriceOff());
                    // Request 2611 makes onActivityResult recreate the screen after a successful
                    // purchase, so the gates run again.
                    startActivityForResult(intent, 2611);
                }
            });
        } else {
            binding.lockText.setText(appText.getYouHaveNoActiveSubscribe());
            binding.lockButton.setText(appText.getBuySubscribe());
            binding.lockButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    Intent intent = new Intent();
                    intent.setClassName(hostActivity, "ir.almelix.mpapp.activities.SubscribesActivity");
                    intent.putExtra("ids", currentPost.getSubscribeIds());
                    // The subscriptions screen is also opened for 2611, so a subscription bought
                    // there reloads the post in the same way.
                    startActivityForResult(intent, 2611);
                }
            });
        }
    }

    /** Decrypts the post's content and renders it. */
    public void openContent() {
        // Any lock panel is hidden before decryption; a null content field is decrypted as an
        // empty string.
        binding.lockLayout.setVisibility(View.GONE);
        stringParser.decryptAsync(currentPost.getData() == null ? "" : currentPost.getData(), new PostParseCallback(this));
    }

    /**
     * Renders the decrypted content: a JSON array of {"type", "val"} items, each built by
     * PostItemRenderer and added to the content view. Rows with text go to rowModels for the
     * in-post search; audio items become VoicePlayers.
     */
    public void renderPostJson(String json) {
        binding.loadingIndicator.setVisibility(View.GONE);
        PostItemRenderer renderer = new PostItemRenderer(binding.rootLayout, fonts, this, inflater, appConfig,
                isDarkTheme, dataManager, rootConfig, onlineDao, stringParser);
        JsonArray items;
        try {
            // Content that is not a JSON array gives an empty array, which then shows the
            // nothing-found row.
            items = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            items = new JsonArray();
        }
        Gson gson = new Gson();
        // The share text starts with the title now shown in the action bar.
        StringBuilder share = new StringBuilder(binding.titleView.getText());
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // An item without a type gets an empty type, which matches no case and is skipped.
            String type = item.has("type") ? item.get("type").getAsString() : "";
            JsonElement val = item.get("val");
            // A failure while building one item is reported as a debug message and the other items
            // still render.
            try {
                switch (type) {
                    case "title":
                        // Title and text rows go both to the search and to the share text; table
                        // and button rows go only to the search.
                        addRow(renderer.buildTitle(gson.fromJson(val, TitleVal.class)), share);
                        break;
                    case "text":
                        addRow(renderer.buildText(gson.fromJson(val, TextVal.class)), share);
                        break;
                    case "table":
                        addRow(renderer.buildTable(gson.fromJson(val, TableVal.class)), null);
                        break;
                    case "button":
                        addRow(renderer.buildButtonRow(gson.fromJson(val, ButtonVal.class)), null);
                        break;
                    case "button_dual":
                        addRow(renderer.buildDualButtonRow(gson.fromJson(val, ButtonDualVal.class)), null);
                        break;
                    case "image":
                        // Image, gif, spacer, form and poll items are added to the view only, so
                        // the in-post search never looks at them.
                        binding.contentView.addView(renderer.buildImage(gson.fromJson(val, ImageVal.class)));
                        break;
                    case "image_raw":
                        binding.contentView.addView(renderer.buildImageRaw(gson.fromJson(val, ImageVal.class)));
                        break;
                    case "image_dual":
                        binding.contentView.addView(renderer.buildImageDual(gson.fromJson(val, ImageDualVal.class)));
                        break;
                    case "image_slider":
                        binding.contentView.addView(renderer.buildImageSlider(gson.fromJson(val, ImageSliderVal.class)));
                        break;
                    case "image_zoom":
                        binding.contentView.addView(renderer.buildImageZoom(gson.fromJson(val, ImageZoomVal.class)));
                        break;
                    case "gif":
                        binding.contentView.addView(renderer.buildGif(gson.fromJson(val, GifVal.class)));
                        break;
                    case "gif_dual":
                        binding.contentView.addView(renderer.buildGifDual(gson.fromJson(val, GifDualVal.class)));
                        break;
                    case "spacer":
                        // A spacer's val is a plain string, not an object.
                        binding.contentView.addView(renderer.buildSpacer(val.getAsString()));
                        break;
                    case "form":
                        binding.contentView.addView(renderer.buildFormLoader(gson.fromJson(val, FormLoaderVal.class)));
                        break;
                    case "poll":
                        binding.contentView.addView(renderer.buildPollLoader(gson.fromJson(val, PollLoaderVal.class)));
                        break;
                    case "audio":
                        addVoicePlayer(gson.fromJson(val, AudioVal.class));
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                AppUtils.showDebugMessage(activityContext, "Wrong post item " + type + ": " + e.getMessage());
            }
        }
        // The nothing-found row appears only when the array itself is empty, not when every item
        // failed or was skipped.
        if (items.size() == 0) {
            addRow(renderer.buildEmptyRow(appText.getNothingFound()), null);
        }
        shareText = share.toString();
    }

    /**
     * A null share builder keeps the row searchable but out of the share text.
     */
    private void addRow(PostRowModel row, StringBuilder share) {
        binding.contentView.addView(row.getView());
        rowModels.add(row);
        // Only non-blank text is appended, trimmed, after a blank line.
        if (share != null && row.getStringData() != null && !row.getStringData().trim().isEmpty()) {
            share.append("\n\n").append(row.getStringData().trim());
        }
    }

    /** One audio item: a VoicePlayer wired to the music service, at index voicePlayers.size(). */
    public void addVoicePlayer(AudioVal audioVal) {
        VoicePlayer p = new VoicePlayer(this);
        p.audio = audioVal;
        // The player's progress field holds its index in voicePlayers, the same index the service
        // uses as currentIndex.
        p.progress = voicePlayers.size();
        p.appConfig = appConfig;
        p.activity = this;
        p.fontResolver = fonts;
        p.setPlayPauseCallBack(new VoicePlayerPlayHandler(this));
        p.setSeekChangeCallBack(new VoicePlayerSeekHandler(this));
        p.binding.playPause.setOnClickListener(new PlayButtonClickListener(p));
        p.binding.voiceSeek.setOnSeekBarChangeListener(new SeekBarProgressListener(p));
        int textColor = AppUtils.resolveTextColor(5, this, appConfig.getAppEnvironmentTextColor(), isDarkTheme);
        p.binding.card.setCardBackgroundColor(AppUtils.getTintedColor(appConfig, this, isDarkTheme,
                appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        p.binding.caption.setText(p.getCaption());
        p.binding.caption.setTextColor(textColor);
        p.binding.caption.setTypeface(fonts.getUserTypeface(appConfig.getFontDefault(), false));
        p.binding.totalTime.setTextColor(textColor);
        p.binding.totalTime.setText(AppUtils.localizeDigits(appConfig, "00:00"));
        p.binding.loading.setVisibility(View.GONE);
        p.binding.warn.setVisibility(View.GONE);
        icon(p.binding.playPause, "cmd-play", AppUtils.parseColor(appConfig.getMainAppElementsColor()));
        // The bottom padding is the config's item spacing converted from dp to pixels.
        p.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.toInt(appConfig.getPostPageItemsVerticalSpacing())));
        voicePlayers.add(p);
        audioList.add(audioVal);
        binding.contentView.addView(p);
        // Each player's row model is also added to rowModels, so the search and
        // highlightCurrentVoicePlayer can reach its row.
        rowModels.add(p.getPostRowModel());
    }

    /**
     * Minutes are not capped at 60: 3,725,000 ms is 3725 s, shown as 62:05. The US locale keeps
     * ASCII digits, which localizeDigits then converts.
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Play / pause icons: the player at index shows pause while playing, every other one play. */
    public void setPlayIcons(int index, boolean playing) {
        // Only the player at index shows pause while playing; with index -1 every player shows
        // play.
        for (int i = 0; i < voicePlayers.size(); i++) {
            voicePlayers.get(i).playing = i == index && playing;
            voicePlayers.get(i).binding.playPause.setIcon(AppUtils.icon(i == index && playing ? "pause" : "play"));
        }
        binding.playerPlayPause.setIcon(AppUtils.icon(playing ? "pause" : "play"));
        // The bar's title changes only for an index inside audioList.
        if (index >= 0 && index < audioList.size()) {
            binding.playerTitle.setText(audioList.get(index).getTitle());
        }
    }

    /** Called as a player's track is paused (true) or played (false): icons and the bottom bar. */
    public static void updateAudioState(PostActivity a, int index, boolean paused) {
        // The flag is inverted, since setPlayIcons takes "playing" and this method is given
        // "paused".
        a.setPlayIcons(index, !paused);
        // This is the only place that shows the bottom audio bar.
        a.binding.playerLayout.setVisibility(View.VISIBLE);
    }

    /** Called after the service moved to another track. */
    public static void refreshVoicePlayerIcons(PostActivity a, int index, boolean playing) {
        // The double inversion passes the playing flag through unchanged: playing true at index 2
        // shows pause on player 2.
        updateAudioState(a, index, !playing);
    }

    /** Scrolls to the player of the current track and marks it with the highlight colour. */
    public static void highlightCurrentVoicePlayer(PostActivity a) {
        // Nothing happens while the service is unbound or its index is past the players of this
        // post.
        if (a.musicService == null || a.musicService.currentIndex >= a.voicePlayers.size()) {
            return;
        }
        VoicePlayer current = a.voicePlayers.get(a.musicService.currentIndex);
        for (VoicePlayer player : a.voicePlayers) {
            // Every other player's highlight is cleared, so only one player is marked at a time.
            player.binding.emphasisLayout.setBackground(player == current
                    ? new ColorDrawable(AppUtils.parseColor(a.appConfig.getSearchActivityHighlightColor())) : null);
        }
        // The scroll is posted so that it runs after the pending layout pass.
        a.binding.contentView.post(new PostRowScrollRunnable(a, current.getPostRowModel()));
    }

    /** Closes the options dialog. */
    public static void dismissDialog(PostActivity a) {
        // Checking isShowing avoids dismissing a dialog that is already closed.
        if (a.loadingDialog != null && a.loadingDialog.isShowing()) {
            a.loadingDialog.dismiss();
        }
    }

    /** Makes the screen again so a changed theme, font, size or line spacing applies. */
    public static void refreshAfterDelay(PostActivity a) {
        // recreate runs onCreate again, which rereads the stored theme, font and spacing.
        a.recreate();
    }

    /** The post's rewarded ad: no ad network is set up in this build, so it says so. */
    public static void showRewardedAd(PostActivity a) {
        AppUtils.showSnackbar(a.appConfig, a.hostActivity, a.binding.rootLayout, a.appText.getError());
    }

    /**
     * Shows match number (1-based) of the in-post search: counts matches row by row the way the
     * search watcher counts them, then scrolls to the line, table cell or row that holds it.
     */
    public void showMatch(int number) {
        // Without a search term or with no matches there is nothing to show.
        if (counter <= 0 || pendingText.equals("")) {
            return;
        }
        initialPage = number;
        binding.matchCounter.setText(initialPage + "/" + counter);
        int seen = 0;
        for (PostRowModel row : rowModels) {
            // Rows are counted the same way as counter: with 5 matches of "sun" split 2 and 3
            // between rows A and B, match 4 skips A (seen becomes 2) and is the second match in B
            // (k = 2).
            if (row.getStringData() == null || !row.getStringData().contains(pendingText)) {
                continue;
            }
            int inRow = AppUtils.countOccurrences(row.getStringData(), pendingText);
            if (number > seen + inRow) {
                seen += inRow;
                continue;
            }
            int k = number - seen;
            if (row.getTextView() != null) {
                TextView textView = row.getTextView();
                String shown = textView.getText().toString();
                int offset = -1;
                // Each pass searches from just after the previous hit, so after k passes offset
                // points at the k-th occurrence in the text shown on screen.
                for (int i = 0; i < k; i++) {
                    offset = shown.indexOf(pendingText, offset + 1);
                }
                Layout layout = textView.getLayout();
                // A match missing from the shown text, or a text view with no layout yet, scrolls
                // to the row instead of the line.
                if (offset >= 0 && layout != null) {
                    binding.contentView.post(new PostLineScrollTask(this, row, textView, layout.getLineForOffset(offset)));
                } else {
                    binding.contentView.post(new PostScrollTask(this, row));
                }
            } else if (row.getAllTableTvs() != null) {
                TextView cell = null;
                int found = 0;
                // Counts run across the table's cells in order, and the first cell where the
                // running total reaches k holds the match.
                for (TextView tv : row.getAllTableTvs()) {
                    found += AppUtils.countOccurrences(tv.getText().toString(), pendingText);
                    if (found >= k) {
                        cell = tv;
                        break;
                    }
                }
                if (cell != null) {
                    binding.contentView.post(new PostScrollRunnable2(this, row, cell));
                } else {
                    binding.contentView.post(new PostScrollTask(this, row));
                }
            } else {
                binding.contentView.post(new PostRowScrollRunnable(this, row));
            }
            // The method stops after the row that holds the match, so only one scroll is posted.
            return;
        }
    }

    /** The options dialog: favourite, share, search, go to end and the reading settings. */
    public void showOptionsDialog() {
        final Dialog dialog = new Dialog(this);
        // The dialog is kept in loadingDialog so that dismissDialog and onDestroy can close it.
        loadingDialog = dialog;
        View root = inflater.inflate(R.layout.dialog_post_options, null, false);
        dialog.setContentView(root);
        int textColor = AppUtils.resolveTextColor(5, this, appConfig.getAppEnvironmentTextColor(), isDarkTheme);
        int iconColor = AppUtils.parseColor(appConfig.getMainAppElementsColor());
        root.setBackgroundColor(AppUtils.getTintedColor(appConfig, this, isDarkTheme,
                appConfig.getAppEnvironmentBackgroundOfDialogs(), 1));

        LinearLayout favoriteRow = root.findViewById(R.id.favorite_row);
        IconicsImageView favoriteIcon = root.findViewById(R.id.favorite_icon);
        AVLoadingIndicatorView favoriteLoading = root.findViewById(R.id.favorite_loading);
        TextView favoriteText = root.findViewById(R.id.favorite_text);
        favoriteLoading.setIndicator(appConfig.getLoadingModel());
        favoriteLoading.setIndicatorColor(iconColor);
        boolean favorite = currentPost != null && currentPost.getIsUserFav() == 1;
        favoriteIcon.setIcon(AppUtils.getIcon(favorite ? "pho-heart-fill" : "pho-heart"));
        favoriteIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        favoriteText.setText(favorite ? appText.getRemoveFromFavorite() : appText.getAddToFavorite());
        // Without a loaded post the favourite row is hidden, because there is nothing to mark.
        if (currentPost == null) {
            favoriteRow.setVisibility(View.GONE);
        }
        favoriteRow.setOnClickListener(new FavoriteButtonAction(this, favoriteRow, favoriteIcon, favoriteLoading, favoriteText));

        optionRow(root, R.id.share_row, R.id.share_icon, "cmd-share-variant", R.id.share_text, appText.getShare(), textColor, iconColor)
                .setOnClickListener(new SharePostAction(this));
        optionRow(root, R.id.search_row, R.id.search_icon, "cmd-magnify", R.id.search_text, appText.getSearch(), textColor, iconColor)
                .setOnClickListener(new ShowSearchInputAction(this));
        optionRow(root, R.id.go_end_row, R.id.go_end_icon, "cmd-arrow-collapse-down", R.id.go_end_text, appText.getGotoNext(), textColor, iconColor)
                .setOnClickListener(new PostLoadAction(this));

        CardView applyCard = root.findViewById(R.id.apply_card);
        TextView applyText = root.findViewById(R.id.apply_text);
        applyCard.setCardBackgroundColor(iconColor);
        applyText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        applyText.setText(appText.getSubmitChanges());
        // applyCard is passed to the theme, font, size and spacing listeners.
        applyCard.setOnClickListener(new PostDelayedAction2(this));

        LinearLayout darkRow = optionRow(root, R.id.dark_row, R.id.dark_icon, "cmd-theme-light-dark", R.id.dark_text,
                appText.getDarkTheme(), textColor, iconColor);
        SwitchCompat darkSwitch = root.findViewById(R.id.dark_switch);
        darkSwitch.setChecked(isDarkTheme);
        AppUtils.tintSwitch(this, darkSwitch, isDarkTheme, appConfig.getMainAppElementsColor());
        darkRow.setOnClickListener(new DarkThemeSwitchUpdater(this, darkRow, darkSwitch));
        darkSwitch.setOnCheckedChangeListener(new PostThemeSwitchListener(this, darkSwitch, applyCard));
        // The config value "0", after trimming, hides the row; any other value keeps it.
        if (appConfig.getUserCanChangeDarkTheme().trim().equals("0")) {
            darkRow.setVisibility(View.GONE);
        }

        // Font and size
        View fontLayout = root.findViewById(R.id.font_layout);
        if (appConfig.getFontUserCanChangeFontAndSize().trim().equals("0")) {
            fontLayout.setVisibility(View.GONE);
        } else {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            // The order of this table is the order of the spinner; only fonts whose active flag is
            // "1" are listed, and names and labels stay index for index.
            String[][] all = {{"vazir", appConfig.getFontVazirActive()}, {"shabnam", appConfig.getFontShabnamActive()},
                    {"sahel", appConfig.getFontSahelActive()}, {"sans", appConfig.getFontSansActive()},
                    {"yekan", appConfig.getFontYekanActive()}, {"dana", appConfig.getFontDanaActive()}};
            for (String[] font : all) {
                if ("1".equals(font[1])) {
                    names.add(font[0]);
                    labels.add(AppUtils.getFontLabel(appText, font[0]));
                }
            }
            AlmelixSpinner fontSpinner = root.findViewById(R.id.font_spinner);
            fontSpinner.setup(dataManager, rootConfig, binding.rootLayout, this, labels, appText.getSelectFont(), "", isDarkTheme);
            String currentFont = fonts.getUserFontName(appConfig.getFontDefault());
            // A current font that is not in the active list leaves the spinner on its default
            // selection.
            if (names.contains(currentFont)) {
                fontSpinner.setSelectedIndex(names.indexOf(currentFont));
            }
            fontSpinner.setOnSpinnerItemSelect(new PostFontSelectListener(this, currentFont, names, applyCard));

            TextView sizeTitle = root.findViewById(R.id.font_size_title);
            sizeTitle.setText(appText.getTextSize());
            sizeTitle.setTextColor(textColor);
            TextView sizeLabel = root.findViewById(R.id.font_size_label);
            sizeLabel.setTextColor(textColor);
            SeekBar sizeSeek = root.findViewById(R.id.font_size_seek);
            int size = preferences.getFontSize(appConfig.getFontDefaultSize());
            sizeLabel.setText(AppUtils.getFontSizeLabel(appConfig, size));
            // The seek bar starts at size 12: a font size of 16 gives progress 4.
            sizeSeek.setProgress(size - 12);
            sizeSeek.setOnSeekBarChangeListener(new FontSizeSeekListener(this, size, applyCard, sizeLabel));
        }

        // Line spacing
        View lineSpaceLayout = root.findViewById(R.id.line_space_layout);
        if (appConfig.getFontUserCanChangeFontLineSpacing().trim().equals("0")) {
            lineSpaceLayout.setVisibility(View.GONE);
        } else {
            TextView lineTitle = root.findViewById(R.id.line_space_title);
            lineTitle.setText(appText.getFontLineSpacing());
            lineTitle.setTextColor(textColor);
            TextView lineLabel = root.findViewById(R.id.line_space_label);
            lineLabel.setTextColor(textColor);
            SeekBar lineSeek = root.findViewById(R.id.line_space_seek);
            int spacing = preferences.getLineSpacing(appConfig.getFontDefaultLineSpacing());
            lineLabel.setText(AppUtils.formatNumber(appConfig, spacing));
            // Line spacing maps onto the seek bar with no offset.
            lineSeek.setProgress(spacing);
            lineSeek.setOnSeekBarChangeListener(new FontLineSpaceSeekListener2(this, spacing, applyCard, lineLabel));
        }
        dialog.show();
    }

    /**
     * Sets the icon and the label of an options row and returns the row, so the caller can attach
     * its click listener.
     */
    private LinearLayout optionRow(View root, int rowId, int iconId, String iconCode, int textId, String text,
                                   int textColor, int iconColor) {
        IconicsImageView icon = root.findViewById(iconId);
        icon(icon, iconCode, iconColor);
        TextView label = root.findViewById(textId);
        label.setText(text);
        label.setTextColor(textColor);
        label.setTypeface(fonts.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        return root.findViewById(rowId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A purchase made from the lock panel (2611) or a login reloads the post.
        if (requestCode == 2611 && resultCode == RESULT_OK) {
            recreate();
            return;
        }
        AppUtils.handleActivityResult(requestCode, resultCode, preferences, this);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        // Removing the ticker first stops it from touching this screen's views after destruction.
        progressHandler.removeCallbacks(progressTicker);
        dismissDialog(this);
        if (MusicNotificationDismissedReceiver.activityHolder == this) {
            MusicNotificationDismissedReceiver.activityHolder = null;
        }
        if (serviceBound) {
            try {
                // unbindService throws IllegalArgumentException for a connection the system no
                // longer holds, so that case is ignored.
                unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
                // not bound any more
            }
            serviceBound = false;
        }
        super.onDestroy();
        // The SessionManager is released after super.onDestroy.
        if (dataManager != null) {
            dataManager.release();
        }
    }
}
