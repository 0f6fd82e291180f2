/*
 * Inflates the list item layout for a post and holds its root and 32 child views in final fields.
 * inflate expands the layout without attaching it, then looks up every child id in a fixed
 * sequence; each found view is kept in a local, and the next lookup runs only inside the previous
 * check's else branch, so the first missing id ends the method with a NullPointerException naming
 * that id. Only after 28 lookups have passed is the root cast to LinearLayout, and only when all
 * 32 pass is the binding built. The constructor just copies its arguments into the fields.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;

import eferdowsi.app.R;

public final class IntegratedPostItemBinding {
    public final IconicsImageView amazingDiscountIcon;
    public final LinearLayout amazingDiscountLabel;
    public final TextView amazingDiscountText;
    public final TextView amazingDiscountTime;
    public final LinearLayout amazingDiscountTimerRoot;
    public final IconicsImageView arrowIcon;
    /**
     * The CardView with id card_img; cardView below is the one with id card, and the constructor
     * takes cardView first although the fields list them the other way round.
     */
    public final CardView cardImageView;
    public final CardView cardView;
    public final ImageView currencySymbol;
    public final TextView dateText;
    public final TextView descriptionText;
    public final TextView discountText;
    /**
     * Typed as plain View, and inflate does not cast it, so a view of any type carrying this id is
     * accepted; the same holds for dividerVertical.
     */
    public final View dividerHorizontal;
    public final View dividerVertical;
    /**
     * Found by the id image_alter_for_first_item.
     */
    public final ImageView alternateFirstItemImage;
    public final ConstraintLayout imageConstraint;
    /**
     * The ImageView with id img.
     */
    public final ImageView imageView;
    public final TextView labelText;
    public final LinearLayout labelRow;
    /**
     * The descendant with id linear_root, never the inflated root itself.
     */
    public final LinearLayout linearRoot;
    public final IconicsImageView likesIcon;
    public final TextView likesText;
    public final TextView outOfStockText;
    public final TextView priceText;
    public final TextView oldPriceText;
    /**
     * Found by the id pricesRow, the only camelCase id among the lookups.
     */
    public final LinearLayout pricesRow;
    public final LinearLayout proTagBackground;
    public final IconicsImageView proTagIcon;
    /**
     * Set from the constructor's contentRoot argument, for which inflate passes the inflated root.
     */
    public final LinearLayout contentRoot;
    /**
     * Its id is androidx.core.R.id.title, unlike every other lookup here, which uses the R
     * imported at the top of the file.
     */
    public final TextView titleText;
    public final IconicsImageView viewsIcon;
    public final LinearLayout viewsLikesDateRow;
    public final TextView viewsText;
    /**
     * The inflated root, cast to LinearLayout in inflate.
     */
    public final LinearLayout rootLayout;
    /**
     * Copies 34 views into the fields without any check, so null arguments would be stored as
     * null. The argument order departs from the field order in places (cardView before
     * cardImageView, imageView before imageConstraint, linearRoot after likesText, contentRoot
     * just before titleText), and most arguments share a type with a neighbour, so a swapped pair
     * compiles and binds the wrong view. inflate passes its locals in exactly this order.
     */
    public IntegratedPostItemBinding(
            final LinearLayout rootLayout,
            final IconicsImageView amazingDiscountIcon, final LinearLayout amazingDiscountLabel,
            final TextView amazingDiscountText, final TextView amazingDiscountTime,
            final LinearLayout amazingDiscountTimerRoot, final IconicsImageView arrowIcon,
            final CardView cardView, final CardView cardImageView, final ImageView currencySymbol,
            final TextView dateText, final TextView descriptionText, final TextView discountText,
            final View dividerHorizontal, final View dividerVertical,
            final ImageView alternateFirstItemImage, final ImageView imageView,
            final ConstraintLayout imageConstraint, final TextView labelText,
            final LinearLayout labelRow, final IconicsImageView likesIcon, final TextView likesText,
            final LinearLayout linearRoot, final TextView outOfStockText, final TextView priceText,
            final TextView oldPriceText, final LinearLayout pricesRow,
            final LinearLayout proTagBackground, final IconicsImageView proTagIcon,
            final LinearLayout contentRoot, final TextView titleText,
            final IconicsImageView viewsIcon, final LinearLayout viewsLikesDateRow,
            final TextView viewsText

    ) {
        this.rootLayout = rootLayout;
        this.amazingDiscountIcon = amazingDiscountIcon;
        this.amazingDiscountLabel = amazingDiscountLabel;
        this.amazingDiscountText = amazingDiscountText;
        this.amazingDiscountTime = amazingDiscountTime;
        this.amazingDiscountTimerRoot = amazingDiscountTimerRoot;
        this.arrowIcon = arrowIcon;
        // Field and argument names match one to one, so each field receives the argument of its
        // own name whatever order the parameters are declared in.
        this.cardView = cardView;
        this.cardImageView = cardImageView;
        this.currencySymbol = currencySymbol;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.discountText = discountText;
        this.dividerHorizontal = dividerHorizontal;
        this.dividerVertical = dividerVertical;
        this.alternateFirstItemImage = alternateFirstItemImage;
        this.imageView = imageView;
        this.imageConstraint = imageConstraint;
        this.labelText = labelText;
        this.labelRow = labelRow;
        this.likesIcon = likesIcon;
        this.likesText = likesText;
        this.linearRoot = linearRoot;
        this.outOfStockText = outOfStockText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.pricesRow = pricesRow;
        this.proTagBackground = proTagBackground;
        this.proTagIcon = proTagIcon;
        this.contentRoot = contentRoot;
        this.titleText = titleText;
        this.viewsIcon = viewsIcon;
        this.viewsLikesDateRow = viewsLikesDateRow;
        this.viewsText = viewsText;
    }

    /**
     * Builds a binding for a new, unattached item view: inflates integrated_post_item, then checks
     * 32 ids one after another, each inside the previous check's else branch. It returns only when
     * every view is found; otherwise it throws for the first id that fails, and the partly read
     * view tree is simply dropped, since nothing was attached anywhere. Each call creates a fresh
     * view tree, so no views are shared between two bindings.
     */
    public static IntegratedPostItemBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent
    ) {
        // parent only supplies layout parameters for the root; false keeps the new view out of
        // parent, so attaching it is left to the caller.
        View root = inflater.inflate(R.layout.integrated_post_item, parent, false);
        // id always holds the id currently being looked up and is reassigned before each lookup;
        // the error branches read it so the message names the view that was missing.
        int id = R.id.amazing_discount_icon;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when no view carries the id; if the view found is not an IconicsImageView, the cast
        // throws ClassCastException instead of reaching the null check.
        IconicsImageView amazingDiscountIcon = (IconicsImageView) ViewBindings.findChildViewById(root, id);
        // A missing view is a hard failure: none of the later lookups run.
        if (amazingDiscountIcon == null) {
            final String missingId;
            // getResourceName turns the id number into its full resource name (package, type and
            // entry), so the message reads as a name rather than a raw integer.
            missingId = root.getResources().getResourceName(id);

            // The exception leaves inflate at once; since nothing was attached to parent, there is
            // nothing to undo.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // Reached only when the icon exists; id now names amazing_discount_label, so any
            // failure from this point reports this id and not the earlier one.
            id = R.id.amazing_discount_label;
            // A view with this id whose type is neither LinearLayout nor a subclass throws
            // ClassCastException here rather than the NullPointerException below.
            LinearLayout amazingDiscountLabel = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (amazingDiscountLabel == null) {
                final String missingId;
                missingId = root.getResources().getResourceName(id);

                // Every error branch builds the same message and only the id differs: a missing
                // label gives the prefix followed by a name ending in id/amazing_discount_label.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                // The discount text and the time after it are both TextViews, so a layout that
                // swapped their two ids would still pass every check here.
                id = R.id.amazing_discount_text;
                TextView amazingDiscountText = (TextView) ViewBindings.findChildViewById(root, id);
                if (amazingDiscountText == null) {
                    final String missingId;
                    missingId = root.getResources().getResourceName(id);

                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(missingId));
                } else {
                    // amazing_discount_time is only handed over as a TextView; this class neither
                    // reads nor sets its text.
                    id = R.id.amazing_discount_time;
                    TextView amazingDiscountTime = (TextView) ViewBindings.findChildViewById(root, id);
                    if (amazingDiscountTime == null) {
                        final String missingId;
                        missingId = root.getResources().getResourceName(id);

                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(missingId));
                    } else {
                        // The timer root is looked up separately from the time text above; both
                        // must exist in the layout for inflate to succeed, whichever of them the
                        // caller later shows.
                        id = R.id.amazing_discount_timer_root;
                        LinearLayout amazingDiscountTimerRoot = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (amazingDiscountTimerRoot == null) {
                            final String missingId;
                            missingId = root.getResources().getResourceName(id);

                            throw new NullPointerException(
                                    "Missing required view with ID: ".concat(missingId));
                        } else {
                            // Six checks deep at this point; each further check adds one nesting
                            // level, and the run of closing braces at the end of the method
                            // mirrors them one for one, so adding or removing a lookup means
                            // adjusting both ends.
                            id = R.id.arrow_icon;
                            IconicsImageView arrowIcon = (IconicsImageView) ViewBindings.findChildViewById(root, id);
                            if (arrowIcon == null) {
                                final String missingId;
                                missingId = root.getResources().getResourceName(id);

                                throw new NullPointerException(
                                        "Missing required view with ID: ".concat(missingId));
                            } else {
                            // R.id.card feeds cardView, which the constructor takes before
                            // cardImageView.
                            id = R.id.card;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
                            if (cardView == null) {
                                final String missingId;
                                missingId = root.getResources().getResourceName(id);

                                throw new NullPointerException(
                                        "Missing required view with ID: ".concat(missingId));
                            } else {
                                // card_img becomes cardImageView; both cards are CardViews, so
                                // only their order in the constructor call keeps them apart.
                                id = R.id.card_img;
                                CardView cardImageView = (CardView) ViewBindings.findChildViewById(root, id);
                                if (cardImageView == null) {
                                    final String missingId;
                                    missingId = root.getResources().getResourceName(id);

                                    throw new NullPointerException(
                                            "Missing required view with ID: ".concat(missingId));
                                } else {
                                    // currency_symbol is bound as an ImageView, not as text; any
                                    // ImageView subclass with this id passes the cast.
                                    id = R.id.currency_symbol;
                                    ImageView currencySymbol = (ImageView) ViewBindings.findChildViewById(root, id);
                                    if (currencySymbol == null) {
                                        final String missingId;
                                        missingId = root.getResources().getResourceName(id);

                                        throw new NullPointerException(
                                                "Missing required view with ID: ".concat(missingId));
                                    } else {
                                        // date_text is looked up by its id alone; inflate neither
                                        // sets nor reads any text.
                                        id = R.id.date_text;
                                        TextView dateText = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (dateText == null) {
                                            final String missingId;
                                            missingId = root.getResources().getResourceName(id);

                                            throw new NullPointerException(
                                                    "Missing required view with ID: ".concat(
                                                            missingId));
                                        } else {
                                            // R.id.description maps to the field descriptionText;
                                            // field names add suffixes the ids lack, so trace a
                                            // view by its id, not its field name.
                                            id = R.id.description;
                                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (descriptionText == null) {
                                                final String missingId;
                                                missingId = root.getResources().getResourceName(id);

                                                throw new NullPointerException(
                                                        "Missing required view with ID: ".concat(
                                                                missingId));
                                            } else {
                                                // R.id.discount maps to discountText, a view
                                                // separate from the amazing_discount views checked
                                                // first.
                                                id = R.id.discount;
                                                TextView discountText = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (discountText == null) {
                                                    final String missingId;
                                                    missingId = root.getResources().getResourceName(id);

                                                    throw new NullPointerException(
                                                            "Missing required view with ID: ".concat(
                                                                    missingId));
                                                } else {
                                                    // The dividers are fetched without a cast, so only a
                                                    // missing view can fail here, never a view of the
                                                    // wrong type.
                                                    id = R.id.divider_horizontal;
                                                    View dividerHorizontal = ViewBindings.findChildViewById(root, id);
                                                    if (dividerHorizontal == null) {
                                                        final String missingId;
                                                        missingId = root.getResources().getResourceName(
                                                                id);

                                                        throw new NullPointerException(
                                                                "Missing required view with ID: ".concat(
                                                                        missingId));
                                                    } else {
                                                        // divider_vertical is required just like the
                                                        // horizontal divider; a layout without it throws
                                                        // here.
                                                        id = R.id.divider_vertical;
                                                        View dividerVertical = ViewBindings.findChildViewById(root, id);
                                                        if (dividerVertical == null) {
                                                            final String missingId;
                                                            missingId = root.getResources().getResourceName(
                                                                    id);

                                                            throw new NullPointerException(
                                                                    "Missing required view with ID: ".concat(
                                                                            missingId));
                                                        } else {
                                                            // image_alter_for_first_item is stored as
                                                            // alternateFirstItemImage; it is a required
                                                            // ImageView just like img below, so both must be
                                                            // present in every inflation.
                                                            id = R.id.image_alter_for_first_item;
                                                            ImageView alternateFirstItemImage = (ImageView) ViewBindings.findChildViewById(root, id);
                                                            if (alternateFirstItemImage == null) {
                                                                final String missingId;
                                                                missingId = root.getResources().getResourceName(
                                                                        id);

                                                                throw new NullPointerException(
                                                                        "Missing required view with ID: ".concat(
                                                                                missingId));
                                                            } else {
                                                                // img is checked before img_constraint here and is
                                                                // also passed before it in the constructor call,
                                                                // while the fields list imageConstraint first.
                                                                id = R.id.img;
                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                if (imageView == null) {
                                                                    final String missingId;
                                                                    missingId = root.getResources().getResourceName(
                                                                            id);

                                                                    throw new NullPointerException(
                                                                            "Missing required view with ID: ".concat(
                                                                                    missingId));
                                                                } else {
                                                                    // img_constraint is the only ConstraintLayout in the
                                                                    // sequence; a view of another layout type with this
                                                                    // id fails the cast.
                                                                    id = R.id.img_constraint;
                                                                    ConstraintLayout imageConstraint = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                    if (imageConstraint == null) {
                                                                        final String missingId;
                                                                        missingId = root.getResources().getResourceName(
                                                                                id);

                                                                        throw new NullPointerException(
                                                                                "Missing required view with ID: ".concat(
                                                                                        missingId));
                                                                    } else {
                                                                        // label is a TextView and label_row below is a
                                                                        // LinearLayout, so exchanging these two ids fails at
                                                                        // a cast rather than binding the wrong view.
                                                                        id = R.id.label;
                                                                        TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                        if (labelText == null) {
                                                                            final String missingId;
                                                                            missingId = root.getResources().getResourceName(
                                                                                    id);

                                                                            throw new NullPointerException(
                                                                                    "Missing required view with ID: ".concat(
                                                                                            missingId));
                                                                        } else {
                                                                            // Checks run in the alphabetical order of the id
                                                                            // names (label before label_row, likes_icon before
                                                                            // likes_text), so a new id fits this sequence at its
                                                                            // alphabetical place.
                                                                            id = R.id.label_row;
                                                                            LinearLayout labelRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                            if (labelRow == null) {
                                                                                final String missingId;
                                                                                missingId = root.getResources().getResourceName(
                                                                                        id);

                                                                                throw new NullPointerException(
                                                                                        "Missing required view with ID: ".concat(
                                                                                                missingId));
                                                                            } else {
                                                                                // Every icon looked up here (amazing_discount_icon,
                                                                                // arrow_icon, likes_icon, pro_tag_icon, views_icon)
                                                                                // is an IconicsImageView, so swapping two icon ids
                                                                                // passes every check.
                                                                                id = R.id.likes_icon;
                                                                                IconicsImageView likesIcon = (IconicsImageView) ViewBindings.findChildViewById(root, id);
                                                                                if (likesIcon == null) {
                                                                                    final String missingId;
                                                                                    missingId = root.getResources().getResourceName(
                                                                                            id);

                                                                                    throw new NullPointerException(
                                                                                            "Missing required view with ID: ".concat(
                                                                                                    missingId));
                                                                                } else {
                                                                                    // likes_text and views_text further down are both
                                                                                    // TextViews; the casts cannot detect the two being
                                                                                    // exchanged.
                                                                                    id = R.id.likes_text;
                                                                                    TextView likesText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (likesText == null) {
                                                                                        final String missingId;
                                                                                        missingId = root.getResources().getResourceName(
                                                                                                id);

                                                                                        throw new NullPointerException(
                                                                                                "Missing required view with ID: ".concat(
                                                                                                        missingId));
                                                                                    } else {
                                                                                        // linear_root is a LinearLayout below the root;
                                                                                        // since the search starts at the root's children,
                                                                                        // the inflated root can never be the match even if
                                                                                        // it carried this id.
                                                                                        id = R.id.linear_root;
                                                                                        LinearLayout linearRoot = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                        if (linearRoot == null) {
                                                                                            final String missingId;
                                                                                            missingId = root.getResources().getResourceName(
                                                                                                    id);

                                                                                            throw new NullPointerException(
                                                                                                    "Missing required view with ID: ".concat(
                                                                                                            missingId));
                                                                                        } else {
                                                                                            // out_of_stock is required like every other view;
                                                                                            // inflate does not decide whether it is shown.
                                                                                            id = R.id.out_of_stock;
                                                                                            TextView outOfStockText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                            if (outOfStockText == null) {
                                                                                                final String missingId;
                                                                                                missingId = root.getResources().getResourceName(
                                                                                                        id);

                                                                                                throw new NullPointerException(
                                                                                                        "Missing required view with ID: ".concat(
                                                                                                                missingId));
                                                                                            } else {
                                                                                                // price and price_old are two separate TextViews,
                                                                                                // stored as priceText and oldPriceText.
                                                                                                id = R.id.price;
                                                                                                TextView priceText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (priceText == null) {
                                                                                                    final String missingId;
                                                                                                    missingId = root.getResources().getResourceName(
                                                                                                            id);

                                                                                                    throw new NullPointerException(
                                                                                                            "Missing required view with ID: ".concat(
                                                                                                                    missingId));
                                                                                                } else {
                                                                                                    // price_old sorts before pricesRow because the
                                                                                                    // underscore comes before the letter s in character
                                                                                                    // order, which is why it is checked first.
                                                                                                    id = R.id.price_old;
                                                                                                    TextView oldPriceText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                    if (oldPriceText == null) {
                                                                                                        final String missingId;
                                                                                                        missingId = root.getResources().getResourceName(
                                                                                                                id);

                                                                                                        throw new NullPointerException(
                                                                                                                "Missing required view with ID: ".concat(
                                                                                                                        missingId));
                                                                                                    } else {
                                                                                                        // The id is written pricesRow in the resources;
                                                                                                        // renaming it in the layout means changing this
                                                                                                        // lookup as well.
                                                                                                        id = R.id.pricesRow;
                                                                                                        LinearLayout pricesRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                                        if (pricesRow == null) {
                                                                                                            final String missingId;
                                                                                                            missingId = root.getResources().getResourceName(
                                                                                                                    id);

                                                                                                            throw new NullPointerException(
                                                                                                                    "Missing required view with ID: ".concat(
                                                                                                                            missingId));
                                                                                                        } else {
                                                                                                            // pro_tag_background is a LinearLayout and
                                                                                                            // pro_tag_icon below an IconicsImageView, so a swap
                                                                                                            // of these two ids fails at a cast.
                                                                                                            id = R.id.pro_tag_background;
                                                                                                            LinearLayout proTagBackground = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                                            if (proTagBackground == null) {
                                                                                                                final String missingId;
                                                                                                                missingId = root.getResources().getResourceName(
                                                                                                                        id);

                                                                                                                throw new NullPointerException(
                                                                                                                        "Missing required view with ID: ".concat(
                                                                                                                                missingId));
                                                                                                            } else {
                                                                                                                // The last check before the root is cast.
                                                                                                                id = R.id.pro_tag_icon;
                                                                                                                IconicsImageView proTagIcon = (IconicsImageView) ViewBindings.findChildViewById(root, id);
                                                                                                                if (proTagIcon == null) {
                                                                                                                    final String missingId;
                                                                                                                    missingId = root.getResources().getResourceName(
                                                                                                                            id);

                                                                                                                    throw new NullPointerException(
                                                                                                                            "Missing required view with ID: ".concat(
                                                                                                                                    missingId));
                                                                                                                } else {
                                                                                                                    // The root is cast only after 28 children are found,
                                                                                                                    // so a layout whose top element is not a
                                                                                                                    // LinearLayout fails with ClassCastException at this
                                                                                                                    // point; the cast sits where the name root falls in
                                                                                                                    // the alphabetical sequence, between pro_tag_icon
                                                                                                                    // and title.
                                                                                                                    LinearLayout rootLayout = (LinearLayout) root;
                                                                                                                    // The only id taken from androidx.core.R; all other
                                                                                                                    // lookups use the R imported at the top of the file.
                                                                                                                    id = androidx.core.R.id.title;
                                                                                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                    if (titleText == null) {
                                                                                                                        final String missingId;
                                                                                                                        missingId = root.getResources().getResourceName(
                                                                                                                                id);

                                                                                                                        throw new NullPointerException(
                                                                                                                                "Missing required view with ID: ".concat(
                                                                                                                                        missingId));
                                                                                                                    } else {
                                                                                                                        // views_icon starts the last three checks; once
                                                                                                                        // views_text is found the method returns.
                                                                                                                        id = R.id.views_icon;
                                                                                                                        IconicsImageView viewsIcon = (IconicsImageView) ViewBindings.findChildViewById(root, id);
                                                                                                                        if (viewsIcon == null) {
                                                                                                                            final String missingId;
                                                                                                                            missingId = root.getResources().getResourceName(
                                                                                                                                    id);

                                                                                                                            throw new NullPointerException(
                                                                                                                                    "Missing required view with ID: ".concat(
                                                                                                                                            missingId));
                                                                                                                        } else {
                                                                                                                            // views_likes_date_row is a LinearLayout; together
                                                                                                                            // with its neighbours it supplies the constructor's
                                                                                                                            // last three arguments.
                                                                                                                            id = R.id.views_likes_date_row;
                                                                                                                            LinearLayout viewsLikesDateRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                                                            if (viewsLikesDateRow == null) {
                                                                                                                                final String missingId;
                                                                                                                                missingId = root.getResources().getResourceName(
                                                                                                                                        id);

                                                                                                                                throw new NullPointerException(
                                                                                                                                        "Missing required view with ID: ".concat(
                                                                                                                                                missingId));
                                                                                                                            } else {
                                                                                                                                // The last lookup: a missing views_text still throws
                                                                                                                                // even when the other 31 views were found.
                                                                                                                                id = R.id.views_text;
                                                                                                                                TextView viewsText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                if (viewsText == null) {
                                                                                                                                    final String missingId;
                                                                                                                                    missingId = root.getResources().getResourceName(
                                                                                                                                            id);

                                                                                                                                    throw new NullPointerException(
                                                                                                                                            "Missing required view with ID: ".concat(
                                                                                                                                                    missingId));
                                                                                                                                } else {
                                                                                                                                    // The inflated root is passed both as the root and as the content root.
                                                                                                                                    return new IntegratedPostItemBinding(
                                                                                                                                    rootLayout,
                                                                                                                                    amazingDiscountIcon,
                                                                                                                                    amazingDiscountLabel,
                                                                                                                                    amazingDiscountText,
                                                                                                                                    amazingDiscountTime,
                                                                                                                                    amazingDiscountTimerRoot,
                                                                                                                                    arrowIcon,cardView,
                                                                                                                                    cardImageView,
                                                                                                                                    currencySymbol,
                                                                                                                                    dateText,descriptionText,
                                                                                                                                    discountText,
                                                                                                                                    dividerHorizontal,
                                                                                                                                    dividerVertical,
                                                                                                                                    alternateFirstItemImage,
                                                                                                                                    imageView,imageConstraint,
                                                                                                                                    labelText,labelRow,likesIcon,
                                                                                                                                    likesText,linearRoot,
                                                                                                                                    outOfStockText,
                                                                                                                                    priceText,
                                                                                                                                    oldPriceText,
                                                                                                                                    pricesRow,proTagBackground,
                                                                                                                                    proTagIcon,rootLayout,
                                                                                                                                    titleText,viewsIcon,
                                                                                                                                    viewsLikesDateRow,
                                                                                                                                    viewsText);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            }
                        }
                    }
                }
            }
        }
    }
}
