package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * The app's router: config items, buttons and links name a screen by an intent type and pass it
 * one value (the intent data). Screens are opened for a result, so the screen that launched them
 * is made again when they report RESULT_OK (AppUtils.handleActivityResult).
 *
 * Types (each area adds its own as a case in launch):
 * <pre>
 *   "105"  AccountActivity            login, register, or the logged-in account page
 *   "118"  ActiveSessionsActivity     the account's active sessions (device limit)
 *   "132"  WalletActivity             wallet balance and top-up
 *   "126"  QuizActivity               the quiz whose id is the data
 *   "137"  SubscribesActivity         subscriptions to buy or extend (data: an id or ids to show, "" all)
 *   "138"  ActiveSubscribesActivity   the account's active subscriptions
 *   "139"  DonateActivity             donations
 * </pre>
 * Any other type, and "0" or "" (no target), does nothing.
 */
public final class IntentLauncher {

    /** The request code of every screen opened here. */
    public static final int REQUEST_CODE = 1050;

    public final View rootView;
    public final Activity activity;
    public final SessionManager session;
    public final RootConfig rootConfig;

    public IntentLauncher(View rootView, Activity activity, SessionManager session, RootConfig rootConfig) {
        this.rootView = rootView;
        this.activity = activity;
        this.session = session;
        this.rootConfig = rootConfig;
    }

    /** Opens the screen of the intent type with its data. */
    public void launch(String type, String data) {
        if (type == null) {
            return;
        }
        switch (type.trim()) {
            case "105":
                start("ir.almelix.mpapp.activities.AccountActivity", null);
                break;
            case "118":
                start("ir.almelix.mpapp.activities.ActiveSessionsActivity", null);
                break;
            case "132":
                start("ir.almelix.mpapp.activities.WalletActivity", null);
                break;
            case "126":
                Intent quiz = new Intent();
                quiz.putExtra("quiz_id", data);
                start("ir.almelix.mpapp.activities.QuizActivity", quiz);
                break;
            case "137": {
                Intent subscribes = new Intent();
                subscribes.putExtra("ids", data == null ? "" : data);
                start("ir.almelix.mpapp.activities.SubscribesActivity", subscribes);
                break;
            }
            case "138":
                start("ir.almelix.mpapp.activities.ActiveSubscribesActivity", null);
                break;
            case "139":
                start("ir.almelix.mpapp.activities.DonateActivity", null);
                break;
            default:
                break;
        }
    }

    public void open(String type, String data) {
        launch(type, data);
    }

    /** Starts the named activity of this app with the given extras (may be null). */
    private void start(String className, Intent extras) {
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
