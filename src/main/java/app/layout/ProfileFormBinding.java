package app.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds 78 views supplied by the caller. There is no inflate method and no root field, and each
 * view is stored exactly as passed, null included.
 */
public final class ProfileFormBinding {
    /**
     * rowOne and rowTwo are both LinearLayouts and come first in the constructor. Swapping them
     * still compiles.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final TextView labelOne;
    /**
     * iconOne to iconThree are plain ImageViews. From iconFour on, the icons are
     * IconicsImageViews.
     */
    public final ImageView iconOne;
    public final TextView labelTwo;
    public final LinearLayout rowThree;
    public final TextView labelThree;
    public final ImageView iconTwo;
    public final TextView labelFour;
    public final LinearLayout rowFour;
    public final TextView labelFive;
    public final ImageView iconThree;
    public final TextView labelSix;
    public final LinearLayout rowFive;
    public final TextView labelSeven;
    public final IconicsImageView iconFour;
    public final LinearLayout rowSix;
    public final TextView labelEight;
    public final IconicsImageView iconFive;
    public final TextView labelNine;
    public final LinearLayout rowSeven;
    public final TextView labelTen;
    public final IconicsImageView iconSix;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    public final TextView labelFourteen;
    public final LinearLayout rowEight;
    /**
     * nameInput is the only EditText and switchToggle the only SwitchCompat. Every other field
     * type repeats, so only these two are safe from a silent mix-up.
     */
    public final EditText nameInput;
    public final LinearLayout rowNine;
    public final IconicsImageView iconSeven;
    /**
     * loadingIndicatorOne to loadingIndicatorFour are numbered by declaration order, and the
     * constructor takes them in that same order.
     */
    public final AVLoadingIndicatorView loadingIndicatorOne;
    public final LinearLayout rowTen;
    public final IconicsImageView iconEight;
    public final TextView labelFifteen;
    public final TextView labelSixteen;
    public final TextView labelSeventeen;
    public final SwitchCompat switchToggle;
    public final LinearLayout rowEleven;
    public final ImageView imageView;
    public final TextView labelEighteen;
    public final LinearLayout rowTwelve;
    public final TextView labelNineteen;
    public final IconicsImageView iconNine;
    public final LinearLayout rowThirteen;
    public final LinearLayout rowFourteen;
    public final LinearLayout rowFifteen;
    public final TextView labelTwenty;
    public final CardView cardView;
    public final IconicsImageView iconTen;
    public final AVLoadingIndicatorView loadingIndicatorTwo;
    public final TextView labelTwentyOne;
    public final LinearLayout rowSixteen;
    public final IconicsImageView iconEleven;
    public final TextView labelTwentyTwo;
    /**
     * imageOne to imageFour are four ImageViews taken in a row. A shifted argument moves every
     * later image onto the wrong view.
     */
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final AVLoadingIndicatorView loadingIndicatorThree;
    public final TextView labelTwentyThree;
    public final TextView labelTwentyFour;
    public final View dividerView;
    public final IconicsImageView iconTwelve;
    public final TextView labelTwentyFive;
    public final TextView labelTwentySix;
    public final LinearLayout rowSeventeen;
    public final TextView labelTwentySeven;
    public final IconicsImageView iconThirteen;
    public final TextView labelTwentyEight;
    public final AVLoadingIndicatorView loadingIndicatorFour;
    public final TextView labelTwentyNine;
    public final TextView labelThirty;
    public final IconicsImageView iconFourteen;
    public final TextView labelThirtyOne;
    public final TextView labelThirtyTwo;
    public final IconicsImageView iconFifteen;
    public final TextView labelThirtyThree;
    /**
     * 78 positional parameters in exactly the field order. Runs of one type, such as labelEleven
     * to labelFourteen or imageOne to imageFour, compile even when misordered, so keep the call
     * site matched by name when adding a view.
     */
    public ProfileFormBinding(
            final LinearLayout rowOne,
            final LinearLayout rowTwo,
            final TextView labelOne,
            final ImageView iconOne,
            final TextView labelTwo,
            final LinearLayout rowThree,
            final TextView labelThree,
            final ImageView iconTwo,
            final TextView labelFour,
            final LinearLayout rowFour,
            final TextView labelFive,
            final ImageView iconThree,
            final TextView labelSix,
            final LinearLayout rowFive,
            final TextView labelSeven,
            final IconicsImageView iconFour,
            final LinearLayout rowSix,
            final TextView labelEight,
            final IconicsImageView iconFive,
            final TextView labelNine,
            final LinearLayout rowSeven,
            final TextView labelTen,
            final IconicsImageView iconSix,
            final TextView labelEleven,
            final TextView labelTwelve,
            final TextView labelThirteen,
            final TextView labelFourteen,
            final LinearLayout rowEight,
            final EditText nameInput,
            final LinearLayout rowNine,
            final IconicsImageView iconSeven,
            final AVLoadingIndicatorView loadingIndicatorOne,
            final LinearLayout rowTen,
            final IconicsImageView iconEight,
            final TextView labelFifteen,
            final TextView labelSixteen,
            final TextView labelSeventeen,
            final SwitchCompat switchToggle,
            final LinearLayout rowEleven,
            final ImageView imageView,
            final TextView labelEighteen,
            final LinearLayout rowTwelve,
            final TextView labelNineteen,
            final IconicsImageView iconNine,
            final LinearLayout rowThirteen,
            final LinearLayout rowFourteen,
            final LinearLayout rowFifteen,
            final TextView labelTwenty,
            final CardView cardView,
            final IconicsImageView iconTen,
            final AVLoadingIndicatorView loadingIndicatorTwo,
            final TextView labelTwentyOne,
            final LinearLayout rowSixteen,
            final IconicsImageView iconEleven,
            final TextView labelTwentyTwo,
            final ImageView imageOne,
            final ImageView imageTwo,
            final ImageView imageThree,
            final ImageView imageFour,
            final AVLoadingIndicatorView loadingIndicatorThree,
            final TextView labelTwentyThree,
            final TextView labelTwentyFour,
            final View dividerView,
            final IconicsImageView iconTwelve,
            final TextView labelTwentyFive,
            final TextView labelTwentySix,
            final LinearLayout rowSeventeen,
            final TextView labelTwentySeven,
            final IconicsImageView iconThirteen,
            final TextView labelTwentyEight,
            final AVLoadingIndicatorView loadingIndicatorFour,
            final TextView labelTwentyNine,
            final TextView labelThirty,
            final IconicsImageView iconFourteen,
            final TextView labelThirtyOne,
            final TextView labelThirtyTwo,
            final IconicsImageView iconFifteen,
            final TextView labelThirtyThree
    ) {
        // Plain reference assignments in field order. No argument is checked or copied.
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelOne = labelOne;
        this.iconOne = iconOne;
        this.labelTwo = labelTwo;
        this.rowThree = rowThree;
        this.labelThree = labelThree;
        this.iconTwo = iconTwo;
        this.labelFour = labelFour;
        this.rowFour = rowFour;
        this.labelFive = labelFive;
        this.iconThree = iconThree;
        this.labelSix = labelSix;
        this.rowFive = rowFive;
        this.labelSeven = labelSeven;
        this.iconFour = iconFour;
        this.rowSix = rowSix;
        this.labelEight = labelEight;
        this.iconFive = iconFive;
        this.labelNine = labelNine;
        this.rowSeven = rowSeven;
        this.labelTen = labelTen;
        this.iconSix = iconSix;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.rowEight = rowEight;
        this.nameInput = nameInput;
        this.rowNine = rowNine;
        this.iconSeven = iconSeven;
        this.loadingIndicatorOne = loadingIndicatorOne;
        this.rowTen = rowTen;
        this.iconEight = iconEight;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.switchToggle = switchToggle;
        this.rowEleven = rowEleven;
        this.imageView = imageView;
        this.labelEighteen = labelEighteen;
        this.rowTwelve = rowTwelve;
        this.labelNineteen = labelNineteen;
        this.iconNine = iconNine;
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.labelTwenty = labelTwenty;
        this.cardView = cardView;
        this.iconTen = iconTen;
        this.loadingIndicatorTwo = loadingIndicatorTwo;
        this.labelTwentyOne = labelTwentyOne;
        this.rowSixteen = rowSixteen;
        this.iconEleven = iconEleven;
        this.labelTwentyTwo = labelTwentyTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.loadingIndicatorThree = loadingIndicatorThree;
        this.labelTwentyThree = labelTwentyThree;
        this.labelTwentyFour = labelTwentyFour;
        this.dividerView = dividerView;
        this.iconTwelve = iconTwelve;
        this.labelTwentyFive = labelTwentyFive;
        this.labelTwentySix = labelTwentySix;
        this.rowSeventeen = rowSeventeen;
        this.labelTwentySeven = labelTwentySeven;
        this.iconThirteen = iconThirteen;
        this.labelTwentyEight = labelTwentyEight;
        this.loadingIndicatorFour = loadingIndicatorFour;
        this.labelTwentyNine = labelTwentyNine;
        this.labelThirty = labelThirty;
        this.iconFourteen = iconFourteen;
        this.labelThirtyOne = labelThirtyOne;
        this.labelThirtyTwo = labelThirtyTwo;
        this.iconFifteen = iconFifteen;
        this.labelThirtyThree = labelThirtyThree;
    }
}
