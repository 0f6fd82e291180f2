/*
 * Builds the logged-in account screen. onCreate reads the root config, app config, texts and RTL
 * flag from the session. onCreateView, which needs them, inflates and styles the header from
 * appConfig. Most of the setup waits until the OnlineDAO created there reports completion. Its
 * callback then runs, in order, NativeStringParser, logout, populateAccountItems and the scroll
 * and refresh listeners. Helper classes such as OpenHelpAction, ItemSelectCallback and
 * OpenIntentAction receive the fragment and work on its public fields, so those fields are shared
 * state. onDestroyView unregisters the scroll listener added in that callback.
 */
package ir.almelix.mpapp.fragments.account;

import app.layout.HeaderBinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import session.SessionManager;
import storage.ThemePreferences;

import com.mikepenz.iconics.view.IconicsImageView;

import app.account.EnvironmentTextColor;
import app.account.RefreshListener;
import app.account.OpenIntentAction;
import app.account.ItemSelectCallback;
import app.account.OpenHelpAction;
import app.account.ScrollListener;

import app.fonts.FontManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.CurrencyIconBinder;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.BackgroundRunner;
import ir.almelix.mpapp.models.AccountItemsItem;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LogedInUserFragment extends Fragment {
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public boolean initialized = false;
    public SessionManager session;
    public ThemePreferences connectivity;
    public FontManager fontHelper;
    public boolean isRtl;
    public LayoutInflater layoutInflater;
    public HeaderBinding binding;
    /**
     * One runner per fragment, used by logout to run UserConfigTask off the calling thread.
     */
    public final BackgroundRunner taskRunner = new BackgroundRunner();
    public AppText appText;
    public OnlineDAO onlineDAO;
    public FragmentActivity hostActivity;
    /**
     * The same host activity as hostActivity, cast to AccountActivity so its exitPending field and
     * the native call can use it.
     */
    public AccountActivity accountActivity;
    /**
     * Kept so onDestroyView can detach it; stays null until the OnlineDAO completion callback
     * runs.
     */
    private ScrollListener scrollListener;

    // Implemented in the JNIEncrypt native library
    private native int GetUserConfigPos(AppCompatActivity activity);

    static {
        // Runs when the class is first initialised, before any native call; if the library cannot
        // load, an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Wraps the native call in a Callable so taskRunner can run it in the background; the int
     * result is returned boxed as an Object and accountActivity is read when call() runs.
     */
    public final class UserConfigTask implements Callable
    {
        public UserConfigTask() {}

        public Object call()
                throws Exception
        {
            return GetUserConfigPos(accountActivity);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // AccountActivity.
        accountActivity = (AccountActivity) getActivity();
        hostActivity = getActivity();
        session = new SessionManager(hostActivity);
        connectivity = new ThemePreferences(hostActivity);
        fontHelper = new FontManager(hostActivity);
        // Taken from the activity and reused by populateAccountItems to inflate each row.
        layoutInflater = accountActivity.getLayoutInflater();
        // appConfig and appText below are both derived from this root config, so it must be loaded
        // in the session before the fragment is created.
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        isRtl = connectivity.isRtl();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_logged_in_user, container, false);
        binding = HeaderBinding.bind(rootView);
        binding.userFullname.setText(appText.getDearWelcome());
        // The username starts as a placeholder of three dots.
        binding.username.setText("...");
        EnvironmentFont.applyFont( appConfig,fontHelper,false, binding.userFullname);
        EnvironmentFont.applyFont( appConfig,fontHelper,true, binding.username);
        binding.userFullname.setTextColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()));
        binding.username.setTextColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        binding.loading.setIndicatorColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()));
        // Both loading indicators are styled but start hidden.
        binding.loading.setVisibility(View.GONE);
        binding.userImageOverlay.setBackgroundColor(AppUtils.getThemedColor(appConfig, hostActivity, isRtl, appConfig.getAccountBackgroundColor(),5));
        binding.userImageIcon.setIcon(AppUtils.getIcon(appConfig.getUserAccountPageHeaderIcon()));
        binding.userImageIcon.setColorFilter(AppUtils.parseColor(appConfig.getUserAccountPageHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        // The overlay is made fully transparent after its colour is set.
        binding.userImageOverlay.setAlpha(0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius comes from config as a string, converted to an int in dp and then to
        // pixels.
        gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getUserAccountPageBoxCornerRadius())));
        gradientDrawable.setColor(AppUtils.getThemedColor(appConfig, hostActivity, isRtl, appConfig.getAccountBackgroundColor(),5));
        binding.accountItemsRoot.setBackground(gradientDrawable);
        binding.headerRoot.setBackgroundColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderColor()));
        binding.headerFixer.setBackgroundColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderColor()));
        binding.overlay.setBackgroundColor(AppUtils.getThemedColor(appConfig, hostActivity, isRtl, appConfig.getAccountBackgroundColor(),5));
        // The header image is loaded only when the trimmed config value is non-empty.
        if (!appConfig.getUserAccountPageHeaderImage().trim().equals("")) {
            AppUtils.loadImage(hostActivity,appConfig.getUserAccountPageHeaderImage().trim(), binding.userImage, appConfig, isRtl);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.headerRoot.getLayoutParams();
        // 100 is passed to toIntOrDefault as the fallback, then the dp value is converted to
        // pixels for the header height.
        params.height = AppUtils.dpToPx(AppUtils.toIntOrDefault(100, appConfig.getUserAccountPageHeaderHeight()));
        binding.headerRoot.setLayoutParams(params);
        binding.walletLoading.setIndicator(appConfig.getLoadingModel());
        binding.walletLoading.setIndicatorColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()));
        binding.walletLoading.setVisibility(View.GONE);
        // Only the exact string "0" hides the wallet block; any other value shows and styles it.
        if (appConfig.getWalletActive().equals("0")) {
            binding.walletInfo.setVisibility(View.GONE);
        } else {
            binding.walletInfo.setVisibility(View.VISIBLE);
            binding.walletIcon.setIcon(AppUtils.getIcon(appConfig.getWalletHeaderIcon()));
            binding.walletIcon.setColorFilter(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()), PorterDuff.Mode.SRC_IN);
            binding.walletText.setText(appText.getAmountOfWalletBalance());
            binding.walletText.setTextColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()));
            EnvironmentFont.applyFont( appConfig,fontHelper,false, binding.walletText);
            binding.walletBalance.setTextColor(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()));
            EnvironmentFont.applyFont( appConfig,fontHelper,true, binding.walletBalance);
            CurrencyIconBinder.applyCurrencyIcon(appConfig,binding.amountCurrencySymbol);
            binding.amountCurrencySymbol.setColorFilter(AppUtils.parseColor(appConfig.getUserAccountPageHeaderTextColor()), PorterDuff.Mode.SRC_IN);
        }
        // The click listener is attached even when the wallet block is hidden.
        binding.walletInfo.setOnClickListener(new OpenHelpAction(this));
        // Account rows and the scroll and refresh listeners are set up only in onComplete; if
        // onError fires, just a toast is shown and the item list stays empty.
        onlineDAO = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The parser is built only for its constructor's effects; the instance is not
                // kept.
                new NativeStringParser(accountActivity, onlineDAO);
                // logout runs before the rows are built, so the background lookup starts first;
                // populateAccountItems does not wait for it.
                logout(LogedInUserFragment.this);
                populateAccountItems(LogedInUserFragment.this);
                scrollListener = new ScrollListener(LogedInUserFragment.this);
                binding.scrollview.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                binding.swipeLayout.setOnRefreshListener(new RefreshListener(LogedInUserFragment.this));
            }
            @Override
            public void onError(String error) {
                AppUtils.showToast(hostActivity, "Error: " + error);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Both checks are needed: scrollListener is null when onComplete never ran, and binding is
        // null if the view was never created.
        if (scrollListener != null && binding != null) {
            binding.scrollview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Lets other classes trigger the private native method through a fragment instance.
     */
    public static int queryUserConfigPos(LogedInUserFragment fragment, AccountActivity activity) {
        return fragment.GetUserConfigPos(activity);
    }
    public static void logout(LogedInUserFragment fragment) {

        // Clears the activity's pending-exit flag before the lookup starts.
        fragment.accountActivity.exitPending = false;
        ArrayList arrayList = new ArrayList();
        // The list always holds exactly one string: the session token, or the literal
        // "user_already_logged_out" when the token is empty.
        if (!fragment.session.getUserToken().equals("")) {
            arrayList.add(fragment.session.getUserToken());
        } else {
            arrayList.add("user_already_logged_out");
        }
        // Runs the native lookup in the background and hands the result to the callback
        fragment.taskRunner.runAsync(fragment.new UserConfigTask(),new ItemSelectCallback(fragment, arrayList));
    }

    public static void populateAccountItems(LogedInUserFragment logedInUserFragment){
        // The wallet balance text is set only when the root config has a user object; otherwise
        // the label keeps its previous text.
        if (logedInUserFragment.rootConfig.getUserObject() != null)
            logedInUserFragment.binding.walletBalance.setText(AppUtils.formatBalance( logedInUserFragment.appConfig, logedInUserFragment.rootConfig.getUserObject().getWalletBalance()));

        List<AccountItemsItem> listAccountItems = logedInUserFragment.rootConfig.getAccountItems();
        // Existing rows are cleared first, so calling this again rebuilds the list instead of
        // appending duplicates.
        logedInUserFragment.binding.accountItemsRoot.removeAllViews();
        for (int i = 0; i < listAccountItems.size(); i++) {
            AccountItemsItem accountList = listAccountItems.get(i);
            View view = logedInUserFragment.layoutInflater.inflate(R.layout.account_item_row, null);
            LinearLayout clickLayout = view.findViewById(R.id.account_row_click);
            IconicsImageView icon = view.findViewById(R.id.account_row_icon);
            TextView title = view.findViewById(R.id.account_row_text);
            TextView bubbleTextView = view.findViewById(R.id.bubble);
            View divider = view.findViewById(R.id.divider);
            IconicsImageView arrow = view.findViewById(R.id.arrow);
            // A blank icon code hides the icon; otherwise it is shown with its own colour filter.
            if (accountList.getIconCode().trim().equals("")) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setIcon(AppUtils.getIcon(accountList.getIconCode()));
                icon.setColorFilter(AppUtils.parseColor(accountList.getIconColor()), PorterDuff.Mode.SRC_IN);
            }
            title.setText(accountList.getText());
            EnvironmentFont.applyFont(logedInUserFragment.appConfig,logedInUserFragment.fontHelper,false, title);
            EnvironmentTextColor.applyTextColor(logedInUserFragment.appConfig,4, logedInUserFragment.hostActivity, logedInUserFragment.isRtl, title);
            // The divider shows only when the trimmed setting is exactly "1".
            if (logedInUserFragment.appConfig.getUserAccountPageItemsDivider().trim().equals("1")) {
                divider.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(AppUtils.parseColor(logedInUserFragment.appConfig.getUserAccountPageItemsDividerColor()));
            } else {
                divider.setVisibility(View.GONE);
            }
            // The arrow setting acts both as on/off and as the icon code: blank hides it, any
            // other trimmed value is used as the icon.
            if (logedInUserFragment.appConfig.getUserAccountPageItemsArrow().trim().equals("")) {
                arrow.setVisibility(View.GONE);
            } else {
                arrow.setVisibility(View.VISIBLE);
                arrow.setIcon(AppUtils.getIcon(logedInUserFragment.appConfig.getUserAccountPageItemsArrow().trim()));
                arrow.setColorFilter(AppUtils.parseColor(logedInUserFragment.appConfig.getUserAccountPageItemsArrowColor()), PorterDuff.Mode.SRC_IN);
            }
            // The bubble's content and styling are chosen inside setupBubble from the item's
            // intent type and the session.
            AppUtils.setupBubble(accountList.getIntentType(), logedInUserFragment.rootConfig, logedInUserFragment.session, bubbleTextView, accountList.getBubbleColor(), accountList.getBubbleTextColor(),logedInUserFragment.fontHelper, logedInUserFragment.appConfig.getBubbleSizeInAccount());
            // Each row gets its own listener holding the fragment and this row's item.
            clickLayout.setOnClickListener(new OpenIntentAction(logedInUserFragment, accountList));
            logedInUserFragment.binding.accountItemsRoot.addView(view);
        }
    }
}
