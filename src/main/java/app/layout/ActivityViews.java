/*
 * Holds the answer-key comparison screen's views in final fields that the constructor sets from
 * views it is handed already found; nothing here inflates, looks up or null-checks them. The
 * option views follow sorted name order, option10 straight after option1, and the constructor's
 * parameters follow the same order.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * The views of activity_quiz_key_compare (the answer key next to the user's answers).
 */
public final class ActivityViews {

    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final LinearLayout compareContainer;
    public final CardView confirmBtnCard;
    public final TextView confirmBtnText;
    public final TextView keyComparedText;
    public final TextView negativeMarksText;
    /**
     * Declared in name order, so option10 comes before option2; arguments must follow that order,
     * not the numeric one.
     */
    public final TextView option1;
    public final TextView option10;
    public final TextView option2;
    public final TextView option3;
    public final TextView option4;
    public final TextView option5;
    public final TextView option6;
    public final TextView option7;
    public final TextView option8;
    public final TextView option9;
    public final TextView questionNumbers;
    public final TextView quizTitle;
    /**
     * A separate parameter from rootView; nothing here requires the two to be different views.
     */
    public final LinearLayout rootLayout;
    public final TextView summary;

    /**
     * With 17 TextView and 4 LinearLayout parameters, a misplaced argument still compiles and
     * shows up only as text landing in the wrong view; match each argument to the field of the
     * same name.
     */
    public ActivityViews(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle, IconicsImageView backIcon, LinearLayout compareContainer, CardView confirmBtnCard, TextView confirmBtnText, TextView keyComparedText, TextView negativeMarksText, TextView option1, TextView option10, TextView option2, TextView option3, TextView option4, TextView option5, TextView option6, TextView option7, TextView option8, TextView option9, TextView questionNumbers, TextView quizTitle, LinearLayout rootLayout, TextView summary) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.compareContainer = compareContainer;
        this.confirmBtnCard = confirmBtnCard;
        this.confirmBtnText = confirmBtnText;
        this.keyComparedText = keyComparedText;
        this.negativeMarksText = negativeMarksText;
        this.option1 = option1;
        this.option10 = option10;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.questionNumbers = questionNumbers;
        this.quizTitle = quizTitle;
        this.rootLayout = rootLayout;
        this.summary = summary;
    }
}
