/*
 * Loads the stored root configuration, settles light or dark theme, and applies status bar,
 * navigation bar, secure-screen, keep-screen-on, orientation and layout-direction settings to the
 * window before any content is set. It then inflates the messages layout, binds its views by hand,
 * and styles the action bar and empty-state view. Configured messages go to a RecyclerView adapter
 * together with a bracketed string of ids taken from previously saved read messages, or the
 * empty-state view is shown instead. When the list is not empty, the whole list is serialized to
 * JSON and written into the settings row keyed read_messages_ids. The SessionManager opened in
 * onCreate is closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonWriter;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import adapters.MessagesAdapter;
import app.layout.ActivityMessagesBinding;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.MessagesItem;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends AppCompatActivity {

    public AppText appText;
    public AppConfig appConfig;
    /**
     * Opened in onCreate and closed in onDestroy; its underlying SQLiteDatabase is also used
     * directly for the read-messages update.
     */
    public SessionManager databaseHelper;
    public FontManager typefaceHolder;
    /**
     * Both names refer to this same instance, assigned at the start of onCreate.
     */
    public MessagesActivity context,activity;
    public RootConfig rootConfig;
    public ThemePreferences settingsStore;
    /**
     * Holds the final theme choice after the device night mode has been taken into account, and is
     * passed to every styling call below.
     */
    public boolean darkThemeEnabled;
    public ActivityMessagesBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.activity = this;
        context = this;

        //DatabaseHelper
        databaseHelper = new SessionManager(context);

        //Create object from SettingsStore
        settingsStore = new ThemePreferences(context);

        //FontManager
        typefaceHolder = new FontManager(context);

        //AppConfig
        rootConfig = databaseHelper.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        //Theme
        AppCompatActivity themeActivity = activity;
        AppConfig themeAppConfig = appConfig;
        final LayoutInflater themeInflater = activity.getLayoutInflater();
        Window window = themeActivity.getWindow();
        ThemePreferences themeSettingsStore = new ThemePreferences(themeActivity);
        String darkThemeChangedByUser = themeSettingsStore.getValue("DarkThemeChangedByUser");
        // The config default is applied only when the user has not chosen a theme: a stored value
        // such as "1" keeps the user's choice, while an empty value or "0" lets the switch below
        // overwrite both preferences.
        boolean changedByUser = !darkThemeChangedByUser.equals("") && !darkThemeChangedByUser.equals("0");
        if (!changedByUser) {
            // Any value not listed, including "no", gives a light theme that does not follow the
            // device.
            switch (themeAppConfig.getAppStartWithDarkTheme()) {
                case "no": default:
                    themeSettingsStore.setFollowDeviceTheme(false);
                    themeSettingsStore.setDarkTheme(false);
                    break;
                case "yes":
                    themeSettingsStore.setFollowDeviceTheme(false);
                    themeSettingsStore.setDarkTheme(true);
                    break;
                // On Android 10 and later both device-dependent modes follow the device, picking
                // dark when the night_mode string resource reads "night"; the two modes differ
                // only below Android 10, where this one falls back to light and the next to dark.
                case "depend_on_device_but_no":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        themeSettingsStore.setFollowDeviceTheme(true);
                        String nightModeTag = themeActivity.getResources().getString(R.string.night_mode);
                        if (nightModeTag.equals("night")) {
                            themeSettingsStore.setDarkTheme(true);
                        }else{
                            themeSettingsStore.setDarkTheme(false);
                        }
                    }else{
                        themeSettingsStore.setFollowDeviceTheme(false);
                        themeSettingsStore.setDarkTheme(false);
                    }
                    break;
                case "depend_on_device_but_yes":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        themeSettingsStore.setFollowDeviceTheme(true);
                        String nightModeTag = themeActivity.getResources().getString(R.string.night_mode);
                        if (nightModeTag.equals("night")) {
                            themeSettingsStore.setDarkTheme(true);
                        }else{
                            themeSettingsStore.setDarkTheme(false);
                        }
                    }else{
                        themeSettingsStore.setFollowDeviceTheme(false);
                        themeSettingsStore.setDarkTheme(true);
                    }
                    break;
            }
        }
        // Read only after the block above may have written the config default, so a first launch
        // sees that default.
        darkThemeEnabled = settingsStore.isDarkTheme();
        ThemePreferences settings = new ThemePreferences(themeActivity);
        boolean isDarkTheme = darkThemeEnabled;
        // When following the device theme, the current night_mode resource overrides the stored
        // flag and is written back, so the later isDarkTheme calls for the system bars see the
        // same answer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (settings.isFollowDeviceTheme()) {
                String nightModeTag = themeActivity.getResources().getString(R.string.night_mode);
                if (nightModeTag.equals("night")) {
                    isDarkTheme = true;
                    settings.setDarkTheme(true);
                }else{
                    isDarkTheme = false;
                    settings.setDarkTheme(false);
                }
            }
        }
        darkThemeEnabled = isDarkTheme;
        Window statusBarWindow = activity.getWindow();
        AppConfig statusBarAppConfig = appConfig;
        final ThemePreferences statusBarthemeSettings = new ThemePreferences(activity);
        // In dark theme the visibility value handed to the helper has the light-status-bar bit
        // cleared.
        if (statusBarthemeSettings.isDarkTheme()) {
            View decor = statusBarWindow.getDecorView();
            StatusBarHelper.applyDark(decor,decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,statusBarAppConfig,statusBarWindow);
        }else{
            // Mode "1" paints the status bar white and sets the light-status-bar flag so its icons
            // are drawn dark; any other value is left to the color helper.
            switch (statusBarAppConfig.getNotificationbarLightMode()) {
                case "0": default:
                    StatusBarColorHelper.apply(statusBarAppConfig,statusBarWindow);
                    break;
                case "1":
                    View decor = statusBarWindow.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    statusBarWindow.setStatusBarColor(Color.WHITE);
                    break;
            }
        }
        Window navigationBarWindow = activity.getWindow();
        AppConfig navigationBarAppConfig = appConfig;
        // Below O_MR1 no light-navigation flag is set, so light mode "1" uses a light grey bar
        // rather than white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (statusBarthemeSettings.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(navigationBarAppConfig,navigationBarWindow);
            }else{
                switch (navigationBarAppConfig.getNavigationbarLightMode()) {
                    case "0": default:
                        NavigationBarColorHelper.apply(navigationBarAppConfig,navigationBarWindow);
                        break;
                    case "1":
                        navigationBarWindow.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                        break;
                }
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (statusBarthemeSettings.isDarkTheme()) {
                View decor = navigationBarWindow.getDecorView();
                // As with the status bar, the light-navigation-bar bit is cleared before the value
                // reaches the helper.
                NavigationBarHelper.applyDark(decor,decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,navigationBarAppConfig,navigationBarWindow);
            }else{
                switch (navigationBarAppConfig.getNavigationbarLightMode()) {
                    case "0": default:
                        NavigationBarColorHelper.apply(navigationBarAppConfig,navigationBarWindow);
                        break;
                    case "1":
                        View decor = navigationBarWindow.getDecorView();
                        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                        navigationBarWindow.setNavigationBarColor(Color.WHITE);
                        break;
                }
            }
        }
        Window screenOrientationWindow = activity.getWindow();
        AppConfig screenOrientationAppConfig = appConfig;
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays; it
        // is cleared explicitly for any other setting.
        if (ScreenSecurity.matches(screenOrientationAppConfig,"1")) {
            screenOrientationWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else{
            screenOrientationWindow.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        Window keepScreenOnWindow = activity.getWindow();
        // Reads the same ThemePreferences instance used for the bar colors.
        if (statusBarthemeSettings.isKeepScreenOn()) {
            keepScreenOnWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            keepScreenOnWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AppCompatActivity orientationActivity = this.activity;
        AppConfig orientationAppConfig = this.appConfig;
        // Unknown values fall to FULL_USER, the same as "full_user".
        switch (orientationAppConfig.getOrientationLimit()) {
            case "portrait":
                orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_sensor":
                orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "full_user":
                orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            default:
                orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
        AppCompatActivity directionActivity = this.activity;
        AppConfig directionAppConfig = this.appConfig;
        // Only the exact value "rtl" gives right-to-left; anything else, including other casing,
        // gives left-to-right.
        if (directionAppConfig.getAppLayoutsDirection().equals("rtl")){
            directionActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else{
            directionActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        //LayoutInflater
        View contentView = getLayoutInflater().inflate(R.layout.activity_messages, null,false);
        // i always holds the id of the view currently being looked up, so when a lookup returns
        // null the nesting stops and the error below names that id; for example a layout without
        // back_icon ends with i equal to R.id.back_icon.
        int i = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(contentView, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(contentView, R.id.actionbar_title);
            if (actionbarTitle != null) {
                i = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(contentView, R.id.back_icon);
                if (backIcon != null) {
                    i = R.id.loading;
                    // The loading indicator is required to be present even though it is not passed
                    // to the binding.
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(contentView, R.id.loading);
                    if (loading != null) {
                        i = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewBindings.findChildViewById(contentView, R.id.nothing_found_icon);
                        if (nothingFoundIcon != null) {
                            i = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) ViewBindings.findChildViewById(contentView, R.id.nothing_found_text);
                            if (nothingFoundText != null) {
                                i = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) ViewBindings.findChildViewById(contentView, R.id.nothing_found_view);
                                if (nothingFoundView != null) {
                                    i = R.id.recyclerview;
                                    RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(contentView, R.id.recyclerview);
                                    if (recyclerview != null) {
                                        LinearLayout rootLayout = (LinearLayout) contentView;
                                        // The root LinearLayout fills two constructor slots;
                                        // setContentView runs only once every required view has
                                        // been found.
                                        binding = new ActivityMessagesBinding(rootLayout,actionbar,actionbarTitle,backIcon,nothingFoundIcon,nothingFoundText,nothingFoundView,recyclerview,rootLayout);
                                        setContentView(rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A required view was not found in the layout
        if (binding == null) {
            // Reached only when some lookup failed, and turns the id left in i into its resource
            // name for the message.
            String resourceName = contentView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Safe to dereference binding from here on because the check above throws whenever it is
        // null.
        binding.actionbarTitle.setText(appText.getMessages());

        //Style
        AppUtils.styleActionbar(context,appConfig,typefaceHolder,darkThemeEnabled,binding.backIcon,binding.actionbarTitle,binding.actionbar);

        //back_icon onClick
        binding.backIcon.setOnClickListener(new CloseMessagesAction(MessagesActivity.this));

        //Set background color on container by accounts backgroundcolor
        binding.container.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig,context,darkThemeEnabled,appConfig.getAccountBackgroundColor(),5));

        //nothing_found_view
        binding.nothingFoundIcon.setIcon(AppUtils.getIcon (appConfig.getNothingFoundIconCode()));
        // The leading 1 and 2 passed to resolveColor select how each configured color is resolved
        // against the theme.
        binding.nothingFoundIcon.setColorFilter(AppUtils.resolveColor(1,context,appConfig.getNothingFoundIconColor(),darkThemeEnabled), PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(appText.getNoMessageFound());
        binding.nothingFoundText.setTextColor(AppUtils.resolveColor(2,context,appConfig.getNothingFoundTextColor(),darkThemeEnabled));
        EnvironmentFont.applyFont(appConfig, typefaceHolder, false, binding.nothingFoundText);
        // The empty-state views start hidden and are shown only when there are no messages.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);

        //messages
        List<MessagesItem> items = rootConfig.getMessages();
        List<MessagesItem> readItems = new ArrayList<>();
        String settingsDataRead = "";
        // The saved read messages are parsed and their ids joined with brackets, so ids "4" and
        // "7" give "[4][7]"; with nothing saved the string stays empty and the adapter receives no
        // read ids.
        if (!databaseHelper.getReadMessages().trim().equals("")) {
            readItems = MessagesItem.fromJsonArray(databaseHelper.getReadMessages());
            for (int x = 0; x < readItems.size(); x++) {
                String itemId = readItems.get(x).getId();
                settingsDataRead = settingsDataRead + "[" + itemId + "]";
            }
        }

        // A null or empty list shows the empty state, hides the list, and skips the save below, so
        // the stored read messages are left untouched.
        if (items == null || items.size() == 0) {
            binding.nothingFoundView.setVisibility(View.VISIBLE);
            binding.nothingFoundIcon.setVisibility(View.VISIBLE);
            binding.nothingFoundText.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
        }else{
            //recyclerview
            binding.recyclerview.setVisibility(View.VISIBLE);
            // A vertical, non-reversed list.
            LinearLayoutManager layoutManagerLinearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            binding.recyclerview.setLayoutManager(layoutManagerLinearLayout);
            binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
            // The adapter receives settingsDataRead built before the save below, so this screen
            // still reflects the read state from the previous visit.
            MessagesAdapter adapter = new MessagesAdapter(databaseHelper,binding.container,settingsDataRead,items,rootConfig,typefaceHolder,activity,darkThemeEnabled);
            binding.recyclerview.setAdapter(adapter);
            //Save ID Of Items after read them
            Gson gson = new GsonBuilder().create();
            // The runtime class of the list is used as the serialization type rather than a
            // generic list type.
            Class<?> itemsClass = items.getClass();
            JsonTreeWriter treeWriter = new JsonTreeWriter();
            gson.toJson(items, itemsClass, treeWriter);
            JsonArray jsonElement = treeWriter.get().getAsJsonArray();
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
                // The tree is then written as compact JSON text into the StringWriter.
                gson.toJson(jsonElement, jsonWriter);
            } catch (IOException e) {
                // The checked IOException is rethrown unchecked as Gson's JsonIOException, ending
                // onCreate.
                throw new JsonIOException(e);
            }
            // Holds the full serialized message objects, not only their ids.
            String treeJsonString =  stringWriter.toString();
            SQLiteDatabase db = databaseHelper.dbHelper.database;
            // Nothing is written when the database is closed, leaving the previously saved read
            // messages in place.
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("data",treeJsonString);
                // An UPDATE changes only an existing row; if no settings row has datakey
                // read_messages_ids, zero rows change and nothing is stored.
                db.update("settings",values, "datakey='read_messages_ids'",null);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // close runs only when a SessionManager was created, which happens at the very start of
        // onCreate.
        if (databaseHelper != null){
            databaseHelper.close();
        }
    }
}
