/*
 * Shows the signed-in user's cart inside CartActivity. It styles the screen from the session's app
 * config, waits for OnlineDAO's completion callback, then requests the cart and builds one row per
 * item with price, discount, variant lines and plus/minus controls. Each quantity change sends the
 * new absolute quantity to the server. The cart list in the reply replaces cartActivity.cartItems
 * and is bound back onto the rows. Row views and cartActivity.cartItems are matched by index, so
 * the child order of cartItemsRoot must stay the same as the list order. While binding, the
 * fragment also writes the cart total to cartActivity.stage and a mode derived from the item types
 * to cartActivity.combineMode.
 */
package app.cart.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import app.fonts.FontManager;
import app.layout.CartFragmentBinding;
import session.SessionManager;
import storage.ThemePreferences;
import app.widget.DebouncedClickListener;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.ButtonTextColorBinder;
import ir.almelix.mpapp.activities.CardColorBinder;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.CurrencyIconBinder;
import ir.almelix.mpapp.activities.ViewUtils;
import ir.almelix.mpapp.dataproviders.CartListResponseHandler;
import ir.almelix.mpapp.dataproviders.ResponseHandlerD;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.VariableDetailListItem;
import ir.almelix.mpapp.models.VariableMapItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;
import java.util.List;

/**
 * Fields are public and filled in onCreate and onCreateView. The host must be a CartActivity,
 * because onCreate casts it.
 */
public class CartFragment extends Fragment {

    /**
     * Inflated anew in each onCreateView. Every method below reaches its views through it, so none
     * of them may run before onCreateView.
     */
    public CartFragmentBinding binding;

    /**
     * The same host object as activity, cast once in onCreate. It is used wherever
     * CartActivity-only members such as cartItems, stage, combineMode and its toolbar binding are
     * needed.
     */
    public CartActivity cartActivity;
    public SessionManager session;
    public FragmentActivity activity;
    public AppConfig appConfig;
    public AppText appText;
    public ThemePreferences settings;
    public FontManager fontManager;
    /**
     * Read once in onCreate, so a theme switch only takes effect after the fragment is created
     * again.
     */
    public boolean darkTheme;
    /**
     * Created in onCreateView. loadCart and updateQuantity use its api, authToken and listener
     * slots, so they must not run before it exists.
     */
    public OnlineDAO onlineDAO;
    public LayoutInflater layoutInflater;
    public RootConfig rootConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the hosting activity is not a CartActivity.
        cartActivity=(CartActivity) getActivity();
        activity = getActivity();
        session = new SessionManager(activity);
        settings = new ThemePreferences(activity);
        fontManager= new FontManager(activity);
        // Rows are later inflated with the activity's inflater rather than the one passed to
        // onCreateView.
        layoutInflater = cartActivity.getLayoutInflater();
        // Config and texts are read once here and shared by every styling and label call in the
        // fragment.
        rootConfig=session.getRootConfig();
        appConfig=rootConfig.getAppConfig();
        appText=rootConfig.getAppText();
        darkTheme = settings.isDarkThemeEnabled();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CartFragmentBinding.inflate(inflater, container, false);
        // Marks the cart step as current on the activity and sets its toolbar title, so the
        // activity's own binding must already be inflated.
        cartActivity.currentStep="cart";
        cartActivity.binding.toolbarTitle.setText(appText.getCart());

        binding.rootLayout.setBackgroundColor(AppUtils.backgroundColor(appConfig, activity, darkTheme, "#ffffff", 4));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig,binding.loading);

        binding.totalLayoutBackground.setBackgroundColor(AppUtils.backgroundColor(appConfig, activity, darkTheme, "#ffffff", 4));
        // The totals bar stays hidden until updateSummary is given at least one item.
        binding.totalLayoutBackground.setVisibility(View.GONE);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.totalPriceHeader);
        binding.totalPriceHeader.setTextColor(AppUtils.resolveColor(2, cartActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.totalPrice);
        binding.totalPrice.setTextColor(AppUtils.resolveColor(5, cartActivity, appConfig.getPriceTextColor(), darkTheme));

        CurrencyIconBinder.applyCurrencyIcon(appConfig,binding.currencySymbol);
        binding.currencySymbol.setColorFilter(AppUtils.resolveColor(5, cartActivity, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        CardColorBinder.applyCardBackgroundColor(appConfig,binding.gotoNextCard);
        binding.gotoNextCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.gotoNextText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig,binding.gotoNextText);
        binding.gotoNextText.setText(appText.getConfirmAndContinue());

        // Header and total start empty; updateSummary fills them once items are bound.
        binding.totalPriceHeader.setText("");
        binding.totalPrice.setText("");

        // The continue button gets its listener here, before any cart has loaded.
        binding.gotoNextCard.setOnClickListener(new CartCheckoutAction(this));

        // The first loadCart and the swipe-to-refresh listener are set only inside onComplete, so
        // pulling to refresh does nothing until this callback fires. On error only a toast is
        // shown and no cart request is made.
        onlineDAO=new OnlineDAO(appText, appConfig, activity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                new NativeStringParser(cartActivity,onlineDAO);
                loadCart();
                binding.swipeLayout.setOnRefreshListener(new CartRefreshListener(CartFragment.this));
            }

            @Override
            public void onError(String errorMessage) {
                AppUtils.showToast(activity,"Error: "+ errorMessage);
            }
        });
        return binding.getRoot();
    }

    public void loadCart(){

        // When logged in, every content and empty-state view is hidden behind the spinner, then
        // the cart is requested with the user id and the reply goes to the listener set below.
        // When not logged in, any running refresh animation is stopped and the login-required
        // dialog is shown instead, with no request.
        if (session.isLoggedIn()){
            binding.loading.setVisibility(View.VISIBLE);
            binding.cartItemsRoot.setVisibility(View.GONE);
            binding.emptyCartIcon.setVisibility(View.GONE);
            binding.emptyCartText.setVisibility(View.GONE);
            binding.emptyCartView.setVisibility(View.GONE);
            binding.totalLayoutBackground.setVisibility(View.GONE);
            String userId = session.getUserId();
            // the callback receives the cart list once the request finishes
            onlineDAO.cartListListener = new CategoriesLoadCallback(this);
            // Raw map; every value put into it here is a string.
            HashMap params = new HashMap();
            params.put("packagename", "com.example.shop");
            params.put("user_id", userId);
            // The request names the "Order" target and the "get_cart" action and carries the token
            // held by onlineDAO.
            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.authToken, "Order", "get_cart", params);
            onlineDAO.api.request(requestJson).enqueue(new CartListResponseHandler(onlineDAO));
        }else {
            binding.swipeLayout.setRefreshing(false);
            new DialogHelper(binding.rootLayout,cartActivity,session, rootConfig).showLogoutDialog(appText.getYouNeedLoginToAccessThis(),true);
        }

    }

    /**
     * If the row count differs from the list size, every row is rebuilt. Otherwise the existing
     * rows are updated in place, so the list must keep the rows' order. In-place rows keep the
     * title, image, type label and variant lines they were built with; only listeners, price,
     * discount, quantity and the minus icon are refreshed. Within this method, only the in-place
     * path recomputes the totals and the empty-cart view.
     */
    public void bindCartItems(List<CartItem> items) {
        if (binding.cartItemsRoot.getChildCount()!=items.size())renderItems(items);
        else{
            for (int i = 0; i < binding.cartItemsRoot.getChildCount(); i++) {
                View itemLayout = binding.cartItemsRoot.getChildAt(i);
                IconicsImageView increaseQuantity = itemLayout.findViewById(R.id.increase_quantity);
                IconicsImageView decreaseQuantity = itemLayout.findViewById(R.id.decrease_quantity);
                TextView quantityText = itemLayout.findViewById(R.id.quantity_text);
                TextView discountAmount = itemLayout.findViewById(R.id.discount_amount);
                TextView price = itemLayout.findViewById(R.id.price);
                ImageView currencySymbol = itemLayout.findViewById(R.id.currency_symbol);

                CartItem cartItem = items.get(i);
                final int position = i;
                // Listeners are set again on every pass because a removal shifts each later row to
                // a new index.
                increaseQuantity.setOnClickListener(new CartExpandAction(this, position));
                decreaseQuantity.setOnClickListener(new CartCollapseAction(this, position));
                // A quantity of zero or less hides the price, discount and currency symbol for the
                // row.
                if (cartItem.getQuantity() > 0){
                    discountAmount.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    currencySymbol.setVisibility(View.VISIBLE);
                    // An empty or "0" sale price means no discount. Example: with prices parsed as
                    // 1000 and 800 and a quantity of 3, the row shows a price of 2400 and a
                    // discount of 600.
                    if (!cartItem.getPriceOff().equals("")&&!cartItem.getPriceOff().equals("0")){
                        int cPrice =AppUtils.parsePrice(cartItem.getPriceOff())* cartItem.getQuantity();
                        int disc= (AppUtils.parsePrice(cartItem.getPrice())-AppUtils.parsePrice(cartItem.getPriceOff()))* cartItem.getQuantity();
                        discountAmount.setText(appText.getDiscount()+": "+ AppUtils.formatPrice(appConfig,disc));
                        price.setText(AppUtils.formatPrice(appConfig,cPrice));
                    }else
                    {
                        int cPrice =AppUtils.parsePrice(cartItem.getPrice())* cartItem.getQuantity();
                        price.setText(AppUtils.formatPrice(appConfig,cPrice));
                        discountAmount.setVisibility(View.GONE);
                    }
                }else {
                    discountAmount.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                    currencySymbol.setVisibility(View.GONE);
                }
                increaseQuantity.setIcon(AppUtils.iconFor("mdi-plus"));
                // At quantity 1 or less, the minus button shows the configured delete icon,
                // because the next decrease removes the item. That icon gets 10dp padding instead
                // of the minus icon's 12dp.
                if (cartItem.getQuantity() <= 1) {
                    decreaseQuantity.setIcon(AppUtils.iconFor(appConfig.getCartDeleteItemIcon()));
                    int paddingPx = AppUtils.dpToPx(10);
                    decreaseQuantity.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                }
                else {
                    decreaseQuantity.setIcon(AppUtils.iconFor("mdi-minus"));
                    int paddingPx = AppUtils.dpToPx(12);
                    decreaseQuantity.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                }
                quantityText.setText(AppUtils.formatQuantity(appConfig,cartItem.getQuantity()));
            }
            // Totals are recomputed from the new list; an empty list then switches the screen to
            // the empty-cart state.
            updateSummary(items);
            if (items.size() > 0) { return; }
            else{showEmptyCart();}
        }
    }

    /**
     * Works out the next quantity for the row at position. It then either blocks the change with a
     * snackbar, opens a removal confirmation, or sends the change through updateQuantity. position
     * indexes both the row views and cartActivity.cartItems.
     */
    public void changeQuantity(boolean isExpand, int position) {

        int newQuantity;
        boolean limitReached = false;
        boolean maxUserReached = false;
        boolean shouldRemove = false;
        String warningMessage = "";

        LinearLayout item = (LinearLayout) binding.cartItemsRoot.getChildAt(position);
        AVLoadingIndicatorView loadingQuantity = item.findViewById(R.id.loading_quantity);
        TextView quantityText = item.findViewById(R.id.quantity_text);
        // Reads the item from cartActivity.cartItems at the same index as the row view, so that
        // list must match the rows on screen.
        CartItem cartItem = cartActivity.cartItems.get(position);

        // Example for an increase: quantity 5 with a stock maximum of 5 gives 6, which is above
        // the limit, so the change is blocked.
        if (isExpand) {
            newQuantity = cartItem.getQuantity() + 1;
            // a max quantity of -200 means the stock is not limited
            if (cartItem.getMaxQuantity()!=-200&&newQuantity > cartItem.getMaxQuantity()){
                limitReached = true;
                warningMessage= appText.getThereIsNoMoreItemsInStock();
            }

            // A per-user limit of zero or less is not checked. When both limits are exceeded, this
            // message replaces the stock message because it is set second.
            if(cartItem.getMaxQuantityForUser()>0 && newQuantity > cartItem.getMaxQuantityForUser()) {
                maxUserReached = true;
                warningMessage =AppUtils.formatMessage(appConfig, String.format(appText.getEveryUserCanAddMaxXItemsToCart(),cartItem.getMaxQuantityForUser()));
            }

        } else {
            newQuantity = cartItem.getQuantity() - 1;
            // Decreasing from 1 gives 0, which leads to the confirmation dialog rather than a
            // direct request.
            if (newQuantity<1)shouldRemove=true;
        }

        // A blocked change sends nothing. The spinner is hidden and the quantity shown again, in
        // case they were switched.
        if (limitReached || maxUserReached) {
            AppUtils.showSnackbar(appConfig, cartActivity,binding.rootLayout,warningMessage);
            loadingQuantity.setVisibility(View.GONE);
            quantityText.setVisibility(View.VISIBLE);
            return;
        }

        if (shouldRemove) {
            // The dialog's action object gets the item, the new quantity, true for removal, the
            // row index and this row's spinner and text views.
            new DialogHelper(binding.rootLayout,cartActivity,session, rootConfig).showCustomDialog(true, appText.getDelete()+" "+cartItem.getProductName(),appText.getAreUSureToRemoveThisFromCart(),"",appText.getDelete(),appText.getCancel(),new CartItemRefreshAction(this,cartItem,newQuantity,true, position, loadingQuantity, quantityText));
        } else {
            updateQuantity(cartItem, newQuantity, false, position, loadingQuantity, quantityText);
        }
    }

    /**
     * Swaps the row's quantity text for a spinner, then sends the new quantity for the item's
     * product and variant. The reply's data is a JSON cart list that replaces
     * cartActivity.cartItems and is bound through bindCartItems.
     */
    public void updateQuantity(CartItem cartItem, int newQuantity, boolean shouldRemove, int position, AVLoadingIndicatorView loadingQuantity, TextView quantityText) {
        loadingQuantity.setVisibility(View.VISIBLE);
        quantityText.setVisibility(View.GONE);
        String userId = session.getUserId();
        String productId = cartItem.getProductId();
        String variableId = cartItem.getVariableId();
        // This listener slot is reassigned on every call. The handler made below takes it, so each
        // reply goes to the row that asked, and the closure keeps this row's spinner and text.
        onlineDAO.bs5Listener = new OnlineDAO.Bs5Listener() {
            @Override
            public void onError(SimpleError error) {
                // Replies that arrive after the activity is destroyed are dropped, so no views are
                // touched.
                if (!cartActivity.isDestroyed()) {
                    AppUtils.showMessage(0, appConfig, cartActivity,binding.rootLayout, error.getErrorMessage());
                    loadingQuantity.setVisibility(View.GONE);
                    quantityText.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onSuccess(Bs5Response response) {
                if (!cartActivity.isDestroyed()) {
                    String message = response.getData();
                    try {
                        if (shouldRemove) {
                            // The row is removed before the list is bound, so the child count
                            // matches the shorter list and bindCartItems updates the remaining
                            // rows in place instead of rebuilding them. The delayed transition
                            // animates the removal.
                            TransitionManager.beginDelayedTransition(binding.cartItemsRoot, null);
                            binding.cartItemsRoot.removeViewAt(position);
                        }
                        // A parsing failure lands in the catch below, which shows the exception
                        // message and restores the row.
                        cartActivity.cartItems = CartItem.fromJsonArray(message);
                        loadingQuantity.setVisibility(View.GONE);
                        quantityText.setVisibility(View.VISIBLE);
                        bindCartItems(cartActivity.cartItems);
                    } catch (Exception e) {
                        AppUtils.showMessage(0, appConfig, cartActivity,binding.rootLayout, e.getMessage());
                        loadingQuantity.setVisibility(View.GONE);
                        quantityText.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        HashMap params = new HashMap();
        params.put("packagename", "com.example.shop");
        params.put("user_id", userId);
        params.put("product_id", productId);
        params.put("variable_id", variableId);
        // Sent as a string, and it is the total wanted, not a step. For example, pressing plus at
        // 3 sends 4.
        params.put("quantity", String.valueOf(newQuantity));
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.authToken, "Order", "update_cart_item_quantity", params);
        onlineDAO.api.request(requestJson).enqueue(new ResponseHandlerD(onlineDAO));
    }

    /**
     * Sums each item's line total into cartActivity.stage, shows it in the totals bar, and sets
     * cartActivity.combineMode from the item types. An empty list hides the bar and returns early,
     * leaving stage and combineMode as they were.
     */
    public void updateSummary(List<CartItem> items) {
        boolean hasObject = false;
        boolean hasDuty = false;
        boolean hasVirtual = false;
        if (items.size() > 0)binding.totalLayoutBackground.setVisibility(View.VISIBLE);
        else {
            binding.totalLayoutBackground.setVisibility(View.GONE);
            return;
        }
        String totalItem="";
        binding.totalPrice.setText(totalItem);
        int stage = 0;
        for (int i = 0; i < items.size(); i++) {
            int p;
            // Same price rule as the rows: the sale price counts only when it is neither empty nor
            // "0". Example: line totals of 2400 and 500 give a stage of 2900.
            if (items.get(i).getPriceOff().equals("0")||items.get(i).getPriceOff().equals("")) {
                p = items.get(i).getQuantity() * AppUtils.parsePrice(items.get(i).getPrice());
            }
            else {
                int discount = items.get(i).getQuantity() * (AppUtils.parsePrice(items.get(i).getPrice()) - AppUtils.parsePrice(items.get(i).getPriceOff()));
                p = items.get(i).getQuantity() * AppUtils.parsePrice(items.get(i).getPriceOff());
            }
            stage += p;
            // Types are compared exactly; a type other than these three sets no flag.
            if (items.get(i).getType().equals("object")) hasObject=true;
            if (items.get(i).getType().equals("duty")) hasDuty=true;
            if (items.get(i).getType().equals("virtual")) hasVirtual=true;
        }
        binding.totalPriceHeader.setText(appText.getCartTotal());
        cartActivity.stage=stage;
        binding.totalPrice.setText(AppUtils.formatPrice(appConfig,stage));
        // When every item shares one of the three types, the mode is that type's name. Any mix, or
        // items whose types match none of the three, gives "combine". Example: one object item
        // plus one duty item gives "combine".
        if (hasObject&&!hasDuty&&!hasVirtual)cartActivity.combineMode="object";
        else if(!hasObject&&hasDuty&&!hasVirtual)cartActivity.combineMode="duty";
        else if(!hasObject&&!hasDuty&&hasVirtual)cartActivity.combineMode="virtual";
        else cartActivity.combineMode="combine";
    }

    /**
     * Styles the empty-cart icon, texts and button from config, then hides the spinner and totals
     * bar and shows the empty-state views. The styling runs again on each call.
     */
    public void showEmptyCart() {
        binding.emptyCartIcon.setIcon(AppUtils.iconFor(appConfig.getCartEmptyIcon()));
        binding.emptyCartIcon.setColorFilter(AppUtils.solidColor(appConfig.getCartEmptyIconColor()), PorterDuff.Mode.SRC_IN);
        binding.emptyCartText.setText(appText.getCartIsEmpty());
        binding.emptyCartText.setTextColor(AppUtils.resolveColor(4, activity, appConfig.getNothingFoundTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.emptyCartText);
        binding.emptyCartNotes.setText(appText.getCartIsEmptyNotes());
        binding.emptyCartNotes.setTextColor(AppUtils.resolveColor(1, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.emptyCartNotes.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        gd.setColor(AppUtils.solidColor(appConfig.getCartEmptyButtonColor()));
        binding.emptyCartButton.setBackground(gd);
        binding.emptyCartButton.setText(appText.getCartIsEmptyButtonText());
        ButtonTextColorBinder.applyButtonTextColor(appConfig,binding.emptyCartButton);
        EnvironmentFont.applyFont(appConfig,fontManager,false,binding.emptyCartButton);

        // An intent type of "0" hides the button. Any other value shows it and hands the
        // configured type and data to IntentLauncher on click.
        if (appConfig.getCartEmptyButtonIntentType().equals("0")){
            binding.emptyCartButton.setVisibility(View.GONE);
        }
        else {
            binding.emptyCartButton.setVisibility(View.VISIBLE);
            binding.emptyCartButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    new IntentLauncher(binding.rootLayout,cartActivity,session, rootConfig).launch(appConfig.getCartEmptyButtonIntentType(), appConfig.getCartEmptyButtonIntentData());
                }
            });
        }

        binding.loading.setVisibility(View.GONE);
        binding.emptyCartIcon.setVisibility(View.VISIBLE);
        binding.emptyCartText.setVisibility(View.VISIBLE);
        binding.emptyCartView.setVisibility(View.VISIBLE);
        binding.emptyCartNotes.setVisibility(View.VISIBLE);
        binding.totalLayoutBackground.setVisibility(View.GONE);
    }

    /**
     * Clears cartItemsRoot and inflates one row per item in list order, so each row's index equals
     * its list index. Each row is fully styled here; bindCartItems later refreshes only the parts
     * that change.
     */
    public void renderItems(List<CartItem> items) {
        binding.cartItemsRoot.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LinearLayout cartItem = (LinearLayout) layoutInflater.inflate(R.layout.item_cart,null,false);
            ImageView cartImage = cartItem.findViewById(R.id.cart_image);
            TextView cartTitle = cartItem.findViewById(R.id.cart_title);
            ImageView currencySymbol = cartItem.findViewById(R.id.currency_symbol);
            IconicsImageView decreaseQuantity = cartItem.findViewById(R.id.decrease_quantity);
            TextView discountAmount = cartItem.findViewById(R.id.discount_amount);
            IconicsImageView increaseQuantity = cartItem.findViewById(R.id.increase_quantity);
            AVLoadingIndicatorView loadingQuantity = cartItem.findViewById(R.id.loading_quantity);
            TextView price = cartItem.findViewById(R.id.price);
            // The product and variant ids are also written into text views of the row.
            TextView productId = cartItem.findViewById(R.id.product_id);
            TextView productType = cartItem.findViewById(R.id.product_type);
            TextView productVariableId = cartItem.findViewById(R.id.product_variable_id);
            LinearLayout quantityRoot = cartItem.findViewById(R.id.quantity_root);
            TextView quantityText = cartItem.findViewById(R.id.quantity_text);
            LinearLayout variablesRoot=cartItem.findViewById(R.id.variables_root);

            CartItem cc = items.get(i);
            productId.setText(String.valueOf(cc.getProductId()));
            productVariableId.setText(String.valueOf(cc.getVariableId()));

            // Captured per row so each listener keeps its own index. The image click reads the
            // list passed to this call at that index when tapped.
            final int position=i;
            EnvironmentFont.applyFont(appConfig, fontManager, false, cartTitle);
            cartTitle.setTextColor(AppUtils.resolveColor(5, cartActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            cartTitle.setText(cc.getProductName());
            // A config value of "0" hides the type label. Otherwise, any type other than object or
            // duty is labelled as virtual.
            if (appConfig.getCartShowProductTypeLabel().equals("0")){
                productType.setVisibility(View.GONE);
            }else{
                productType.setVisibility(View.VISIBLE);
                if (cc.getType().equals("object"))productType.setText(appText.getLabelProduct());
                else if(cc.getType().equals("duty"))productType.setText(appText.getLabelProductService());
                else productType.setText(appText.getLabelProductVirtual());
                GradientDrawable productTypeBg = new GradientDrawable();
                productTypeBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                productTypeBg.setColor(AppUtils.backgroundColor(appConfig,activity, darkTheme, appConfig.getSearchLabelBgColor(), 1));
                productType.setBackground(productTypeBg);
                EnvironmentFont.applyFont(appConfig, fontManager, false, productType);
                productType.setTextColor(AppUtils.resolveColor(4, activity, appConfig.getSearchLabelTxtColor(), darkTheme));
            }
            // The image is made square: imageSize derives a dp size from the base 90 and the
            // configured size value, which is then converted to pixels for both sides.
            String cartImageSize = appConfig.getCartProductImageSize();
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) cartImage.getLayoutParams();
            imageLayoutParams.height = AppUtils.dpToPx(AppUtils.imageSize(90,cartImageSize));
            imageLayoutParams.width = AppUtils.dpToPx(AppUtils.imageSize(90,cartImageSize));
            cartImage.setLayoutParams(imageLayoutParams);
            AppUtils.loadImage(cartActivity, cc.getProductImage(), cartImage, appConfig, darkTheme);
            cartImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    new IntentLauncher(binding.rootLayout,cartActivity,session, rootConfig).launch("131",String.valueOf(items.get(position).getProductId()));
                }
            });

            increaseQuantity.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    changeQuantity(true, position);
                }
            });
            decreaseQuantity.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    changeQuantity(false, position);
                }
            });

            EnvironmentFont.applyFont(appConfig, fontManager, false, price);
            EnvironmentFont.applyFont(appConfig, fontManager, false, discountAmount);
            price.setTextColor(AppUtils.resolveColor(5, cartActivity, appConfig.getPriceTextColor(), darkTheme));
            discountAmount.setTextColor(AppUtils.resolveColor(2, cartActivity, appConfig.getPriceOldTextColor(), darkTheme));

            CurrencyIconBinder.applyCurrencyIcon(appConfig,currencySymbol);
            currencySymbol.setColorFilter(AppUtils.resolveColor(5, cartActivity, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

            if (cc.getQuantity() > 0){
                discountAmount.setVisibility(View.VISIBLE);
                price.setVisibility(View.VISIBLE);
                currencySymbol.setVisibility(View.VISIBLE);
                if (!cc.getPriceOff().equals("")&&!cc.getPriceOff().equals("0")){
                    int cPrice =AppUtils.parsePrice(cc.getPriceOff())* cc.getQuantity();

                    int disc= (AppUtils.parsePrice(cc.getPrice())-AppUtils.parsePrice(cc.getPriceOff()))* cc.getQuantity();
                    discountAmount.setText(appText.getDiscount()+": "+ AppUtils.formatPrice(appConfig,disc));
                    price.setText(AppUtils.formatPrice(appConfig,cPrice));
                }else
                {
                    int cPrice =AppUtils.parsePrice(cc.getPrice())* cc.getQuantity();
                    price.setText(AppUtils.formatPrice(appConfig,cPrice));
                    discountAmount.setVisibility(View.GONE);
                }
            }else{
                discountAmount.setVisibility(View.GONE);
                price.setVisibility(View.GONE);
                currencySymbol.setVisibility(View.GONE);
            }

            variablesRoot.removeAllViews();
            // Variant lines are built only when the variables string is non-empty and a detail
            // list exists. Each line uses the mapped label and icon when the variable is found in
            // the root config's variable map. Otherwise it shows the raw variable name with no
            // icon.
            if (!cc.getVariables().equals("")&&cc.getVariableDetailList()!=null){
                for (int k = 0; k < cc.getVariableDetailList().size(); k++) {
                    VariableDetailListItem sVar =cc.getVariableDetailList().get(k);
                    LinearLayout variableItem1 = (LinearLayout) cartActivity.getLayoutInflater().inflate(R.layout.item_cart_variable_item, null,false);
                    IconicsImageView variableIcon = variableItem1.findViewById(R.id.variable_icon);
                    TextView variableText = variableItem1.findViewById(R.id.variable_text);
                    EnvironmentFont.applyFont(appConfig, fontManager, false, variableText);
                    variableText.setTextColor(AppUtils.resolveColor(2, cartActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                    VariableMapItem variableMapItem = AppUtils.findVariableMap(sVar.getVariable(), rootConfig.getVariableMap());
                    if (variableMapItem==null){
                        variableIcon.setVisibility(View.GONE);
                        variableText.setText(sVar.getVariable()+": "+ sVar.getText());
                    }
                    else{
                        variableIcon.setIcon(AppUtils.iconFor(variableMapItem.getIcon()));
                        variableIcon.setColorFilter(AppUtils.resolveColor(2, cartActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                        variableText.setText(variableMapItem.getVariableText()+": "+ sVar.getText());
                    }
                    variablesRoot.addView(variableItem1);
                }
            }

            String cQuantity=appConfig.getCartQuantityColor();
            GradientDrawable quantityBg = new GradientDrawable();
            // The quantity box uses the configured card radius and a 1dp outline in the faded text
            // color.
            quantityBg.setCornerRadius(AppUtils.cardRadius(appConfig.getAppEnvironmentCardRadius()));
            quantityBg.setStroke(AppUtils.dpToPx(1), AppUtils.resolveColor(1, cartActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
            quantityRoot.setBackground(quantityBg);

            decreaseQuantity.setColorFilter(AppUtils.resolveColor(5, cartActivity, cQuantity, darkTheme),PorterDuff.Mode.SRC_IN);
            increaseQuantity.setColorFilter(AppUtils.resolveColor(5, cartActivity, cQuantity, darkTheme),PorterDuff.Mode.SRC_IN);

            loadingQuantity.setIndicator(appConfig.getLoadingModel());
            loadingQuantity.setIndicatorColor(AppUtils.resolveColor(5, cartActivity, cQuantity, darkTheme));

            EnvironmentFont.applyFont(appConfig, fontManager, true, quantityText);
            quantityText.setTextColor(AppUtils.resolveColor(5, cartActivity, cQuantity, darkTheme));
            quantityText.setText(AppUtils.formatQuantity(appConfig,cc.getQuantity()));
            // The spinner stays hidden until updateQuantity starts a request for this row.
            loadingQuantity.setVisibility(View.GONE);

            // Config can hide the quantity and plus button for duty or virtual items. The minus
            // button stays visible, so such items can still be removed.
            if (cc.getType().equals("duty")&&appConfig.getCartShowQuantityChangerForDuty().equals("0")){
                quantityText.setVisibility(View.GONE);
                increaseQuantity.setVisibility(View.GONE);
            }
            if (cc.getType().equals("virtual")&&appConfig.getCartShowQuantityChangerForVirtual().equals("0")){
                quantityText.setVisibility(View.GONE);
                increaseQuantity.setVisibility(View.GONE);
            }

            increaseQuantity.setIcon(AppUtils.iconFor("mdi-plus"));
            if (cc.getQuantity() <= 1) {
                decreaseQuantity.setIcon(AppUtils.iconFor(appConfig.getCartDeleteItemIcon()));
                int paddingPx = AppUtils.dpToPx(10);
                decreaseQuantity.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            }
            else {
                decreaseQuantity.setIcon(AppUtils.iconFor("mdi-minus"));
                int paddingPx = AppUtils.dpToPx(12);
                decreaseQuantity.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            }
            // Rows are appended in list order, keeping the index match that changeQuantity relies
            // on.
            binding.cartItemsRoot.addView(cartItem);
        }
    }
}
