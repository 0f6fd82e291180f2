/*
 * Splash activity that reads an optional deep-link type and data, loads the stored root
 * configuration, and once OnlineDAO reports it is ready either fetches the app config online or
 * falls back to the cached one. checkDeviceAndStart then runs the emulator and root checks that
 * the config switches on. A clean device is forwarded to MainActivity with the deep-link values. A
 * flagged device gets "off" written to the settings table and an exit-only dialog. The root checks
 * combine RootBeer calls with a getprop scan, the build tags and a "which su" probe.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import databinding.LayoutStarterBinding;
import session.SessionManager;
import androidx.viewbinding.ViewBindings;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class StarterActivity extends AppCompatActivity {
    /**
     * Both this field and activity hold this same instance; they are the Context and Activity
     * passed to helpers and dialogs.
     */
    public StarterActivity context;
    public StarterActivity activity;
    public RootConfig rootConfig;
    public AppText appText;

    public SessionManager dataStore;
    public OnlineDAO onlineDao;
    public LayoutStarterBinding binding;

    /**
     * Empty string means no deep-link type was supplied; the value is forwarded to MainActivity as
     * scheme_intent_type.
     */
    public String intentType = "";
    public String intentData = "";

    static {
        System.loadLibrary("JNIEncrypt");
    }


    public native boolean EnginePathCheck(String path);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;


        getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.stater_notifbar_background));

        View root = getLayoutInflater().inflate(R.layout.activity_starter, null, false);
        // The progress bar is only checked for presence, not kept, so a layout without it fails
        // fast here instead of later.
        if (ViewBindings.findChildViewById(root, R.id.progressBar) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.progressBar)));
        LinearLayout layout = (LinearLayout) root;
        View divider = ViewBindings.findChildViewById(root, R.id.view);
        if (divider == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.view)));
        binding = new LayoutStarterBinding(layout, layout, divider);
        setContentView(layout);

        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String type = data.getQueryParameter("intent_type");
            if (type != null && !type.equals(""))
                intentType = type;
            String extra = data.getQueryParameter("intent_data");
            if (extra != null && !extra.equals(""))
                intentData = extra;
        }
        // URI query parameters take priority, and extras are read only when the URI supplied no
        // type. For example, a URI with intent_data=5 but no intent_type lets an intent_data extra
        // replace the 5.
        if (intentType.equals("")) {
            intent = getIntent();
            if (intent.hasExtra("intent_type"))
                intentType = intent.getStringExtra("intent_type");
            if (intent.hasExtra("intent_data"))
                intentData = intent.getStringExtra("intent_data");
        }

        dataStore = new SessionManager(context);

        rootConfig = dataStore.loadRootConfig();
        appText = rootConfig.getAppText();

        // The completion listener is where startup continues, so nothing past this point runs
        // until OnlineDAO calls onComplete or onError.
        onlineDao = new OnlineDAO(appText, null, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                String token = dataStore.getToken();

                // Offline start is allowed only when a config was cached by an earlier run;
                // otherwise the dialog's exit callback ends startup.
                if (AppUtils.isNetworkAvailable(context))
                    onlineDao.getAppConfig(token, new StarterErrorCallback(StarterActivity.this));
                else if (rootConfig.getAppConfig() != null) {
                    checkDeviceAndStart();
                } else {
                    new DialogHelper(binding.root, activity, dataStore, rootConfig).showOkDialog(
                            "Error",
                            "اولین اجرای برنامه نیازمند دسترسی به اینترنت میباشد" + "\n" + "No Internet Connection",
                            new StarterExitCallback(StarterActivity.this));
                }

            }

            @Override
            public void onError(String message) {
                // An error only shows a toast, so the activity stays on the splash screen with no
                // further navigation.
                AppUtils.showToast(context, "Error: " + message);
            }
        });
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // dataStore is null if onCreate threw before creating it, hence the guard.
        if (dataStore != null)
            dataStore.close();
    }

    /**
     * Expects rootConfig.getAppConfig() to be non-null, because its flag getters are called
     * directly; the offline path checks this first.
     */
    public final void checkDeviceAndStart() {
        AppConfig appConfiguration = rootConfig.getAppConfig();
        AppText appText = rootConfig.getAppText();

        boolean isEmulator = false;
        boolean isRootedDevice = false;

        // Check if the application is running on an emulator
        if (appConfiguration.getDontAllowEmulatorsRunTheApp().trim().equals("1")) {
            isEmulator = isEmulatorDevice();
        }

        // Check if the device is rooted
        if (appConfiguration.getDontAllowRootedDevicesRunTheApp().trim().equals("1")) {
            isRootedDevice = isDeviceRooted();
        }

        if (!isEmulator && !isRootedDevice) {
            // Start the main activity if the device is not an emulator and not rooted
            Intent intent = new Intent(context, MainActivity.class);
            // The flag and the zero arguments to overridePendingTransition together keep the
            // handoff to MainActivity free of any visible transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("scheme_intent_type", intentType);
            intent.putExtra("scheme_intent_data", intentData);
            overridePendingTransition(0, 0); // No transition animation
            startActivity(intent);
            // Finishing removes the splash from the back stack, so back from MainActivity does not
            // return here.
            finish();
        } else {
            SQLiteDatabase db = dataStore.dbHelper.database;

            // Sets the stored rootconfig row's data to "off" in the settings table, and is skipped
            // silently if the database is already closed.
            if (db.isOpen()) {
                ContentValues cv = new ContentValues();
                cv.put("data", "off");
                db.update("settings", cv, "datakey='rootconfig'", null);
            }
        }

        // Show a dialog if the app is running on an emulator
        if (isEmulator) {
            DialogHelper dialog = new DialogHelper(binding.root, activity, dataStore, rootConfig);

            dialog.showCustomDialog(false, appText.getError(),
                    appText.getAppCantBeRunOnEmulatorDevices(),
                    appText.getExit(), "", "", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            finishAffinity();
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });

        }

        // Otherwise show a dialog if the device is rooted
        else if (isRootedDevice) {
            DialogHelper dialog = new DialogHelper(binding.root, activity, dataStore, rootConfig);

            dialog.showCustomDialog(false, appText.getError(),
                    appText.getAppCantBeRunOnRootedDevices(),
                    appText.getExit(), "", "", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            finishAffinity();
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
        }
    }

    private boolean isEmulatorDevice() {
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        // Only the primary ABI is checked, so a device listing "x86_64" first counts as an
        // emulator even if nothing else matches.
        boolean X86 = abis.length > 0 && abis[0] != null && abis[0].contains("x86");

        // && binds tighter than ||, so BRAND and DEVICE must both start with "generic" together,
        // while each later clause alone is enough. A PRODUCT such as "sdk_gphone64" matches
        // through the plain "sdk" substring.
        boolean AModel = android.os.Build.BRAND.startsWith("generic") &&
                android.os.Build.DEVICE.startsWith("generic") ||
                android.os.Build.FINGERPRINT.startsWith("generic") ||
                android.os.Build.FINGERPRINT.startsWith("unknown") ||
                android.os.Build.HARDWARE.contains("goldfish") ||
                android.os.Build.HARDWARE.contains("ranchu") ||
                android.os.Build.MODEL.contains("google_sdk") ||
                android.os.Build.MODEL.contains("Emulator") ||
                android.os.Build.MODEL.contains("Android SDK built for x86") ||
                android.os.Build.MANUFACTURER.contains("Genymotion") ||
                android.os.Build.PRODUCT.contains("sdk_google") ||
                android.os.Build.PRODUCT.contains("google_sdk") ||
                android.os.Build.PRODUCT.contains("sdk") ||
                android.os.Build.PRODUCT.contains("sdk_x86") ||
                android.os.Build.PRODUCT.contains("vbox86p") ||
                android.os.Build.PRODUCT.contains("emulator") ||
                android.os.Build.PRODUCT.contains("simulator");

        return X86 || AModel;
    }

    // Runs the root checks in order and stops at the first one that finds root
    private boolean isDeviceRooted() {
        RootBeer rootChecker = new RootBeer(context);

        // Root management apps
        if (rootChecker.detectRootManagementApps())
            return true;

        // Potentially dangerous apps
        if (rootChecker.detectPotentiallyDangerousApps())
            return true;

        // Looks for an su binary by name, independent of the later "which su" probe that relies on
        // the shell's PATH.
        if (rootChecker.checkForBinary("su"))
            return true;

        if (hasDangerousProps())
            return true;

        if (rootChecker.checkForRWPaths())
            return true;

        String tags = Build.TAGS;
        // Builds signed with test keys rather than release keys report "test-keys" in their tags.
        if (tags != null && tags.contains("test-keys"))
            return true;

        if (suExists())
            return true;

        if (rootChecker.checkForRootNative())
            return true;

        // Magisk is checked last, so it is reached only when every earlier check returned false.
        return rootChecker.checkForBinary("magisk");
    }

    // Returns the command's output split into lines, or null if it can't be read
    private String[] readCommandOutput(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStream inputStream = process.getInputStream();
            if (inputStream == null)
                return null;
            try (Scanner scanner = new Scanner(inputStream)) {
                // The "\A" delimiter makes next() return the whole stream as one token. Empty
                // output throws NoSuchElementException, which is caught and turned into null.
                return scanner.useDelimiter("\\A").next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The child process is destroyed on every path, including after a successful read.
            if (process != null)
                process.destroy();
        }
    }

    private boolean hasDangerousProps() {
        HashMap<String, String> dangerousProps = new HashMap<>();
        // Maps each property name to the value that indicates an insecure build.
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");

        // A missing or empty getprop output counts as no dangerous property, not as a failure.
        String[] lines = readCommandOutput("getprop");
        if (lines == null)
            return false;

        boolean found = false;
        for (String line : lines) {
            for (String key : dangerousProps.keySet()) {
                if (line.contains(key)) {
                    // getprop prints lines like "[ro.secure]: [0]", so the value is matched with
                    // its brackets. That line contains both "ro.secure" and "[0]" and sets found.
                    String badValue = "[" + dangerousProps.get(key) + "]";
                    if (line.contains(badValue)) {
                        QLog.i(key + " = " + badValue + " detected!");
                        // The loop keeps scanning after a match so every offending property is
                        // logged, not just the first.
                        found = true;
                    }
                }
            }
        }
        return found;
    }

    private boolean suExists() {
        Process process = null;
        try {
            // "which su" prints the path only when su is on the PATH, so any first line of output
            // means su is present.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine() != null;
        } catch (Throwable t) {
            // Any failure, including a missing which command, is treated as su not being present.
            return false;
        } finally {
            if (process != null)
                process.destroy();
        }
    }
}
