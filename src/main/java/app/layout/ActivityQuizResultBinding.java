/*
 * Inflates the quiz result layout and caches its views by id in final fields, all set in the
 * private constructor. The outer FrameLayout is the root that getRoot returns, while rootLayout is
 * a separate LinearLayout found inside it by id. The two inflate overloads differ only in whether
 * a parent is given for layout parameters, and neither attaches the view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.mikepenz.iconics.view.IconicsImageView;
import lecho.lib.hellocharts.view.LineChartView;
import nl.dionsegijn.konfetti.KonfettiView;

import eferdowsi.app.R;

/**
 * Binding of activity_quiz_result, the quiz results screen; konfettiView is the layout around the
 * KonfettiView konfetti.
 */
public final class ActivityQuizResultBinding {
    /**
     * The outer frame from the inflater; the constructor's cast throws ClassCastException if the
     * layout's root is another type.
     */
    public final FrameLayout root;
    /**
     * Unlike root, this is found by id, so it is a child of the frame and would be null if the id
     * were missing.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final IconicsImageView backIcon;
    public final TextView actionbarTitle;
    public final TextView quizTitle;
    public final LinearLayout greatResultLayout;
    public final ImageView greatResultImg;
    public final IconicsImageView greatResultIcon;
    public final TextView greatResultCongratulations;
    public final TextView greatResultExplain;
    public final TextView yourScore;
    public final TextView score;
    /**
     * Each ...Text field pairs with the ...Data field of the same row name; all are plain
     * TextViews, so writing a value into a label view compiles.
     */
    public final TextView resultTableYourStatusText;
    public final TextView resultTableYourStatusData;
    public final TextView resultTableMinPercentText;
    public final TextView resultTableMinPercentData;
    public final TextView resultTableBestResultText;
    public final TextView resultTableBestResultData;
    public final TextView thereIsNoResultYet;
    public final TextView yourResultsChart;
    public final LineChartView chart;
    public final CardView confirmBtnCard;
    public final TextView confirmBtnText;
    /**
     * konfettiView and konfetti are two separate lookups, so hiding the layout and driving the
     * particle view go through different fields.
     */
    public final LinearLayout konfettiView;
    public final KonfettiView konfetti;

    /**
     * All lookups happen here once; findViewById returns null for an id absent from
     * activity_quiz_result, which shows up only when that field is used.
     */
    private ActivityQuizResultBinding(View view) {
        root = (FrameLayout) view;
        rootLayout = view.findViewById(R.id.root_layout);
        actionbar = view.findViewById(R.id.actionbar);
        backIcon = view.findViewById(R.id.back_icon);
        actionbarTitle = view.findViewById(R.id.actionbar_title);
        quizTitle = view.findViewById(R.id.quiz_title);
        greatResultLayout = view.findViewById(R.id.great_result_layout);
        greatResultImg = view.findViewById(R.id.great_result_img);
        greatResultIcon = view.findViewById(R.id.great_result_icon);
        greatResultCongratulations = view.findViewById(R.id.great_result_congratulations);
        greatResultExplain = view.findViewById(R.id.great_result_explain);
        yourScore = view.findViewById(R.id.your_score);
        score = view.findViewById(R.id.score);
        resultTableYourStatusText = view.findViewById(R.id.result_table_your_status_text);
        resultTableYourStatusData = view.findViewById(R.id.result_table_your_status_data);
        resultTableMinPercentText = view.findViewById(R.id.result_table_min_percent_text);
        resultTableMinPercentData = view.findViewById(R.id.result_table_min_percent_data);
        resultTableBestResultText = view.findViewById(R.id.result_table_best_result_text);
        resultTableBestResultData = view.findViewById(R.id.result_table_best_result_data);
        thereIsNoResultYet = view.findViewById(R.id.there_is_no_result_yet);
        yourResultsChart = view.findViewById(R.id.your_results_chart);
        chart = view.findViewById(R.id.chart);
        confirmBtnCard = view.findViewById(R.id.confirm_btn_card);
        confirmBtnText = view.findViewById(R.id.confirm_btn_text);
        konfettiView = view.findViewById(R.id.konfetti_view);
        konfetti = view.findViewById(R.id.konfetti);
    }

    /**
     * No parent is given, so the root is inflated without layout parameters from a container.
     */
    public static ActivityQuizResultBinding inflate(LayoutInflater inflater) {
        return new ActivityQuizResultBinding(inflater.inflate(R.layout.activity_quiz_result, null, false));
    }

    /**
     * The parent only supplies layout parameters for the root; attachToRoot is false, so the
     * caller must still add getRoot() itself.
     */
    public static ActivityQuizResultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ActivityQuizResultBinding(inflater.inflate(R.layout.activity_quiz_result, parent, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
