/*
 * Inflates the quiz screen and caches its views in final fields, each found once by id in the
 * constructor under the inflated root. Unlike the purchase bindings, there is no bind method and
 * no null check, so an id the layout lacks leaves its field null, and the problem only surfaces
 * when quiz code touches that field. After the lookups, a block of alias fields reuses views
 * already found, so both names point at one object. Neither inflate overload attaches the root;
 * the caller adds getRoot() to a window or container.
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
import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

/**
 * Binding of activity_quiz, the quiz screen. The quiz code names some views twice: the starter page is
 * also contentLayout, the loading view statusLayout, the start/finish overlay and its parts also the
 * finishQuiz* views, the bottom navigation navigationButtons, the zoom overlay imageZoomLayer; those
 * names point at the same view.
 */
public final class QuizBinding {
    /**
     * The inflated top view itself, cast in the constructor; dialogContainer holds the same view.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final TextView questionAnswerCounter;
    /**
     * Timer views with their own ids. The floatingTimer* fields below are a second, separate set,
     * so setting text or progress on one set leaves the other unchanged.
     */
    public final LinearLayout timerContainer;
    public final IconicsImageView timerIcon;
    public final TextView timerText;
    public final CardView timerProgressbarCard;
    public final LinearLayout timerProgressbar;
    public final LinearLayout quizProgress;
    public final LinearLayout quizHostingView;
    public final FrameLayout quizHostingFragment;
    public final LinearLayout quizBottomNavigation;
    /**
     * Spelled prevoius in both the field and the id, so a search for "previous" misses it.
     */
    public final CardView prevoiusCard;
    public final LinearLayout previousButton;
    public final IconicsImageView previousButtonIcon;
    public final TextView previousButtonText;
    public final CardView nextCard;
    public final LinearLayout nextButton;
    public final TextView nextButtonText;
    public final IconicsImageView nextButtonIcon;
    public final LinearLayout floatingTimerContainer;
    public final IconicsImageView floatingTimerIcon;
    public final TextView floatingTimerText;
    public final CardView floatingTimerProgressbarCard;
    public final LinearLayout floatingTimerProgressbar;
    /**
     * Starter-page views. The question-count, duration and min-percent facts each have a *Text
     * view and a *Data view, looked up separately.
     */
    public final LinearLayout quizStarterView;
    public final IconicsImageView quizStarterBackIcon;
    public final ImageView quizStarterQuizImg;
    public final IconicsImageView quizStarterQuizIcon;
    public final TextView quizStarterQuizTitle;
    public final TextView quizStarterQuizExplain;
    public final TextView quizStarterQuestionCountText;
    public final TextView quizStarterQuestionCountData;
    public final TextView quizStarterQuizDurationText;
    public final TextView quizStarterQuizDurationData;
    public final TextView quizStarterQuizMinPercentText;
    public final TextView quizStarterQuizMinPercentData;
    public final TextView quizStarterYouAlreadyTakenThisQuiz;
    public final TextView quizStarterShowResult;
    public final TextView quizStarterShowAnswerKey;
    public final TextView quizStarterShowDescriptiveAnswers;
    public final LinearLayout quizStarterStartBtnLayout;
    public final TextView quizStarterStartBtnText;
    /**
     * Views for starting or finishing the quiz: a spinner, a message, and retry and close
     * controls. The finishQuiz*, retryFinishButton and closeFinishButton fields reuse these same
     * objects.
     */
    public final LinearLayout startEndQuizLoadingRoot;
    public final LinearLayout startEndQuizLoadingBackground;
    public final IconicsImageView startEndQuizErrorClose;
    public final AVLoadingIndicatorView startEndQuizLoading;
    public final TextView startEndQuizLoadingText;
    public final TextView startEndQuizLoadingRetry;
    /**
     * loadingView is a LinearLayout and loading is a separate spinner with its own id.
     * statusLayout aliases loadingView only, not loading.
     */
    public final LinearLayout loadingView;
    public final AVLoadingIndicatorView loading;
    /**
     * bigImageView and gifImageView are two distinct views, both looked up every time regardless
     * of which one an image ends up in.
     */
    public final LinearLayout imageZoomRoot;
    public final IconicsImageView imageZoomClose;
    public final BigImageView bigImageView;
    public final ImageView gifImageView;
    /**
     * From here on, every field is an alias with no id of its own, assigned at the end of the
     * constructor from a field already found.
     */
    public final LinearLayout dialogContainer;
    public final LinearLayout contentLayout;
    public final LinearLayout statusLayout;
    public final LinearLayout navigationButtons;
    public final LinearLayout finishQuizLayout;
    public final AVLoadingIndicatorView finishQuizLoading;
    public final TextView finishQuizMessage;
    public final TextView retryFinishButton;
    public final IconicsImageView closeFinishButton;
    public final LinearLayout imageZoomLayer;

    /**
     * Each findViewById walks the tree from the root, so the 55 lookups run once here rather than
     * on every access. The constructor is private, so instances come only from the inflate
     * methods.
     */
    private QuizBinding(View view) {
        // Throws ClassCastException if the layout's top view is not a LinearLayout.
        rootLayout = (LinearLayout) view;
        actionbar = view.findViewById(R.id.actionbar);
        actionbarTitle = view.findViewById(R.id.actionbar_title);
        questionAnswerCounter = view.findViewById(R.id.question_answer_counter);
        timerContainer = view.findViewById(R.id.timer_container);
        timerIcon = view.findViewById(R.id.timer_icon);
        timerText = view.findViewById(R.id.timer_text);
        timerProgressbarCard = view.findViewById(R.id.timer_progressbar_card);
        timerProgressbar = view.findViewById(R.id.timer_progressbar);
        quizProgress = view.findViewById(R.id.quiz_progress);
        quizHostingView = view.findViewById(R.id.quiz_hosting_view);
        quizHostingFragment = view.findViewById(R.id.quiz_hosting_fragment);
        quizBottomNavigation = view.findViewById(R.id.quiz_bottom_navigation);
        prevoiusCard = view.findViewById(R.id.prevoius_card);
        previousButton = view.findViewById(R.id.previous_button);
        previousButtonIcon = view.findViewById(R.id.previous_button_icon);
        previousButtonText = view.findViewById(R.id.previous_button_text);
        nextCard = view.findViewById(R.id.next_card);
        nextButton = view.findViewById(R.id.next_button);
        nextButtonText = view.findViewById(R.id.next_button_text);
        nextButtonIcon = view.findViewById(R.id.next_button_icon);
        floatingTimerContainer = view.findViewById(R.id.floating_timer_container);
        floatingTimerIcon = view.findViewById(R.id.floating_timer_icon);
        floatingTimerText = view.findViewById(R.id.floating_timer_text);
        floatingTimerProgressbarCard = view.findViewById(R.id.floating_timer_progressbar_card);
        floatingTimerProgressbar = view.findViewById(R.id.floating_timer_progressbar);
        quizStarterView = view.findViewById(R.id.quiz_starter_view);
        quizStarterBackIcon = view.findViewById(R.id.quiz_starter_back_icon);
        quizStarterQuizImg = view.findViewById(R.id.quiz_starter_quiz_img);
        quizStarterQuizIcon = view.findViewById(R.id.quiz_starter_quiz_icon);
        quizStarterQuizTitle = view.findViewById(R.id.quiz_starter_quiz_title);
        quizStarterQuizExplain = view.findViewById(R.id.quiz_starter_quiz_explain);
        quizStarterQuestionCountText = view.findViewById(R.id.quiz_starter_question_count_text);
        quizStarterQuestionCountData = view.findViewById(R.id.quiz_starter_question_count_data);
        quizStarterQuizDurationText = view.findViewById(R.id.quiz_starter_quiz_duration_text);
        quizStarterQuizDurationData = view.findViewById(R.id.quiz_starter_quiz_duration_data);
        quizStarterQuizMinPercentText = view.findViewById(R.id.quiz_starter_quiz_min_percent_text);
        quizStarterQuizMinPercentData = view.findViewById(R.id.quiz_starter_quiz_min_percent_data);
        quizStarterYouAlreadyTakenThisQuiz = view.findViewById(R.id.quiz_starter_you_already_taken_this_quiz);
        quizStarterShowResult = view.findViewById(R.id.quiz_starter_show_result);
        quizStarterShowAnswerKey = view.findViewById(R.id.quiz_starter_show_answer_key);
        quizStarterShowDescriptiveAnswers = view.findViewById(R.id.quiz_starter_show_descriptive_answers);
        quizStarterStartBtnLayout = view.findViewById(R.id.quiz_starter_start_btn_layout);
        quizStarterStartBtnText = view.findViewById(R.id.quiz_starter_start_btn_text);
        startEndQuizLoadingRoot = view.findViewById(R.id.start_end_quiz_loading_root);
        startEndQuizLoadingBackground = view.findViewById(R.id.start_end_quiz_loading_background);
        startEndQuizErrorClose = view.findViewById(R.id.start_end_quiz_error_close);
        startEndQuizLoading = view.findViewById(R.id.start_end_quiz_loading);
        startEndQuizLoadingText = view.findViewById(R.id.start_end_quiz_loading_text);
        startEndQuizLoadingRetry = view.findViewById(R.id.start_end_quiz_loading_retry);
        loadingView = view.findViewById(R.id.loading_view);
        loading = view.findViewById(R.id.loading);
        imageZoomRoot = view.findViewById(R.id.image_zoom_root);
        imageZoomClose = view.findViewById(R.id.image_zoom_close);
        bigImageView = view.findViewById(R.id.big_image_view);
        gifImageView = view.findViewById(R.id.gif_image_view);
        // These must follow the lookups: Java rejects reading a blank final field before it is
        // definitely assigned, so moving an alias above its source fails to compile.
        dialogContainer = rootLayout;
        contentLayout = quizStarterView;
        statusLayout = loadingView;
        navigationButtons = quizBottomNavigation;
        finishQuizLayout = startEndQuizLoadingRoot;
        finishQuizLoading = startEndQuizLoading;
        finishQuizMessage = startEndQuizLoadingText;
        retryFinishButton = startEndQuizLoadingRetry;
        closeFinishButton = startEndQuizErrorClose;
        imageZoomLayer = imageZoomRoot;
    }

    public static QuizBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes have no parent to build layout params
        // from, so the root carries none until the caller adds it somewhere.
        return new QuizBinding(inflater.inflate(R.layout.activity_quiz, null, false));
    }

    public static QuizBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout params. attachToRoot is false, so the root is not added to
        // parent, and the caller must do that.
        return new QuizBinding(inflater.inflate(R.layout.activity_quiz, parent, false));
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
