package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * The app's router: config items, buttons and links name a screen by an intent type and pass it
 * one value (the intent data). Screens are opened for a result, so the screen that launched them
 * is made again when they report RESULT_OK (AppUtils.handleActivityResult).
 *
 * Types (each area adds its own as a case in launch). The config's items, buttons and links use
 * these codes; the code itself uses 1, 100, 105, 118, 119, 120, 125, 126, 128, 131, 132 and 137.
 * <pre>
 *   "1"    (the device's browser)      the web address in data
 *   "100"  CategoriesActivity          category data ("0": the first top-level one)   cat_id
 *   "101"  PostActivity                post data                                      post_id
 *   "102"  WebViewActivity             in-app web page of the address in data         url
 *   "103"  PDFViewActivity             the PDF at data                                url
 *   "104"  GalleryActivity             gallery JSON {title, save, data: [urls]}       data
 *   "105"  AccountActivity            login, register, or the logged-in account page
 *   "106"  SearchActivity              search in category data ("0": everywhere)      cat_id
 *   "107"  FavoriteActivity            favourite posts; data "products": products     for_products
 *   "108"  PostListByTypeActivity      posts of list type data                        type
 *   "109"  PostListByTypeActivity      posts of subscription data                     sub_id
 *   "110"  SettingsActivity            settings
 *   "111"  MessagesActivity            messages inbox
 *   "112"  TicketsActivity             support tickets
 *   "113"  TicketShowActivity          ticket data                                    ticket_id
 *   "114"  ContactUsActivity           contact form
 *   "116"  EditProfileActivity         the user's profile
 *   "117"  LogOutDialogActivity        log this device out
 *   "118"  ActiveSessionsActivity     the account's active sessions (device limit)
 *   "119"  CommentsActivity            comments of post data                          post_id
 *   "120"  DownloadDialogActivity      download (save) the file at data               url
 *   "121"  OrdersListActivity          the user's orders
 *   "122"  OrderActivity               order data                                     order_id
 *   "123"  PurchaseHistoryActivity     the user's purchases
 *   "125"  IntroActivity               the intro walkthrough
 *   "126"  QuizActivity                quiz data                                      quiz_id
 *   "128"  CartActivity                the cart
 *   "131"  PhysicalProductActivity     product data                                   post_id
 *   "132"  WalletActivity             wallet balance and top-up
 *   "137"  SubscribesActivity          subscriptions to buy or extend (data: ids, "" all)  ids
 *   "138"  ActiveSubscribesActivity    the account's active subscriptions
 *   "139"  DonateActivity              donations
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
            case "1":
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.formatUrl(data))));
                break;
            case "100":
                start("ir.almelix.mpapp.activities.CategoriesActivity", extras("cat_id", data));
                break;
            case "101":
                start("ir.almelix.mpapp.activities.PostActivity", extras("post_id", data));
                break;
            case "102":
                start("ir.almelix.mpapp.activities.WebViewActivity", extras("url", data));
                break;
            case "103":
                start("ir.almelix.mpapp.activities.PDFViewActivity", extras("url", data));
                break;
            case "104":
                start("ir.almelix.mpapp.activities.GalleryActivity", extras("data", data));
                break;
            case "105":
                start("ir.almelix.mpapp.activities.AccountActivity", null);
                break;
            case "106":
                start("ir.almelix.mpapp.activities.SearchActivity", extras("cat_id", data));
                break;
            case "107":
                start("ir.almelix.mpapp.activities.FavoriteActivity",
                        "products".equals(data) ? extras("for_products", "1") : null);
                break;
            case "108":
                start("ir.almelix.mpapp.activities.PostListByTypeActivity", extras("type", data));
                break;
            case "109":
                start("ir.almelix.mpapp.activities.PostListByTypeActivity",
                        extras("sub_id", data).putExtra("type", "list_by_subscribe"));
                break;
            case "110":
                start("ir.almelix.mpapp.activities.SettingsActivity", null);
                break;
            case "111":
                start("ir.almelix.mpapp.activities.MessagesActivity", null);
                break;
            case "112":
                start("ir.almelix.mpapp.activities.TicketsActivity", null);
                break;
            case "113":
                start("ir.almelix.mpapp.activities.TicketShowActivity", extras("ticket_id", data));
                break;
            case "114":
                start("ir.almelix.mpapp.activities.ContactUsActivity", null);
                break;
            case "116":
                start("ir.almelix.mpapp.activities.EditProfileActivity", null);
                break;
            case "117":
                start("ir.almelix.mpapp.activities.LogOutDialogActivity", null);
                break;
            case "118":
                start("ir.almelix.mpapp.activities.ActiveSessionsActivity", null);
                break;
            case "119":
                start("ir.almelix.mpapp.activities.CommentsActivity", extras("post_id", data));
                break;
            case "120":
                start("ir.almelix.mpapp.activities.DownloadDialogActivity", extras("url", data));
                break;
            case "121":
                start("ir.almelix.mpapp.activities.OrdersListActivity", null);
                break;
            case "122":
                start("ir.almelix.mpapp.activities.OrderActivity", extras("order_id", data));
                break;
            case "123":
                start("ir.almelix.mpapp.activities.PurchaseHistoryActivity", null);
                break;
            case "125":
                start("ir.almelix.mpapp.activities.IntroActivity", null);
                break;
            case "126":
                start("ir.almelix.mpapp.activities.QuizActivity", extras("quiz_id", data));
                break;
            case "128":
                start("ir.almelix.mpapp.activities.CartActivity", null);
                break;
            case "131":
                start("ir.almelix.mpapp.activities.PhysicalProductActivity", extras("post_id", data));
                break;
            case "132":
                start("ir.almelix.mpapp.activities.WalletActivity", null);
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

    /** An intent holding one string extra (an absent value is sent as ""). */
    private static Intent extras(String name, String value) {
        return new Intent().putExtra(name, value == null ? "" : value);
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
