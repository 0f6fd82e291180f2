/*
 * Holds the views of one quiz question with its descriptive answer, audio player and pager, all
 * set once by the constructor from views the caller passes in. Six fields are second names for
 * views already stored, so code using either name works on the same object. For example, hiding
 * playButton also hides playpause, because both fields hold one IconicsImageView.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views of fragment_quiz_single_question_desc_answers (one question with its descriptive
 * answer). The audio listeners name some views differently: container is rootLayout, playButton is
 * playpause, loadingView is loading, errorText is warn, seekBar is voiceseek, timeText is totaltime.
 */
public final class FragmentQuizDescBinding {

    public final LinearLayout rootView;
    public final CardView audioBoxCard;
    public final TextView descriptiveAnswerButton;
    public final LinearLayout descriptiveAnswersContainer;
    public final TextView descriptiveTitle;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout optionContainer;
    public final TextView pagerCurrent;
    public final TextView pagerDivider;
    public final TextView pagerTotal;
    public final LinearLayout pagerView;
    public final IconicsImageView playpause;
    public final ImageView questionImage;
    public final TextView questionTitle;
    public final LinearLayout rootLayout;
    public final TextView totaltime;
    public final SeekBar voiceseek;
    public final TextView warn;
    public final TextView yourAnswerStatus;
    /**
     * These six are never passed in. Each takes the same reference as its partner field, so the
     * two names cannot point at different views, and a null partner makes the alias null too.
     */
    public final LinearLayout container;
    public final IconicsImageView playButton;
    public final AVLoadingIndicatorView loadingView;
    public final TextView errorText;
    public final SeekBar seekBar;
    public final TextView timeText;

    /**
     * There are nineteen positional arguments, and many share a type: LinearLayout for rootView,
     * descriptiveAnswersContainer, optionContainer, pagerView and rootLayout, and TextView for
     * nine others. A misplaced argument therefore compiles and binds the wrong view.
     */
    public FragmentQuizDescBinding(LinearLayout rootView, CardView audioBoxCard, TextView descriptiveAnswerButton, LinearLayout descriptiveAnswersContainer, TextView descriptiveTitle, AVLoadingIndicatorView loading, LinearLayout optionContainer, TextView pagerCurrent, TextView pagerDivider, TextView pagerTotal, LinearLayout pagerView, IconicsImageView playpause, ImageView questionImage, TextView questionTitle, LinearLayout rootLayout, TextView totaltime, SeekBar voiceseek, TextView warn, TextView yourAnswerStatus) {
        this.rootView = rootView;
        this.audioBoxCard = audioBoxCard;
        this.descriptiveAnswerButton = descriptiveAnswerButton;
        this.descriptiveAnswersContainer = descriptiveAnswersContainer;
        this.descriptiveTitle = descriptiveTitle;
        this.loading = loading;
        this.optionContainer = optionContainer;
        this.pagerCurrent = pagerCurrent;
        this.pagerDivider = pagerDivider;
        this.pagerTotal = pagerTotal;
        this.pagerView = pagerView;
        this.playpause = playpause;
        this.questionImage = questionImage;
        this.questionTitle = questionTitle;
        this.rootLayout = rootLayout;
        this.totaltime = totaltime;
        this.voiceseek = voiceseek;
        this.warn = warn;
        this.yourAnswerStatus = yourAnswerStatus;
        // The aliases are assigned from the parameters, not read back from the fields, so their
        // position relative to the assignments above does not change what they hold.
        this.container = rootLayout;
        this.playButton = playpause;
        this.loadingView = loading;
        this.errorText = warn;
        this.seekBar = voiceseek;
        this.timeText = totaltime;
    }
}
