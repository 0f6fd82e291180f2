/*
 * Shows one level of the category tree inside CategoriesActivity. It works out which category to
 * display, adds a breadcrumb for it to the activity's breadcrumb bar, and sets the action bar
 * title and icon. Once OnlineDAO reports completion, it fills the recycler view. A category with
 * children lists those children through CategoriesAdapter; a category without children lists its
 * posts, fetched online through CategoriesPostsCallback or read from the session cache when
 * offline. The shown id survives recreation through the bundle key "cat_id", and onCreate runs
 * before onCreateView, which reads the helpers and config it creates.
 */
package app.cart.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontManager;
import app.layout.CategoryFragmentBinding;
import session.SessionManager;
import storage.ThemePreferences;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.CategoryPosComparator;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;

import adapters.CategoriesAdapter;
import adapters.PostListAdapter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoriesFragment extends Fragment {
    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    public ThemePreferences preferences;
    public FontManager fontManager;
    public SessionManager cacheManager;
    public LayoutInflater inflater;
    public NativeStringParser stringParser;
    public FragmentActivity hostActivity;
    public CategoriesActivity activity;
    public RecyclerView.LayoutManager layoutManager;
    public CategoryFragmentBinding binding;
    public CategoriesAdapter categoriesAdapter;
    public PostListAdapter2 postsAdapter;
    public OnlineDAO dataSource;

    /**
     * Id of the category to show; 0 asks onCreateView to pick one. It is written to and restored
     * from the saved bundle under "cat_id".
     */
    public int categoryId;
    /**
     * Category being shown; it stays null only when the root config has no categories, and every
     * later step checks for that null.
     */
    public CategoriesItem selectedCategory = null;
    /**
     * Direct children of categoryId, sorted by the selected category's subitem order; null when
     * the root config has no categories at all.
     */
    public ArrayList subCategories;
    public boolean darkTheme;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page restored with the activity's saved state gets back the category it showed.
        if (savedInstanceState != null) categoryId = savedInstanceState.getInt("cat_id", categoryId);
        // Both the typed activity and the plain FragmentActivity come from requireActivity, which
        // throws if the fragment is not attached.
        activity = (CategoriesActivity) requireActivity();
        this.hostActivity = requireActivity();
        cacheManager = new SessionManager(this.hostActivity);
        preferences = new ThemePreferences(this.hostActivity);
        this.fontManager = new FontManager(this.hostActivity);
        this.inflater = activity.getLayoutInflater();
        // Config and text are read once from the session's root config, and every view styled
        // below uses these references.
        rootConfig = this.cacheManager.getRootConfig();
        this.appConfig = rootConfig.getAppConfig();
        this.appText = this.rootConfig.getAppText();
        // darkTheme is read once here and reused for every color lookup below.
        this.darkTheme = this.preferences.isDarkTheme();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id saved here may be the one onCreateView resolved from 0, so a restored page opens
        // the same category instead of choosing again.
        outState.putInt("cat_id", categoryId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before each lookup, i is set to that view's id, so if a lookup returns null the
        // exception at the end names the first missing view.
        View root = inflater.inflate(R.layout.category_fragment, container, false);
        int i = R.id.loading;
        AVLoadingIndicatorView mLoadingView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, R.id.loading);
        if (mLoadingView != null) {
            i = R.id.loading_view;
            LinearLayout mLoadingContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.loading_view);
            if (mLoadingContainer != null) {
                i = R.id.nothing_found_icon;
                IconicsImageView mNothingFoundImage = (IconicsImageView) ViewBindings.findChildViewById(root, R.id.nothing_found_icon);
                if (mNothingFoundImage != null) {
                    i = R.id.nothing_found_text;
                    TextView mNothingFoundText = (TextView) ViewBindings.findChildViewById(root, R.id.nothing_found_text);
                    if (mNothingFoundText != null) {
                        i = R.id.nothing_found_view;
                        LinearLayout mNothingFoundView = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nothing_found_view);
                        if (mNothingFoundView != null) {
                            i = R.id.recyclerview;
                            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerview);
                            if (mRecyclerView != null) {
                                FrameLayout mParent = (FrameLayout) root;
                                // The root FrameLayout fills both the root slot and the container
                                // slot of the binding.
                                binding = new CategoryFragmentBinding(mParent, mLoadingView, mLoadingContainer, mNothingFoundImage, mNothingFoundText, mNothingFoundView, mRecyclerView, mParent);
                                // The loading and nothing-found panels start hidden; onComplete
                                // later shows whichever one applies.
                                mLoadingContainer.setVisibility(View.GONE);
                                binding.nothingFoundView.setVisibility(View.GONE);
                                RootConfig rootConfig = this.rootConfig;
                                List<CategoriesItem> categoriesItems = rootConfig.getCategories();
                                // With no categories at all, a message is shown and
                                // selectedCategory stays null. That skips the breadcrumb, hides
                                // the action bar icon and makes onComplete return at once.
                                if (categoriesItems.size() == 0) {
                                    AppUtils.showMessage(this.hostActivity, "Categories Are Empty! please create at least One.");
                                } else {
                                    // The first category is a fallback: it stays selected if no
                                    // item's id equals categoryId.
                                    this.selectedCategory = categoriesItems.get(0);
                                    // Without a given id, open the first visible top-level category
                                    if (this.categoryId == 0) {
                                        // The first item with parent id -1 and visibleInList 1
                                        // wins. If none matches, categoryId stays 0 and the page
                                        // lists items whose parent id is 0.
                                        for (CategoriesItem categoriesItem : categoriesItems) {
                                            if (categoriesItem.getParentId() == -1 && categoriesItem.getVisibleInList() == 1) {
                                                this.categoryId = categoriesItem.getId();
                                                break;
                                            }
                                        }
                                    }
                                    // One pass both collects the children of categoryId and finds
                                    // the category itself; if ids repeat, the last match becomes
                                    // selected.
                                    this.subCategories = new ArrayList();
                                    for (CategoriesItem categoriesItem2 : categoriesItems) {
                                        if (categoriesItem2.getParentId() == this.categoryId) {
                                            this.subCategories.add(categoriesItem2);
                                        }
                                        if (categoriesItem2.getId() == this.categoryId) {
                                            this.selectedCategory = categoriesItem2;
                                        }
                                    }
                                    // Children are ordered by a comparator built from the selected
                                    // category's subitems order value.
                                    Collections.sort(subCategories, new CategoryPosComparator(this.selectedCategory.getSubitemsOrder()));
                                }
                                if (this.selectedCategory != null) {
                                    activity.binding.actionbarTitle.setText(this.selectedCategory.getTitle());
                                    // Each page adds one breadcrumb view to the activity's shared
                                    // breadcrumb bar, styled from the breadcrumb colors and icon
                                    // in the app config.
                                    View breadcrumbView = this.inflater.inflate(R.layout.category_breadcrumb_item, null);
                                    CardView cardView = (CardView) breadcrumbView.findViewById(R.id.card);
                                    cardView.setCardBackgroundColor(AppUtils.getBackgroundColor(this.appConfig, this.hostActivity, this.darkTheme, this.appConfig.getBreadcrumbBackgroundColor(), 5));
                                    IconicsImageView icon = (IconicsImageView) breadcrumbView.findViewById(androidx.core.R.id.icon);
                                    TextView textView = (TextView) breadcrumbView.findViewById(androidx.core.R.id.text);
                                    FontManager fontManager = this.fontManager;
                                    EnvironmentFont.applyFont(this.appConfig, fontManager, false, textView);
                                    textView.setTextColor(AppUtils.getThemeColor(5, this.hostActivity, this.appConfig.getBreadcrumbTextColor(), this.darkTheme));
                                    icon.setIcon(AppUtils.getIcon(this.appConfig.getBreadcrumbIconCode()));
                                    icon.setColorFilter(AppUtils.getThemeColor(2, this.hostActivity, this.appConfig.getBreadcrumbIconColor(), this.darkTheme), PorterDuff.Mode.SRC_IN);

                                    // childCount defaults to 1, so if reading the bar throws, the
                                    // icon stays visible. It is read before this page's crumb is
                                    // added, so 0 means this is the first crumb.
                                    int childCount = 1;
                                    try {
                                        childCount = activity.binding.breadcrumbLayout.getChildCount();
                                    } catch (Exception ignored) {
                                    }
                                    // The icon is hidden on the first crumb in the bar and on the
                                    // category with id 0; for example, a bar already holding two
                                    // crumbs keeps the icon on the third unless its id is 0.
                                    if (this.selectedCategory.getId() == 0 || childCount == 0) {
                                        icon.setVisibility(View.GONE);
                                    }
                                    textView.setText(this.selectedCategory.getTitle());
                                    // A hidden text view inside the crumb carries the category id
                                    // as a string.
                                    TextView textView2 = (TextView) breadcrumbView.findViewById(R.id.id);
                                    textView2.setVisibility(View.GONE);
                                    textView2.setText(String.valueOf(this.selectedCategory.getId()));
                                    this.activity.binding.breadcrumbLayout.addView(breadcrumbView);
                                }
                                // The selected category is recorded in the activity's
                                // categoriesById map only if its id is absent, so an existing
                                // entry for the same id is kept.
                                if (this.selectedCategory != null && !activity.categoriesById.containsKey(this.selectedCategory.getId())) {
                                    activity.categoriesById.put(this.selectedCategory.getId(), this.selectedCategory);
                                }
                                CategoriesItem categoriesItem3 = this.selectedCategory;
                                if (categoriesItem3 == null) {
                                    activity.binding.actionbarIcon.setVisibility(View.INVISIBLE);
                                } else {
                                    // The icon code must be longer than one character to count; an
                                    // empty or one-character code leaves the action bar icon
                                    // invisible.
                                    if (categoriesItem3.getActionbarIconCode().length() > 1) {
                                        activity.binding.actionbarIcon.setVisibility(View.VISIBLE);
                                        activity.binding.actionbarIcon.setIcon(AppUtils.getIcon(categoriesItem3.getActionbarIconCode()));
                                        // Clicking the icon launches the category's configured
                                        // intent through CategoryActionbarIntentAction.
                                        activity.binding.actionbarIcon.setOnClickListener(new CategoryActionbarIntentAction(this, categoriesItem3));
                                    } else {
                                        activity.binding.actionbarIcon.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // The nothing-found panel and loading indicator are styled now, so
                                // they are ready whenever onComplete shows them.
                                binding.nothingFoundIcon.setIcon(AppUtils.getIcon(this.appConfig.getNothingFoundIconCode()));
                                binding.nothingFoundIcon.setColorFilter(AppUtils.getThemeColor(1, this.hostActivity, this.appConfig.getNothingFoundIconColor(), this.darkTheme), PorterDuff.Mode.SRC_IN);
                                binding.nothingFoundText.setText(this.appText.getNothingFound());
                                binding.nothingFoundText.setTextColor(AppUtils.getThemeColor(2, this.hostActivity, this.appConfig.getNothingFoundTextColor(), this.darkTheme));
                                TextView textView6 = binding.nothingFoundText;
                                FontManager fontManager2 = this.fontManager;
                                EnvironmentFont.applyFont(this.appConfig, fontManager2, false, textView6);
                                binding.loadingView.setBackgroundColor(AppUtils.getBackgroundColor(this.appConfig, this.hostActivity, this.darkTheme, this.appConfig.getLoadingViewBackgroundColor(), 4));
                                binding.nothingFoundView.setBackgroundColor(AppUtils.getBackgroundColor(this.appConfig, this.hostActivity, this.darkTheme, this.appConfig.getNothingFoundBackgroundColor(), 4));
                                binding.loadingIndicator.setIndicator(this.appConfig.getLoadingModel());
                                binding.loadingIndicator.setIndicatorColor(AppUtils.parseColor(this.appConfig.getLoadingColor()));
                                // Data loading starts from OnlineDAO's completion callback.
                                // onComplete reads dataSource through the field, which is set only
                                // after this constructor returns.
                                OnlineDAO onlineDAO = new OnlineDAO(this.appText, this.appConfig, this.hostActivity, new OnlineDAO.CompletionListener() {
                                    @Override
                                    public final void onComplete() {
                                        // A fresh NativeStringParser is built on every completion
                                        // from the activity and the current data source; the
                                        // offline branch uses it to parse the subscribe orders.
                                        stringParser = new NativeStringParser(activity, CategoriesFragment.this.dataSource);
                                        // This null check has to come first: with no categories,
                                        // subCategories was never created.
                                        if (selectedCategory == null) {
                                            return;
                                        }
                                        // A category with no children lists posts instead of
                                        // subcategories, and the loading view is shown before
                                        // either the cache or the server is consulted.
                                        if (subCategories.size() < 1) {
                                            binding.loadingView.setVisibility(View.VISIBLE);
                                            if (!AppUtils.isOnline(hostActivity)) {
                                                // Offline mode
                                                List<Post> mData = cacheManager.getCachedPosts(categoryId);
                                                // Cached posts come from the session by category id.
                                                // Null means nothing was cached and leads to the
                                                // no-internet dialog, while an empty list shows the
                                                // nothing-found panel.
                                                if (mData != null) {
                                                    if (mData.size() < 1) {
                                                        binding.nothingFoundView.setVisibility(View.VISIBLE);
                                                        binding.loadingView.setVisibility(View.GONE);
                                                    } else {
                                                        binding.loadingView.setVisibility(View.GONE);
                                                        // gridCount stays 0 for the linear layout and is
                                                        // passed to the adapter either way.
                                                        int gridCount = 0;
                                                        // List type 1 gives a linear list with only a 45 dp
                                                        // top inset when the config's breadcrumb flag is
                                                        // "1". Any other type gives a grid whose column
                                                        // count comes from the category's grid width.
                                                        if (selectedCategory.getListType() == 1) {
                                                            layoutManager = new LinearLayoutManager(hostActivity);
                                                            binding.recyclerView.setClipToPadding(false);
                                                            if (appConfig.getCategoryBreadcrumbActive().equals("1")) {
                                                                binding.recyclerView.setPadding(0, AppUtils.dpToPx(45), 0, 0);
                                                            }
                                                        } else {
                                                            gridCount = AppUtils.getGridColumnCount(hostActivity, selectedCategory.getGridWidth());
                                                            layoutManager = new GridLayoutManager(hostActivity, gridCount);
                                                            binding.recyclerView.setClipToPadding(false);
                                                            // Grid padding is half the box margin on every side,
                                                            // plus 35 dp on top when breadcrumbs are on. For
                                                            // example, if dpToPx(boxMargin) returns 20, the
                                                            // sides get 10 and the top gets dpToPx(35) + 10;
                                                            // integer division makes 21 give 10 as well.
                                                            int margin = AppUtils.dpToPx(selectedCategory.getBoxMargin()) / 2;
                                                            int topPadding = margin;
                                                            if (appConfig.getCategoryBreadcrumbActive().equals("1")) {
                                                                topPadding = AppUtils.dpToPx(35) + margin;
                                                            }
                                                            binding.recyclerView.setPadding(margin, topPadding, margin, margin);
                                                        }
                                                        // The subscribe orders string from the root config
                                                        // is parsed with stringParser and handed to the post
                                                        // adapter.
                                                        String mCategoryOptions = rootConfig.getSubscribeOrders();
                                                        List orders = AppUtils.parseSubscribeOrders(stringParser, mCategoryOptions);
                                                        postsAdapter = new PostListAdapter2(mData, hostActivity, appText, appConfig, fontManager, darkTheme, selectedCategory, gridCount, orders);
                                                        binding.recyclerView.setLayoutManager(layoutManager);
                                                        binding.recyclerView.setVisibility(View.VISIBLE);
                                                        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                                                        binding.recyclerView.setAdapter(postsAdapter);
                                                        // The click listener is attached after setAdapter
                                                        // and holds the same mData list the adapter shows,
                                                        // so tapped positions index that list.
                                                        postsAdapter.listener = new CategoryPostClickListener(CategoriesFragment.this, mData);
                                                    }
                                                } else {
                                                    binding.loadingView.setVisibility(View.GONE);
                                                    SessionManager sessionManager = cacheManager;
                                                    RootConfig roo = rootConfig;
                                                    FrameLayout root = binding.container;
                                                    CategoriesActivity categoriesAActivity = activity;
                                                    // This dialog appears only when the device is
                                                    // offline and nothing is cached for this category;
                                                    // its confirm button backs out through
                                                    // CategoryBackPressListener.
                                                    DialogHelper.DialogCallback mDialogCallback = new CategoryBackPressListener(CategoriesFragment.this);
                                                    new DialogHelper(root, categoriesAActivity, sessionManager, roo).showDialog(false, appText.getError(), appText.getErrorNoInternet(), appText.getOk(), "", "", mDialogCallback);
                                                }
                                            } else {
                                                // When online, posts are requested by category id
                                                // and the selected category's subitems order, and
                                                // CategoriesPostsCallback handles the response.
                                                CategoriesPostsCallback listener = new CategoriesPostsCallback(CategoriesFragment.this);
                                                dataSource.getPostListByCat(String.valueOf(categoryId), selectedCategory.getSubitemsOrder(), null, listener);
                                            }
                                        } else if (subCategories.size() != 0) {
                                            // A category with children lists them with
                                            // CategoriesAdapter, using the same linear or grid
                                            // layout and padding rules as the post list.
                                            int gridCount = 0;
                                            if (selectedCategory.getListType() == 1) {
                                                layoutManager = new LinearLayoutManager(hostActivity);
                                                binding.recyclerView.setClipToPadding(false);
                                                if (appConfig.getCategoryBreadcrumbActive().equals("1")) {
                                                    binding.recyclerView.setPadding(0, AppUtils.dpToPx(45), 0, 0);
                                                }
                                            } else {
                                                gridCount = AppUtils.getGridColumnCount(hostActivity, selectedCategory.getGridWidth());
                                                layoutManager = new GridLayoutManager(hostActivity, gridCount);
                                                binding.recyclerView.setClipToPadding(false);
                                                int margin = AppUtils.dpToPx(selectedCategory.getBoxMargin()) / 2;
                                                int topPadding = margin;
                                                if (appConfig.getCategoryBreadcrumbActive().equals("1")) {
                                                    topPadding = AppUtils.dpToPx(35) + margin;
                                                }
                                                binding.recyclerView.setPadding(margin, topPadding, margin, margin);
                                            }
                                            categoriesAdapter = new CategoriesAdapter(subCategories, hostActivity, appConfig, fontManager, darkTheme, selectedCategory, gridCount);
                                            binding.recyclerView.setLayoutManager(layoutManager);
                                            binding.recyclerView.setVisibility(View.VISIBLE);
                                            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                                            binding.recyclerView.setAdapter(categoriesAdapter);
                                            // Taps on a subcategory go to
                                            // CategoriesFragmentListener, built with this
                                            // fragment.
                                            categoriesAdapter.listener = new CategoriesFragmentListener(CategoriesFragment.this);
                                        }
                                    }

                                    @Override
                                    public final void onError(String e) {
                                        // Errors from the data source only show a message with the
                                        // error text; no view state is changed.
                                        AppUtils.showMessage(hostActivity, "Error: " + e);
                                    }
                                });
                                this.dataSource = onlineDAO;
                                // Reached only after every required child view was found.
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
    }
}
