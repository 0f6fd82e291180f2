package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.libraries.IntentLauncher;
import session.SessionManager;
import stub.server.StubServer;

/** What the browsing tests share besides AccountScreens: the logged-in user, dialogs and list rows. */
final class BrowseSession {

    private BrowseSession() {
    }

    /** Logs the seed user in as the app's login does (token and show name kept); returns the token. */
    static String logIn(StubServer server) throws Exception {
        String token = AccountScreens.post(server, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                "device_name", "test", "device_id", "test-device");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken(token);
        session.saveUserShowName("Demo");
        return token;
    }

    /** The screen IntentLauncher opens for an intent type and data (as the config's items and links open it). */
    static <T extends Activity> T openByIntent(Class<T> screen, String type, String data) {
        return controllerByIntent(screen, type, data).setup().get();
    }

    /** The same screen, not yet started, for a test that also ends it. */
    static <T extends Activity> ActivityController<T> controllerByIntent(Class<T> screen, String type, String data) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SessionManager session = new SessionManager(host);
        new IntentLauncher(null, host, session, session.getRootConfig()).launch(type, data);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent);
    }

    /** The dialog shown last, if it is showing. */
    static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The text of the snackbar shown last in a dialog's window, or "". */
    static String snackbarText(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = find(dialog.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    /** The rows a list shows once laid out. */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    /** Row position's view (bound), after laying the list out in a phone-sized box. */
    static View row(Activity activity, RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
