/*
 * Turns an inflated physical_product view tree into one object with a typed field per view.
 * inflate builds the tree and passes its root to bind, which finds every id in a fixed order,
 * stops with a NullPointerException at the first absent one, and hands the results to the
 * constructor positionally. Three alias fields reuse views already found and add no lookups. The
 * constructor checks nothing, so bind is the path on which every looked-up field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout physical_product, looked up once by id.
 */
public final class PhysicalProductBinding {

    /**
     * The inflated root itself, cast by bind rather than found by id; getRoot returns this one.
     */
    public final android.widget.LinearLayout rootView;
    /**
     * Found by id inside rootView; it is the root itself only when the root carries the
     * root_layout id, since findViewById also checks the view it is called on.
     */
    public final android.widget.LinearLayout rootLayout;
    /**
     * coordinatorRoot is typed CoordinatorLayout while coordinatorLayout is a LinearLayout; they
     * come from coordinator_root and coordinator_layout, two separate lookups.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    public final android.widget.LinearLayout coordinatorLayout;
    public final android.widget.LinearLayout actionbar;
    public final com.mikepenz.iconics.view.IconicsImageView backIcon;
    public final com.mikepenz.iconics.view.IconicsImageView actionbarCart;
    public final android.widget.TextView actionbarCartBubble;
    public final com.mikepenz.iconics.view.IconicsImageView actionbarLike;
    public final com.wang.avi.AVLoadingIndicatorView actionbarLikeLoading;
    public final android.widget.LinearLayout collapsingToolbar;
    /**
     * A ViewPager2, which takes a RecyclerView.Adapter, not the PagerAdapter of the older
     * ViewPager that PdfViewBinding uses.
     */
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final android.widget.LinearLayout noImageRoot;
    public final com.mikepenz.iconics.view.IconicsImageView noImageIcon;
    public final com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator indicator;
    public final android.widget.TextView title;
    public final android.widget.TextView productId;
    public final android.widget.TextView productType;
    public final com.mikepenz.iconics.view.IconicsImageView rateIcon;
    public final android.widget.TextView rateNumber;
    public final android.widget.LinearLayout commentsLayout;
    public final com.mikepenz.iconics.view.IconicsImageView commentsIc;
    public final com.mikepenz.iconics.view.IconicsImageView commentsIcon;
    public final android.widget.TextView commentsTv;
    public final android.widget.TextView commentsNumber;
    public final android.widget.TextView commentsTv2;
    /**
     * Typed as plain View, like divider2 and divider3, so only View calls such as visibility and
     * layout are reachable through these fields without a cast.
     */
    public final android.view.View reviewDivider;
    public final android.widget.LinearLayout reviewRoot;
    public final com.mikepenz.iconics.view.IconicsImageView reviewIc;
    public final android.widget.TextView reviewText;
    public final android.widget.LinearLayout variablesRoot;
    public final android.widget.TextView variablesError;
    public final android.widget.LinearLayout guaranteeBox;
    public final com.mikepenz.iconics.view.IconicsImageView guaranteeIcon;
    public final android.widget.TextView guaranteeText;
    public final com.mikepenz.iconics.view.IconicsImageView guarantee2Icon;
    public final android.widget.TextView guarantee2Text;
    public final com.mikepenz.iconics.view.IconicsImageView guarantee3Icon;
    public final android.widget.TextView guarantee3Text;
    public final android.widget.LinearLayout freeShippingBox;
    public final com.mikepenz.iconics.view.IconicsImageView freeShippingIcon;
    public final android.widget.TextView freeShippingText;
    public final android.widget.TextView freeShippingText2;
    public final android.widget.LinearLayout alreadyBoughtRoot;
    public final android.widget.TextView alreadyBoughtHeader;
    public final android.view.View divider2;
    public final android.widget.LinearLayout specsTableRoot;
    public final com.mikepenz.iconics.view.IconicsImageView specic;
    public final android.widget.TextView specText;
    public final android.view.View divider3;
    public final android.widget.TextView description;
    public final android.widget.TextView catTitle;
    public final android.widget.TextView catData;
    public final android.widget.TextView cat2Title;
    public final android.widget.TextView cat2Data;
    public final android.widget.TextView cat3Title;
    public final android.widget.TextView cat3Data;
    /**
     * mi1 to mi6 repeat one shape: a LinearLayout row with an IconicsImageView and a TextView,
     * named miN, miNIc and miNTxt.
     */
    public final android.widget.LinearLayout mi1;
    public final com.mikepenz.iconics.view.IconicsImageView mi1Ic;
    public final android.widget.TextView mi1Txt;
    public final android.widget.LinearLayout mi2;
    public final com.mikepenz.iconics.view.IconicsImageView mi2Ic;
    public final android.widget.TextView mi2Txt;
    public final android.widget.LinearLayout mi3;
    public final com.mikepenz.iconics.view.IconicsImageView mi3Ic;
    public final android.widget.TextView mi3Txt;
    public final android.widget.LinearLayout mi4;
    public final com.mikepenz.iconics.view.IconicsImageView mi4Ic;
    public final android.widget.TextView mi4Txt;
    public final android.widget.LinearLayout mi5;
    public final com.mikepenz.iconics.view.IconicsImageView mi5Ic;
    public final android.widget.TextView mi5Txt;
    public final android.widget.LinearLayout mi6;
    public final com.mikepenz.iconics.view.IconicsImageView mi6Ic;
    public final android.widget.TextView mi6Txt;
    public final android.widget.LinearLayout priceLayoutBackground;
    public final android.widget.LinearLayout amazingDiscountBox;
    public final com.mikepenz.iconics.view.IconicsImageView amazingDiscountIcon;
    public final android.widget.TextView amazingDiscountText;
    public final android.widget.TextView amazingDiscountTime;
    public final android.widget.TextView discount;
    public final android.widget.TextView priceOld;
    public final android.widget.TextView price;
    public final android.widget.ImageView currencySymbol;
    public final android.widget.TextView outOfStock;
    public final androidx.cardview.widget.CardView buyBtnCard;
    public final com.mikepenz.iconics.view.IconicsImageView buyBtnIcon;
    public final android.widget.TextView buyBtnText;
    /**
     * buyBtnLoading is its own spinner, separate from loading and actionbarLikeLoading; each
     * AVLoadingIndicatorView field is a different view.
     */
    public final com.wang.avi.AVLoadingIndicatorView buyBtnLoading;
    public final androidx.cardview.widget.CardView virtualIntentBtnCard;
    public final com.mikepenz.iconics.view.IconicsImageView virtualIntentBtnIcon;
    public final android.widget.TextView virtualIntentBtnText;
    public final android.widget.LinearLayout loadingView;
    public final com.wang.avi.AVLoadingIndicatorView loading;
    public final android.widget.LinearLayout underConstructView;
    public final com.mikepenz.iconics.view.IconicsImageView underConstructBackIcon;
    public final com.mikepenz.iconics.view.IconicsImageView underConstructIcon;
    public final android.widget.TextView underConstructTitle;
    public final android.widget.TextView underConstructDescription;
    /**
     * The next three fields have no parameter and no lookup: the constructor copies them from
     * actionbarLike, actionbarLikeLoading and variablesRoot, so each names the same object as its
     * source.
     */
    public final com.mikepenz.iconics.view.IconicsImageView likeButton;
    public final com.wang.avi.AVLoadingIndicatorView likeProgress;
    public final android.widget.LinearLayout selectedVariablesContainer;

    /**
     * Takes the layout's views in field order up to underConstructDescription and checks none of
     * them; only bind checks for null, so calling this constructor directly can leave fields null.
     * Most parameters share a type with a neighbour, so a swapped pair compiles and binds views to
     * the wrong fields.
     */
    public PhysicalProductBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout rootLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot, android.widget.LinearLayout coordinatorLayout, android.widget.LinearLayout actionbar, com.mikepenz.iconics.view.IconicsImageView backIcon, com.mikepenz.iconics.view.IconicsImageView actionbarCart, android.widget.TextView actionbarCartBubble, com.mikepenz.iconics.view.IconicsImageView actionbarLike, com.wang.avi.AVLoadingIndicatorView actionbarLikeLoading, android.widget.LinearLayout collapsingToolbar, androidx.viewpager2.widget.ViewPager2 pager, android.widget.LinearLayout noImageRoot, com.mikepenz.iconics.view.IconicsImageView noImageIcon, com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator indicator, android.widget.TextView title, android.widget.TextView productId, android.widget.TextView productType, com.mikepenz.iconics.view.IconicsImageView rateIcon, android.widget.TextView rateNumber, android.widget.LinearLayout commentsLayout, com.mikepenz.iconics.view.IconicsImageView commentsIc, com.mikepenz.iconics.view.IconicsImageView commentsIcon, android.widget.TextView commentsTv, android.widget.TextView commentsNumber, android.widget.TextView commentsTv2, android.view.View reviewDivider, android.widget.LinearLayout reviewRoot, com.mikepenz.iconics.view.IconicsImageView reviewIc, android.widget.TextView reviewText, android.widget.LinearLayout variablesRoot, android.widget.TextView variablesError, android.widget.LinearLayout guaranteeBox, com.mikepenz.iconics.view.IconicsImageView guaranteeIcon, android.widget.TextView guaranteeText, com.mikepenz.iconics.view.IconicsImageView guarantee2Icon, android.widget.TextView guarantee2Text, com.mikepenz.iconics.view.IconicsImageView guarantee3Icon, android.widget.TextView guarantee3Text, android.widget.LinearLayout freeShippingBox, com.mikepenz.iconics.view.IconicsImageView freeShippingIcon, android.widget.TextView freeShippingText, android.widget.TextView freeShippingText2, android.widget.LinearLayout alreadyBoughtRoot, android.widget.TextView alreadyBoughtHeader, android.view.View divider2, android.widget.LinearLayout specsTableRoot, com.mikepenz.iconics.view.IconicsImageView specic, android.widget.TextView specText, android.view.View divider3, android.widget.TextView description, android.widget.TextView catTitle, android.widget.TextView catData, android.widget.TextView cat2Title, android.widget.TextView cat2Data, android.widget.TextView cat3Title, android.widget.TextView cat3Data, android.widget.LinearLayout mi1, com.mikepenz.iconics.view.IconicsImageView mi1Ic, android.widget.TextView mi1Txt, android.widget.LinearLayout mi2, com.mikepenz.iconics.view.IconicsImageView mi2Ic, android.widget.TextView mi2Txt, android.widget.LinearLayout mi3, com.mikepenz.iconics.view.IconicsImageView mi3Ic, android.widget.TextView mi3Txt, android.widget.LinearLayout mi4, com.mikepenz.iconics.view.IconicsImageView mi4Ic, android.widget.TextView mi4Txt, android.widget.LinearLayout mi5, com.mikepenz.iconics.view.IconicsImageView mi5Ic, android.widget.TextView mi5Txt, android.widget.LinearLayout mi6, com.mikepenz.iconics.view.IconicsImageView mi6Ic, android.widget.TextView mi6Txt, android.widget.LinearLayout priceLayoutBackground, android.widget.LinearLayout amazingDiscountBox, com.mikepenz.iconics.view.IconicsImageView amazingDiscountIcon, android.widget.TextView amazingDiscountText, android.widget.TextView amazingDiscountTime, android.widget.TextView discount, android.widget.TextView priceOld, android.widget.TextView price, android.widget.ImageView currencySymbol, android.widget.TextView outOfStock, androidx.cardview.widget.CardView buyBtnCard, com.mikepenz.iconics.view.IconicsImageView buyBtnIcon, android.widget.TextView buyBtnText, com.wang.avi.AVLoadingIndicatorView buyBtnLoading, androidx.cardview.widget.CardView virtualIntentBtnCard, com.mikepenz.iconics.view.IconicsImageView virtualIntentBtnIcon, android.widget.TextView virtualIntentBtnText, android.widget.LinearLayout loadingView, com.wang.avi.AVLoadingIndicatorView loading, android.widget.LinearLayout underConstructView, com.mikepenz.iconics.view.IconicsImageView underConstructBackIcon, com.mikepenz.iconics.view.IconicsImageView underConstructIcon, android.widget.TextView underConstructTitle, android.widget.TextView underConstructDescription) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.coordinatorRoot = coordinatorRoot;
        this.coordinatorLayout = coordinatorLayout;
        this.actionbar = actionbar;
        this.backIcon = backIcon;
        this.actionbarCart = actionbarCart;
        this.actionbarCartBubble = actionbarCartBubble;
        this.actionbarLike = actionbarLike;
        this.actionbarLikeLoading = actionbarLikeLoading;
        this.collapsingToolbar = collapsingToolbar;
        this.pager = pager;
        this.noImageRoot = noImageRoot;
        this.noImageIcon = noImageIcon;
        this.indicator = indicator;
        this.title = title;
        this.productId = productId;
        this.productType = productType;
        this.rateIcon = rateIcon;
        this.rateNumber = rateNumber;
        this.commentsLayout = commentsLayout;
        this.commentsIc = commentsIc;
        this.commentsIcon = commentsIcon;
        this.commentsTv = commentsTv;
        this.commentsNumber = commentsNumber;
        this.commentsTv2 = commentsTv2;
        this.reviewDivider = reviewDivider;
        this.reviewRoot = reviewRoot;
        this.reviewIc = reviewIc;
        this.reviewText = reviewText;
        this.variablesRoot = variablesRoot;
        this.variablesError = variablesError;
        this.guaranteeBox = guaranteeBox;
        this.guaranteeIcon = guaranteeIcon;
        this.guaranteeText = guaranteeText;
        this.guarantee2Icon = guarantee2Icon;
        this.guarantee2Text = guarantee2Text;
        this.guarantee3Icon = guarantee3Icon;
        this.guarantee3Text = guarantee3Text;
        this.freeShippingBox = freeShippingBox;
        this.freeShippingIcon = freeShippingIcon;
        this.freeShippingText = freeShippingText;
        this.freeShippingText2 = freeShippingText2;
        this.alreadyBoughtRoot = alreadyBoughtRoot;
        this.alreadyBoughtHeader = alreadyBoughtHeader;
        this.divider2 = divider2;
        this.specsTableRoot = specsTableRoot;
        this.specic = specic;
        this.specText = specText;
        this.divider3 = divider3;
        this.description = description;
        this.catTitle = catTitle;
        this.catData = catData;
        this.cat2Title = cat2Title;
        this.cat2Data = cat2Data;
        this.cat3Title = cat3Title;
        this.cat3Data = cat3Data;
        this.mi1 = mi1;
        this.mi1Ic = mi1Ic;
        this.mi1Txt = mi1Txt;
        this.mi2 = mi2;
        this.mi2Ic = mi2Ic;
        this.mi2Txt = mi2Txt;
        this.mi3 = mi3;
        this.mi3Ic = mi3Ic;
        this.mi3Txt = mi3Txt;
        this.mi4 = mi4;
        this.mi4Ic = mi4Ic;
        this.mi4Txt = mi4Txt;
        this.mi5 = mi5;
        this.mi5Ic = mi5Ic;
        this.mi5Txt = mi5Txt;
        this.mi6 = mi6;
        this.mi6Ic = mi6Ic;
        this.mi6Txt = mi6Txt;
        this.priceLayoutBackground = priceLayoutBackground;
        this.amazingDiscountBox = amazingDiscountBox;
        this.amazingDiscountIcon = amazingDiscountIcon;
        this.amazingDiscountText = amazingDiscountText;
        this.amazingDiscountTime = amazingDiscountTime;
        this.discount = discount;
        this.priceOld = priceOld;
        this.price = price;
        this.currencySymbol = currencySymbol;
        this.outOfStock = outOfStock;
        this.buyBtnCard = buyBtnCard;
        this.buyBtnIcon = buyBtnIcon;
        this.buyBtnText = buyBtnText;
        this.buyBtnLoading = buyBtnLoading;
        this.virtualIntentBtnCard = virtualIntentBtnCard;
        this.virtualIntentBtnIcon = virtualIntentBtnIcon;
        this.virtualIntentBtnText = virtualIntentBtnText;
        this.loadingView = loadingView;
        this.loading = loading;
        this.underConstructView = underConstructView;
        this.underConstructBackIcon = underConstructBackIcon;
        this.underConstructIcon = underConstructIcon;
        this.underConstructTitle = underConstructTitle;
        this.underConstructDescription = underConstructDescription;
        // Aliases are read from parameters, not fields; hiding likeButton hides actionbarLike too,
        // since they are one view.
        this.likeButton = actionbarLike;
        this.likeProgress = actionbarLikeLoading;
        this.selectedVariablesContainer = variablesRoot;
    }

    /**
     * Returns rootView, the view a caller adds to a parent or sets as content; it is the root bind
     * received, not the rootLayout found inside it.
     */
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so layout_ attributes on the root element are not
     * applied; the three-argument form applies them when a parent is at hand.
     */
    public static PhysicalProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while attachToRoot is false lets the inflater build the root's LayoutParams
     * from parent without adding it; a true attachToParent then adds it by hand, which needs a
     * non-null parent or addView throws NullPointerException.
     */
    public static PhysicalProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.physical_product, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if a required view is missing the exception is raised
            // with the root already inside parent.
            parent.addView(root);
        }
        // bind gets the inflated root, not parent, so lookups cover this layout's tree only, even
        // after it was added to parent.
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static PhysicalProductBinding bind(View root) {
        // Lookups run in the constructor's parameter order, and each null check ends the method by
        // throwing, so only the earliest missing id in this sequence is reported: if both pager
        // and title are absent, the message names pager and title is never searched. The text is
        // the fixed prefix joined with getResourceName's full name for the id, of the form
        // package:id/entry, here ending in id/root_layout.
        android.widget.LinearLayout rootLayout = root.findViewById(R.id.root_layout);
        if (rootLayout == null) {
            // getResourceName resolves the id through root's Resources and is reached only on this
            // failure path, so a successful bind does not call it.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.root_layout)));
        }
        // Each findViewById result is assigned to a typed local, which makes Java insert a cast: a
        // view of another class under coordinator_root, say a FrameLayout, throws
        // ClassCastException on this line, before the null check below it.
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot = root.findViewById(R.id.coordinator_root);
        if (coordinatorRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.coordinator_root)));
        }
        // coordinator_layout is looked up as a LinearLayout, separately from coordinator_root
        // above; both ids must exist.
        android.widget.LinearLayout coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        if (coordinatorLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.coordinator_layout)));
        }
        // findViewById searches root and its whole subtree, so actionbar may sit at any depth;
        // should the layout repeat an id, the first match in depth-first child order is the one
        // bound.
        android.widget.LinearLayout actionbar = root.findViewById(R.id.actionbar);
        if (actionbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionbar)));
        }
        // back_icon here and under_construct_back_icon further down are separate ids, so the two
        // back icons are distinct views in distinct fields.
        com.mikepenz.iconics.view.IconicsImageView backIcon = root.findViewById(R.id.back_icon);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.back_icon)));
        }
        // Cart icon, cart bubble, like icon and like spinner follow in that order; the last two
        // also back likeButton and likeProgress, so those aliases cost no lookup and cannot fail
        // on their own.
        com.mikepenz.iconics.view.IconicsImageView actionbarCart = root.findViewById(R.id.actionbar_cart);
        if (actionbarCart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionbar_cart)));
        }
        android.widget.TextView actionbarCartBubble = root.findViewById(R.id.actionbar_cart_bubble);
        if (actionbarCartBubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionbar_cart_bubble)));
        }
        // actionbar_like is the single source of both actionbarLike and likeButton; if it is
        // missing, bind throws here and no binding object with a null alias is ever returned.
        com.mikepenz.iconics.view.IconicsImageView actionbarLike = root.findViewById(R.id.actionbar_like);
        if (actionbarLike == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionbar_like)));
        }
        // actionbar_like_loading is likewise the single source of likeProgress.
        com.wang.avi.AVLoadingIndicatorView actionbarLikeLoading = root.findViewById(R.id.actionbar_like_loading);
        if (actionbarLikeLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionbar_like_loading)));
        }
        // Typed LinearLayout, like most containers here; changing this view's class in the layout
        // means changing the field, the constructor parameter and this local together, or the cast
        // throws.
        android.widget.LinearLayout collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.collapsing_toolbar)));
        }
        // pager is required like every id in this method; bind has no optional lookups, so the
        // pager must be in the layout whatever a caller later shows.
        androidx.viewpager2.widget.ViewPager2 pager = root.findViewById(R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.pager)));
        }
        // no_image_root and no_image_icon are looked up unconditionally next to the pager, so a
        // layout must carry them alongside it.
        android.widget.LinearLayout noImageRoot = root.findViewById(R.id.no_image_root);
        if (noImageRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.no_image_root)));
        }
        com.mikepenz.iconics.view.IconicsImageView noImageIcon = root.findViewById(R.id.no_image_icon);
        if (noImageIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.no_image_icon)));
        }
        // indicator is a SpringDotsIndicator from the dotsindicator library; bind only finds it
        // and does not attach it to pager.
        com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator indicator = root.findViewById(R.id.indicator);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.indicator)));
        }
        // title, product_id and product_type are plain TextViews; bind sets no text, so each shows
        // whatever the layout declares until a caller writes to it.
        android.widget.TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.title)));
        }
        android.widget.TextView productId = root.findViewById(R.id.product_id);
        if (productId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.product_id)));
        }
        android.widget.TextView productType = root.findViewById(R.id.product_type);
        if (productType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.product_type)));
        }
        // rate_icon and rate_number form one pair, but like every pair here they are checked
        // separately, so a layout that keeps the icon and drops the number still fails, at
        // rate_number.
        com.mikepenz.iconics.view.IconicsImageView rateIcon = root.findViewById(R.id.rate_icon);
        if (rateIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rate_icon)));
        }
        android.widget.TextView rateNumber = root.findViewById(R.id.rate_number);
        if (rateNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rate_number)));
        }
        android.widget.LinearLayout commentsLayout = root.findViewById(R.id.comments_layout);
        if (commentsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.comments_layout)));
        }
        // comments_ic and comments_icon are two different ids, both IconicsImageView and both
        // required; if the layout renamed comments_icon to comments_ic, this lookup would pass and
        // the next one would throw.
        com.mikepenz.iconics.view.IconicsImageView commentsIc = root.findViewById(R.id.comments_ic);
        if (commentsIc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.comments_ic)));
        }
        com.mikepenz.iconics.view.IconicsImageView commentsIcon = root.findViewById(R.id.comments_icon);
        if (commentsIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.comments_icon)));
        }
        android.widget.TextView commentsTv = root.findViewById(R.id.comments_tv);
        if (commentsTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.comments_tv)));
        }
        android.widget.TextView commentsNumber = root.findViewById(R.id.comments_number);
        if (commentsNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.comments_number)));
        }
        // comments_tv2 is distinct from comments_tv; after comments_layout the comments block
        // needs five more ids in all.
        android.widget.TextView commentsTv2 = root.findViewById(R.id.comments_tv2);
        if (commentsTv2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.comments_tv2)));
        }
        // review_divider is typed as plain View, so any view class under that id passes the cast
        // and only its absence fails; divider2 and divider3 below are bound the same way.
        android.view.View reviewDivider = root.findViewById(R.id.review_divider);
        if (reviewDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.review_divider)));
        }
        // review_root, review_ic and review_text follow review_divider; the divider is required
        // even though it is a bare View.
        android.widget.LinearLayout reviewRoot = root.findViewById(R.id.review_root);
        if (reviewRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.review_root)));
        }
        com.mikepenz.iconics.view.IconicsImageView reviewIc = root.findViewById(R.id.review_ic);
        if (reviewIc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.review_ic)));
        }
        android.widget.TextView reviewText = root.findViewById(R.id.review_text);
        if (reviewText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.review_text)));
        }
        // variablesRoot also becomes selectedVariablesContainer in the constructor;
        // variables_error beside it is a separate TextView that must exist as well.
        android.widget.LinearLayout variablesRoot = root.findViewById(R.id.variables_root);
        if (variablesRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variables_root)));
        }
        android.widget.TextView variablesError = root.findViewById(R.id.variables_error);
        if (variablesError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.variables_error)));
        }
        // guarantee_box comes first, then icon and text pairs named guarantee, guarantee2 and
        // guarantee3; all seven ids are required, so dropping any one row's icon or text from the
        // layout fails the whole bind.
        android.widget.LinearLayout guaranteeBox = root.findViewById(R.id.guarantee_box);
        if (guaranteeBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guarantee_box)));
        }
        com.mikepenz.iconics.view.IconicsImageView guaranteeIcon = root.findViewById(R.id.guarantee_icon);
        if (guaranteeIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guarantee_icon)));
        }
        android.widget.TextView guaranteeText = root.findViewById(R.id.guarantee_text);
        if (guaranteeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guarantee_text)));
        }
        com.mikepenz.iconics.view.IconicsImageView guarantee2Icon = root.findViewById(R.id.guarantee2_icon);
        if (guarantee2Icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guarantee2_icon)));
        }
        android.widget.TextView guarantee2Text = root.findViewById(R.id.guarantee2_text);
        if (guarantee2Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guarantee2_text)));
        }
        com.mikepenz.iconics.view.IconicsImageView guarantee3Icon = root.findViewById(R.id.guarantee3_icon);
        if (guarantee3Icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guarantee3_icon)));
        }
        android.widget.TextView guarantee3Text = root.findViewById(R.id.guarantee3_text);
        if (guarantee3Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guarantee3_text)));
        }
        // The free-shipping box has one icon and two texts, free_shipping_text and
        // free_shipping_text2, each checked on its own.
        android.widget.LinearLayout freeShippingBox = root.findViewById(R.id.free_shipping_box);
        if (freeShippingBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.free_shipping_box)));
        }
        com.mikepenz.iconics.view.IconicsImageView freeShippingIcon = root.findViewById(R.id.free_shipping_icon);
        if (freeShippingIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.free_shipping_icon)));
        }
        android.widget.TextView freeShippingText = root.findViewById(R.id.free_shipping_text);
        if (freeShippingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.free_shipping_text)));
        }
        android.widget.TextView freeShippingText2 = root.findViewById(R.id.free_shipping_text2);
        if (freeShippingText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.free_shipping_text2)));
        }
        // already_bought_root and its header come before divider2; their place in this sequence,
        // not in the layout, decides which missing id is reported first.
        android.widget.LinearLayout alreadyBoughtRoot = root.findViewById(R.id.already_bought_root);
        if (alreadyBoughtRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.already_bought_root)));
        }
        android.widget.TextView alreadyBoughtHeader = root.findViewById(R.id.already_bought_header);
        if (alreadyBoughtHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.already_bought_header)));
        }
        // divider2 is a bare View like review_divider; with both it and specs_table_root absent,
        // the message names divider2.
        android.view.View divider2 = root.findViewById(R.id.divider2);
        if (divider2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.divider2)));
        }
        // specs_table_root is bound as a LinearLayout reference only; bind adds no children to it.
        android.widget.LinearLayout specsTableRoot = root.findViewById(R.id.specs_table_root);
        if (specsTableRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.specs_table_root)));
        }
        // specic is an IconicsImageView and spec_text a TextView; both sit between divider2 and
        // divider3 in lookup order.
        com.mikepenz.iconics.view.IconicsImageView specic = root.findViewById(R.id.specic);
        if (specic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.specic)));
        }
        android.widget.TextView specText = root.findViewById(R.id.spec_text);
        if (specText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.spec_text)));
        }
        // divider3 closes the specs group; description and the category pairs come after it.
        android.view.View divider3 = root.findViewById(R.id.divider3);
        if (divider3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.divider3)));
        }
        // description is a plain TextView; bind sets no text or attributes, so line limits and the
        // like come from the layout.
        android.widget.TextView description = root.findViewById(R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.description)));
        }
        // Three title and data pairs, cat, cat2 and cat3, are six separate required ids; the
        // numbering in the ids matches the numbering in the field names.
        android.widget.TextView catTitle = root.findViewById(R.id.cat_title);
        if (catTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cat_title)));
        }
        android.widget.TextView catData = root.findViewById(R.id.cat_data);
        if (catData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cat_data)));
        }
        android.widget.TextView cat2Title = root.findViewById(R.id.cat2_title);
        if (cat2Title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cat2_title)));
        }
        android.widget.TextView cat2Data = root.findViewById(R.id.cat2_data);
        if (cat2Data == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cat2_data)));
        }
        android.widget.TextView cat3Title = root.findViewById(R.id.cat3_title);
        if (cat3Title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cat3_title)));
        }
        android.widget.TextView cat3Data = root.findViewById(R.id.cat3_data);
        if (cat3Data == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cat3_data)));
        }
        // Rows mi1 to mi6 each bring a container, an icon and a text, found in that order row by
        // row, so each row is reported in full before the next is searched.
        android.widget.LinearLayout mi1 = root.findViewById(R.id.mi1);
        if (mi1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi1)));
        }
        com.mikepenz.iconics.view.IconicsImageView mi1Ic = root.findViewById(R.id.mi1_ic);
        if (mi1Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi1_ic)));
        }
        android.widget.TextView mi1Txt = root.findViewById(R.id.mi1_txt);
        if (mi1Txt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi1_txt)));
        }
        // mi2 repeats the mi1 pattern; adding a seventh row means adding three ids, three fields,
        // three parameters, three lookups and three constructor arguments, all kept in the same
        // relative order.
        android.widget.LinearLayout mi2 = root.findViewById(R.id.mi2);
        if (mi2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi2)));
        }
        com.mikepenz.iconics.view.IconicsImageView mi2Ic = root.findViewById(R.id.mi2_ic);
        if (mi2Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi2_ic)));
        }
        android.widget.TextView mi2Txt = root.findViewById(R.id.mi2_txt);
        if (mi2Txt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi2_txt)));
        }
        android.widget.LinearLayout mi3 = root.findViewById(R.id.mi3);
        if (mi3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi3)));
        }
        com.mikepenz.iconics.view.IconicsImageView mi3Ic = root.findViewById(R.id.mi3_ic);
        if (mi3Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi3_ic)));
        }
        android.widget.TextView mi3Txt = root.findViewById(R.id.mi3_txt);
        if (mi3Txt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi3_txt)));
        }
        android.widget.LinearLayout mi4 = root.findViewById(R.id.mi4);
        if (mi4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi4)));
        }
        // With every id present but mi4_ic, this is the check that throws, after mi1 to mi3 and
        // the mi4 container were found; mi4_txt and everything after it is never searched.
        com.mikepenz.iconics.view.IconicsImageView mi4Ic = root.findViewById(R.id.mi4_ic);
        if (mi4Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi4_ic)));
        }
        android.widget.TextView mi4Txt = root.findViewById(R.id.mi4_txt);
        if (mi4Txt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi4_txt)));
        }
        android.widget.LinearLayout mi5 = root.findViewById(R.id.mi5);
        if (mi5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi5)));
        }
        com.mikepenz.iconics.view.IconicsImageView mi5Ic = root.findViewById(R.id.mi5_ic);
        if (mi5Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi5_ic)));
        }
        android.widget.TextView mi5Txt = root.findViewById(R.id.mi5_txt);
        if (mi5Txt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi5_txt)));
        }
        // mi6 is the last row; there is no loop or count here, so the layout must carry all
        // eighteen mi ids for bind to succeed.
        android.widget.LinearLayout mi6 = root.findViewById(R.id.mi6);
        if (mi6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi6)));
        }
        com.mikepenz.iconics.view.IconicsImageView mi6Ic = root.findViewById(R.id.mi6_ic);
        if (mi6Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi6_ic)));
        }
        android.widget.TextView mi6Txt = root.findViewById(R.id.mi6_txt);
        if (mi6Txt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.mi6_txt)));
        }
        // The price group from price_layout_background to out_of_stock is found in one run, so the
        // discount box, discount, old price and price must all be present together.
        android.widget.LinearLayout priceLayoutBackground = root.findViewById(R.id.price_layout_background);
        if (priceLayoutBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.price_layout_background)));
        }
        android.widget.LinearLayout amazingDiscountBox = root.findViewById(R.id.amazing_discount_box);
        if (amazingDiscountBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.amazing_discount_box)));
        }
        com.mikepenz.iconics.view.IconicsImageView amazingDiscountIcon = root.findViewById(R.id.amazing_discount_icon);
        if (amazingDiscountIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.amazing_discount_icon)));
        }
        android.widget.TextView amazingDiscountText = root.findViewById(R.id.amazing_discount_text);
        if (amazingDiscountText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.amazing_discount_text)));
        }
        android.widget.TextView amazingDiscountTime = root.findViewById(R.id.amazing_discount_time);
        if (amazingDiscountTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.amazing_discount_time)));
        }
        // discount, price_old and price are three TextViews found one after another; bind sets no
        // text on them.
        android.widget.TextView discount = root.findViewById(R.id.discount);
        if (discount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.discount)));
        }
        android.widget.TextView priceOld = root.findViewById(R.id.price_old);
        if (priceOld == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.price_old)));
        }
        android.widget.TextView price = root.findViewById(R.id.price);
        if (price == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.price)));
        }
        // currency_symbol is bound as a plain ImageView, so the field exposes only ImageView
        // methods.
        android.widget.ImageView currencySymbol = root.findViewById(R.id.currency_symbol);
        if (currencySymbol == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.currency_symbol)));
        }
        android.widget.TextView outOfStock = root.findViewById(R.id.out_of_stock);
        if (outOfStock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.out_of_stock)));
        }
        // The buy button is four ids in a row: card, icon, text and a loading spinner; the spinner
        // is separate from loading further down, so the two can be shown independently.
        androidx.cardview.widget.CardView buyBtnCard = root.findViewById(R.id.buy_btn_card);
        if (buyBtnCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.buy_btn_card)));
        }
        com.mikepenz.iconics.view.IconicsImageView buyBtnIcon = root.findViewById(R.id.buy_btn_icon);
        if (buyBtnIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.buy_btn_icon)));
        }
        android.widget.TextView buyBtnText = root.findViewById(R.id.buy_btn_text);
        if (buyBtnText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.buy_btn_text)));
        }
        com.wang.avi.AVLoadingIndicatorView buyBtnLoading = root.findViewById(R.id.buy_btn_loading);
        if (buyBtnLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.buy_btn_loading)));
        }
        // The virtual_intent_btn card, icon and text follow the buy button's shape without a
        // spinner; all three ids are still required.
        androidx.cardview.widget.CardView virtualIntentBtnCard = root.findViewById(R.id.virtual_intent_btn_card);
        if (virtualIntentBtnCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.virtual_intent_btn_card)));
        }
        com.mikepenz.iconics.view.IconicsImageView virtualIntentBtnIcon = root.findViewById(R.id.virtual_intent_btn_icon);
        if (virtualIntentBtnIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.virtual_intent_btn_icon)));
        }
        android.widget.TextView virtualIntentBtnText = root.findViewById(R.id.virtual_intent_btn_text);
        if (virtualIntentBtnText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.virtual_intent_btn_text)));
        }
        // loading_view is a LinearLayout and loading an AVLoadingIndicatorView; the two ids differ
        // and both must be present.
        android.widget.LinearLayout loadingView = root.findViewById(R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.loading_view)));
        }
        com.wang.avi.AVLoadingIndicatorView loading = root.findViewById(R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.loading)));
        }
        // The under-construction block comes last, with its view, own back icon, icon, title and
        // description, so a missing id here is reported only once everything above was found.
        android.widget.LinearLayout underConstructView = root.findViewById(R.id.under_construct_view);
        if (underConstructView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.under_construct_view)));
        }
        // under_construct_back_icon is required even though back_icon above exists; the two are
        // not interchangeable.
        com.mikepenz.iconics.view.IconicsImageView underConstructBackIcon = root.findViewById(R.id.under_construct_back_icon);
        if (underConstructBackIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.under_construct_back_icon)));
        }
        com.mikepenz.iconics.view.IconicsImageView underConstructIcon = root.findViewById(R.id.under_construct_icon);
        if (underConstructIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.under_construct_icon)));
        }
        android.widget.TextView underConstructTitle = root.findViewById(R.id.under_construct_title);
        if (underConstructTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.under_construct_title)));
        }
        // underConstructDescription is the last lookup; reaching the next line means every id in
        // the sequence was found.
        android.widget.TextView underConstructDescription = root.findViewById(R.id.under_construct_description);
        if (underConstructDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.under_construct_description)));
        }
        // Arguments go to the constructor by position, in its parameter order; since most share a
        // type, moving one in this list compiles and binds a view to the wrong field. The cast of
        // root to LinearLayout is evaluated here, after all lookups, so a root of another class
        // fails only once every id has been found.
        return new PhysicalProductBinding((android.widget.LinearLayout) root, rootLayout, coordinatorRoot, coordinatorLayout, actionbar, backIcon, actionbarCart, actionbarCartBubble, actionbarLike, actionbarLikeLoading, collapsingToolbar, pager, noImageRoot, noImageIcon, indicator, title, productId, productType, rateIcon, rateNumber, commentsLayout, commentsIc, commentsIcon, commentsTv, commentsNumber, commentsTv2, reviewDivider, reviewRoot, reviewIc, reviewText, variablesRoot, variablesError, guaranteeBox, guaranteeIcon, guaranteeText, guarantee2Icon, guarantee2Text, guarantee3Icon, guarantee3Text, freeShippingBox, freeShippingIcon, freeShippingText, freeShippingText2, alreadyBoughtRoot, alreadyBoughtHeader, divider2, specsTableRoot, specic, specText, divider3, description, catTitle, catData, cat2Title, cat2Data, cat3Title, cat3Data, mi1, mi1Ic, mi1Txt, mi2, mi2Ic, mi2Txt, mi3, mi3Ic, mi3Txt, mi4, mi4Ic, mi4Txt, mi5, mi5Ic, mi5Txt, mi6, mi6Ic, mi6Txt, priceLayoutBackground, amazingDiscountBox, amazingDiscountIcon, amazingDiscountText, amazingDiscountTime, discount, priceOld, price, currencySymbol, outOfStock, buyBtnCard, buyBtnIcon, buyBtnText, buyBtnLoading, virtualIntentBtnCard, virtualIntentBtnIcon, virtualIntentBtnText, loadingView, loading, underConstructView, underConstructBackIcon, underConstructIcon, underConstructTitle, underConstructDescription);
    }
}
