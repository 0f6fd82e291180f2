package ir.almelix.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import session.SessionManager;

/** What the start and home tests share: following started screens, waiting, reading texts. */
public final class HomeFlow {

    /**
     * Runs the main looper and advances its clock (delayed steps such as the splash run) until done
     * holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The next screen of this app that was started, once one is (system screens such as the
     * permission request are passed over).
     */
    public static Intent next(Activity from) {
        waitFor(() -> {
            while (shadowOf(from).peekNextStartedActivity() != null
                    && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Creates the screen the activity started next, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The class name of the screen the activity started next, once it has started one. */
    public static String nextStarted(Activity from) {
        return next(from).getComponent().getClassName();
    }

    /** Forgets the screens started so far (e.g. the intro the home page opens). */
    public static void drain(Activity from) {
        passDebounce();
        while (shadowOf(from).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The texts shown in a view tree (visible views only). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The visible view showing exactly this text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest parent that takes taps. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lets debounced clicks through: they ignore taps within 420 ms of the clock's start. */
    public static void passDebounce() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Saves the stub server's config as the app's cached one, after edit has changed its JSON
     * (e.g. a value of appConfig).
     */
    public static void cacheConfig(Consumer<JsonObject> edit) {
        AtomicReference<OnlineDAO> dao = new AtomicReference<>();
        AtomicReference<RootConfig> config = new AtomicReference<>();
        dao.set(new OnlineDAO(null, null, RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                dao.get().getAppConfig("", new OnlineDAO.ConfigListener() {
                    @Override
                    public void onSuccess(RootConfig rootConfig) {
                        config.set(rootConfig);
                    }

                    @Override
                    public void onError(SimpleError error) {
                    }
                });
            }

            @Override
            public void onError(String message) {
            }
        }));
        TestServer.waitFor(() -> config.get() != null);
        JsonObject json = new Gson().toJsonTree(config.get()).getAsJsonObject();
        edit.accept(json);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.saveRootConfig(new Gson().fromJson(json, RootConfig.class));
        assertNotNull(session.getRootConfig().getAppConfig());
        session.close();
    }

    /** The token the stub server gives a user: AES of the user id with the shared key, Base64. */
    public static String userToken(int userId) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(String.valueOf(userId).getBytes(StandardCharsets.UTF_8)));
    }
}
