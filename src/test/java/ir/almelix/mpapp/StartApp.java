package ir.almelix.mpapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.activities.SplashScreen;
import stub.server.StubServer;

/**
 * The README's "Start": runs the app in its host. It starts the stub server, launches SplashScreen
 * with the real App (Robolectric), follows each activity the app starts and prints what each screen
 * shows (its visible texts, and those of an open dialog) once the screen has settled. Not a test:
 * its name keeps it out of the normal test run; run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** How long a screen may keep changing before it is printed anyway. */
    private static final long SETTLE_LIMIT_MS = 15000;

    @Test
    public void start() {
        StubServer server = TestServer.start();
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + "/");
        try {
            Activity current = Robolectric.buildActivity(SplashScreen.class).setup().get();
            int screens = 0;
            while (current != null && screens++ < 10) {
                print(current, settle(current));
                Activity from = current;
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next == null && !from.isFinishing()) {
                    // The home page opens the intro a moment after it is built.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    next = shadowOf(from).getNextStartedActivity();
                }
                current = null;
                while (current == null && next != null) {
                    current = launch(next);
                    if (current == null) {
                        next = shadowOf(from).getNextStartedActivity();
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Creates, starts and shows the activity an intent names, as the host would. */
    private static Activity launch(Intent intent) {
        if (intent.getComponent() == null) {
            // A system screen (such as the notification permission request): only named here.
            System.out.println();
            System.out.println("== (system: " + intent.getAction() + ")");
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("(not in this build: " + intent.getComponent().getClassName() + ")");
            return null;
        }
    }

    /** Runs the main looper, and its clock, until the screen has settled, and returns its texts. */
    private static List<String> settle(Activity activity) {
        List<String> last = texts(activity);
        long start = System.currentTimeMillis();
        int stable = 0;
        while (System.currentTimeMillis() < start + SETTLE_LIMIT_MS) {
            boolean handedOver = activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null;
            // Settled: unchanged for a second of app time, and either handed over to the next
            // screen or given three seconds for its replies.
            if (stable >= 10 && (handedOver || System.currentTimeMillis() > start + 3000)) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            List<String> now = texts(activity);
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
        }
        return last;
    }

    /** The texts on screen: the activity's window, then the dialog shown last, if open. */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            if (!dialogTexts.isEmpty()) {
                out.add("[dialog] " + String.join(" | ", dialogTexts));
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity, List<String> texts) {
        System.out.println();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }
}
