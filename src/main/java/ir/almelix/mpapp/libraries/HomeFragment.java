package ir.almelix.mpapp.libraries;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import adapters.HomeGridAdapter;
import adapters.HomepageCategoryAdapter;
import adapters.ImageRowAdapter;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.activities.MainListEntry;
import ir.almelix.mpapp.activities.ViewUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.HomepageItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.homeitems.ImageRow;
import session.SessionManager;

/**
 * One block of the home page. MainActivity builds one per homepage item, in order: the block's
 * header is added to the home list at once, then its own OnlineDAO starts, the item's encrypted
 * data is decrypted (HomepageItemCompleteListener) and bindItemData fills the block by its type,
 * after which the next item is built.
 *
 * <pre>
 *   type            data (decrypted)                 shown as
 *   slider          JSON list of images (ImageRow)   image cards, swiped one at a time
 *   image_row       JSON list of images (ImageRow)   a horizontal row of image cards
 *   image_grid      JSON list of images (ImageRow)   a grid of image cards, gridWidth columns
 *   posts_by_cat    category id                      a post row (Post/get_list_by_cat)
 *   posts_by_type   list type                        a post row (Post/get_list_by_type)
 *   posts_by_ids    post ids ("1,2,3")               a post row (Post/get_list_by_ids)
 *   categories      parent category id (0 = top)     a row of the visible categories under it
 * </pre>
 * Any other type shows only its header.
 */
public final class HomeFragment {

    /** What MainActivity gives each block, to go on with the next item (MainListEntry). */
    public interface ItemMoveListener {
    }

    /** The listener of a category row: opens the tapped category (CategoryClickHandler). */
    public static final class CategoryClickListener implements HomepageCategoryAdapter.CategoryListener {
        public final HomeFragment owner;
        public final LinearLayout layout;
        public final List categories;

        public CategoryClickListener(HomeFragment owner, LinearLayout layout, List categories) {
            this.owner = owner;
            this.layout = layout;
            this.categories = categories;
        }
    }

    public final RootConfig rootConfig;
    public final AppCompatActivity activity;
    public final SessionManager userSession;
    public final SessionManager sessionManager;
    public final AppText appText;
    public final AppConfig appConfig;
    public final FrameLayout main;
    public final FontManager fontProvider;
    public final MainActivity mainActivity;
    public final LayoutInflater inflater;
    public final HomepageItemsItem item;
    public final LinearLayout root;
    public final boolean isDark;
    public final NativeStringParser parser;
    /** The user's subscription orders, for the pro tags of post rows. */
    public final List<SubscribeOrderItem> subscribeOrders;
    public final OnlineDAO onlineDao;

    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final IconicsImageView iconView;
    public final AVLoadingIndicatorView loader;
    public final TextView errorText;
    public final RecyclerView recycler;
    public final GridView grid;

    public HomeFragment(RootConfig rootConfig, AppCompatActivity activity, SessionManager session, AppText appText,
                        String subscribeOrders, FrameLayout main, FontManager fontManager, MainActivity self,
                        LayoutInflater inflater, AppConfig appConfig, HomepageItemsItem item, LinearLayout root,
                        boolean darkTheme, NativeStringParser parser, MainListEntry callback) {
        this.rootConfig = rootConfig;
        this.activity = activity;
        this.userSession = session;
        this.sessionManager = session;
        this.appText = appText;
        this.appConfig = appConfig;
        this.main = main;
        this.fontProvider = fontManager;
        this.mainActivity = self;
        this.inflater = inflater;
        this.item = item;
        this.root = root;
        this.isDark = darkTheme;
        this.parser = parser;
        this.subscribeOrders = AppUtils.parseSubscribeOrders(parser, subscribeOrders);

        itemLayout = (LinearLayout) inflater.inflate(R.layout.home_item, root, false);
        titleView = itemLayout.findViewById(R.id.home_item_title);
        iconView = itemLayout.findViewById(R.id.home_item_icon);
        loader = itemLayout.findViewById(R.id.home_item_loading);
        errorText = itemLayout.findViewById(R.id.home_item_error);
        recycler = itemLayout.findViewById(R.id.home_item_list);
        grid = itemLayout.findViewById(R.id.home_item_grid);
        bindHeader();
        root.addView(itemLayout);

        onlineDao = new OnlineDAO(appText, appConfig, activity, new HomepageItemCompleteListener(this, parser, item, callback));
    }

    /** The block's title (hidden when empty), its icon and colours. */
    private void bindHeader() {
        if (item.getText() == null || item.getText().trim().isEmpty()) {
            itemLayout.findViewById(R.id.home_item_header).setVisibility(View.GONE);
        } else {
            titleView.setText(item.getText());
            EnvironmentFont.applyFont(appConfig, fontProvider, item.getBoldText() == 1, titleView);
            titleView.setTextColor(AppUtils.getTextColor(5, activity, item.getTextColor(), isDark));
        }
        if (item.getIconCode() == null || item.getIconCode().trim().isEmpty()) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setIcon(AppUtils.getIcon(item.getIconCode()));
            iconView.setColorFilter(AppUtils.getTextColor(3, activity, item.getIconColor(), isDark), PorterDuff.Mode.SRC_IN);
        }
        if (item.getBackgroundColor() != null && !item.getBackgroundColor().equals("")) {
            itemLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, isDark, item.getBackgroundColor(), 4));
        }
        loader.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, loader);
        errorText.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTextColor(), isDark));
    }

    /** Fills the block from the item's decrypted data, by the item's type. */
    public final void bindItemData(HomepageItemsItem item, String data) {
        String type = item.getType() == null ? "" : item.getType().trim();
        switch (type) {
            case "slider":
                bindSlider(parseImages(data));
                break;
            case "image_row":
                bindImageRow(parseImages(data));
                break;
            case "image_grid":
                bindImageGrid(parseImages(data));
                break;
            case "posts_by_cat":
                onlineDao.getPostListByCat(data.trim(), "", "", newPostsRowCallback(data.trim()));
                break;
            case "posts_by_type":
                onlineDao.getPostListByType(data.trim(), "", "", newPostsRowCallback(data.trim()));
                break;
            case "posts_by_ids":
                onlineDao.getPostListByIds(data.trim(), "", new PostsRowIdsCallback(newPostsRowCallback(data.trim())));
                break;
            case "categories":
                bindCategories(AppUtils.parseIntOrDefault(0, data.trim()));
                break;
            default:
                loader.setVisibility(View.GONE);
                break;
        }
    }

    private PostsRowLoadCallback newPostsRowCallback(String key) {
        return new PostsRowLoadCallback(this, loader, recycler, key, item, itemLayout, titleView, errorText);
    }

    /** A post row asked for by ids reports like any other post row. */
    private static final class PostsRowIdsCallback implements PostIdsListener {
        private final PostsRowLoadCallback row;

        PostsRowIdsCallback(PostsRowLoadCallback row) {
            this.row = row;
        }

        @Override
        public void onSuccess(List<ir.almelix.mpapp.models.Post> posts) {
            row.onSuccess(posts);
        }

        @Override
        public void onError(ir.almelix.mpapp.models.SimpleError error) {
            row.onError(error);
        }
    }

    private List<ImageRow> parseImages(String data) {
        try {
            List<ImageRow> rows = new Gson().fromJson(data, TypeToken.getParameterized(List.class, ImageRow.class).getType());
            return rows != null ? rows : new ArrayList<>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    private ImageRowAdapter newImageRowAdapter(List<ImageRow> rows) {
        return new ImageRowAdapter(rootConfig, userSession, itemLayout, rows, item, appConfig, fontProvider, activity, isDark);
    }

    private void bindSlider(List<ImageRow> rows) {
        bindImageRow(rows);
        // One card a page: a swipe stops on the next card.
        new PagerSnapHelper().attachToRecyclerView(recycler);
    }

    private void bindImageRow(List<ImageRow> rows) {
        loader.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(newImageRowAdapter(rows));
    }

    private void bindImageGrid(List<ImageRow> rows) {
        loader.setVisibility(View.GONE);
        grid.setVisibility(View.VISIBLE);
        int columns = Math.max(1, item.getGridWidth());
        grid.setNumColumns(columns);
        HomeGridAdapter adapter = new HomeGridAdapter(item.getBoldText(), activity, rows, isDark, item, fontProvider, appConfig);
        adapter.setListener(new GridImageClick(rows));
        grid.setAdapter(adapter);
        // The grid sits in the home page's scroll view, so it is made as tall as all its rows.
        int rowCount = (rows.size() + columns - 1) / columns;
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        params.height = rowCount * AppUtils.dpToPx(AppUtils.resolveHeight(activity, item.getImgHeight()) + item.getSpaceBetween());
        grid.setLayoutParams(params);
    }

    /** A tapped grid image opens its intent. */
    private final class GridImageClick implements HomeGridAdapter.ItemClickListener {
        private final List<ImageRow> rows;

        GridImageClick(List<ImageRow> rows) {
            this.rows = rows;
        }

        @Override
        public void onItemClick(View view, int position) {
            new IntentLauncher(itemLayout, activity, userSession, rootConfig)
                    .launch(rows.get(position).getIntentType(), rows.get(position).getIntentData());
        }
    }

    /** The categories under parentId that are shown in lists, by their position. */
    private void bindCategories(int parentId) {
        ArrayList<CategoriesItem> categories = new ArrayList<>();
        if (rootConfig.getCategories() != null) {
            for (CategoriesItem category : rootConfig.getCategories()) {
                if (category.getParentId() == parentId && category.getVisibleInList() == 1) {
                    categories.add(category);
                }
            }
        }
        categories.sort(new CategoryPosComparator("pos_asc"));
        loader.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        HomepageCategoryAdapter adapter = new HomepageCategoryAdapter(categories, activity, appConfig, item, fontProvider, isDark);
        adapter.setListener(new CategoryClickListener(this, itemLayout, categories));
        recycler.setAdapter(adapter);
    }
}
