/*
 * Renders one quiz question in review form inside a QuizDescriptiveAnswersActivity host: the
 * question text, image, optional audio clip, the answer options colored against the answer key,
 * and any descriptive answer text and images. onCreate reads the root config, app config, app text
 * and theme flag once; onCreateView then binds every view by hand, sets the host's previous/next
 * buttons for this question's position, and builds the option rows and answer items. The option
 * rows are tracked in three index-aligned lists that updateOptionColors walks to color each row.
 * Audio runs on the host's shared MediaPlayer: view creation resets it, prepareAudio sets the
 * source and an onPrepared handler that enables the seek bar, and playAudio only starts playback
 * once that handler has set isAudioPrepared.
 */
package app.quiz;

import app.layout.FragmentQuizDescBinding;
import app.account.EnvironmentTextColor;
import app.fonts.FontManager;
import app.widget.DebouncedClickListener;
import storage.ThemePreferences;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.MainColorDrawableBinder;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizDescAnswerModel;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.DescAnswerItem;
import ir.almelix.mpapp.models.quizitems.OptionsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * Must be hosted by a QuizDescriptiveAnswersActivity, because onCreate casts requireActivity() to
 * that type, and most of the work reads or writes the host's public fields (questions, key lists,
 * mediaPlayer, zoom views, navigation buttons).
 */
public class QuizDescriptiveFragment2 extends Fragment {

    /**
     * Position of the shown question in quizActivity.questions, not its question number; it must
     * hold a valid index before onCreateView runs, because it is used there and in
     * updateOptionColors without a bounds check.
     */
    public int questionIndex;

    /**
     * Filled in onCreate: RC from the host's local database, then AC and AT read from RC; every
     * styling and text lookup in this fragment goes through these.
     */
    public AppConfig AC;
    public RootConfig RC;
    public AppText AT;
    public ThemePreferences themeHelper;
    public FontManager fontHelper;
    /**
     * Read once in onCreate, so a theme change after creation is not reflected until the fragment
     * is created again.
     */
    public boolean isDarkTheme;
    public FragmentActivity fActivity;
    /**
     * The host activity's inflater, used for option rows and descriptive answer items, which are
     * inflated with a null parent and then added to their containers.
     */
    public LayoutInflater LI;

    public QuizDescriptiveAnswersActivity quizActivity;

    /**
     * Points at the list returned by the current question's getOptions(); onCreateView sorts it in
     * place by option number before building rows.
     */
    public List<OptionsItem> optionsItemsList;
    /**
     * These three lists are filled together, one entry per option row in sorted option order, so
     * index i in each refers to the same row as optionsItemsList.get(i); updateOptionColors
     * depends on that alignment.
     */
    public final ArrayList<TextView> optionTextViewArray = new ArrayList<>();
    public final ArrayList<IconicsImageView> optionCheckboxIconArray = new ArrayList<>();
    public final ArrayList<CardView> optionCardViewArray = new ArrayList<>();

    /**
     * The descriptive answer entry for the current question, found by question number in
     * onCreateView; null when none matches.
     */
    public QuizDescAnswerModel descAnswerModel;

    /**
     * Set to false before prepareAudio is called and to true only in the onPrepared callback;
     * playAudio does nothing until it is true.
     */
    public boolean isAudioPrepared;
    /**
     * Created afresh on every prepareAudio call, started only after setDataSource succeeds.
     */
    public Thread audioChecker;
    public final Handler handler = new Handler();

    public FragmentQuizDescBinding binding;

    /**
     * Total clip length as minutes and seconds, filled when the player reports it is prepared;
     * empty until then.
     */
    public String totalVoiceTime = "";
    /**
     * Trimmed voice URL of the current question; an empty value hides the whole audio card.
     */
    public String voiceUrl = "";

    // Zoom type 1 opens every image in the gif viewer, type 2 uses it only for gifs
    public final void bindImagePreview(final ImageView imageView, final String url) {
        // Zoom types other than 1 and 2 leave the image without any click listener, so tapping it
        // does nothing.
        int zoomMode = quizActivity.imagesZoomType;
        if (zoomMode == 1) {
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick() {
                    // The host's zoomVisible flag is raised here on tap; onCreateView resets it to
                    // false each time a question view is built.
                    quizActivity.zoomVisible = true;
                    quizActivity.binding.bigImageView.setVisibility(View.GONE);
                    quizActivity.binding.gifImageView.setVisibility(View.VISIBLE);
                    quizActivity.binding.zoomContainer.setVisibility(View.VISIBLE);
                    // In type 1 every image, gif or not, goes to the gif view, and the big image
                    // view is hidden so only one viewer is visible inside the zoom container.
                    AppUtils.loadImage(fActivity, url, quizActivity.binding.gifImageView, AC, isDarkTheme);
                }
            });
        } else if (zoomMode == 2) {
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick() {
                    quizActivity.zoomVisible = true;
                    String imageUrl = url;
                    // The check is case-sensitive on the URL string, so a URL ending in ".GIF"
                    // takes the big image viewer branch instead.
                    if (imageUrl.endsWith(".gif")) {
                        quizActivity.binding.bigImageView.setVisibility(View.GONE);
                        quizActivity.binding.gifImageView.setVisibility(View.VISIBLE);
                        quizActivity.binding.zoomContainer.setVisibility(View.VISIBLE);
                        AppUtils.loadImage(fActivity, imageUrl, quizActivity.binding.gifImageView, AC, isDarkTheme);
                    } else {
                        quizActivity.binding.bigImageView.setVisibility(View.VISIBLE);
                        quizActivity.binding.gifImageView.setVisibility(View.GONE);
                        quizActivity.binding.zoomContainer.setVisibility(View.VISIBLE);
                        // The failure image is a plain color chosen by theme, so a failed load
                        // shows a placeholder block matching dark or light mode rather than an
                        // empty view.
                        ColorDrawable failDrawable = isDarkTheme
                                ? new ColorDrawable(ContextCompat.getColor(quizActivity, R.color.img_placeholder_for_dark_theme))
                                : new ColorDrawable(ContextCompat.getColor(quizActivity, R.color.img_placeholder_for_light_theme));
                        quizActivity.binding.bigImageView.setFailureImage(failDrawable);
                        // The URL is handed to the big image viewer as a parsed Uri; the gif view
                        // is hidden in this branch so the two viewers never show together.
                        quizActivity.binding.bigImageView.showImage(Uri.parse(imageUrl));
                    }
                }
            });
        }
    }

    // selectedAnswer is -1 when the question was left unanswered
    public final void updateOptionColors(int selectedAnswer) {
        // With no key list the rows keep the normal colors and blank checkbox icons set while they
        // were inflated, and the status text is left unset.
        if (quizActivity.quizKeys == null) return;

        // Walks the rows by the card list's size and reads the other two lists and
        // optionsItemsList at the same index, so all four must have the same length and order.
        for (int i = 0; i < optionCardViewArray.size(); i++) {
            // The unanswered case highlights the key's option in the "selected" color with a
            // checked icon, while every other row is reset to normal; the status line reads the
            // status label plus the unanswered text.
            if (selectedAnswer == -1) {
                binding.yourAnswerStatus.setText(AT.getYourAnswerStatus() + " " + AT.getUnansweredQuestion());
                // Both sides are unboxed with intValue, so the key's answer number is matched by
                // value against each option's number.
                if (quizActivity.quizKeys.get(questionIndex).getA().intValue() == optionsItemsList.get(i).getANum().intValue()) {
                    optionCardViewArray.get(i).setCardBackgroundColor(AppUtils.parseColor(AC.getQuizOptionSelectedBackgroundColor()));
                    optionCheckboxIconArray.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    optionCheckboxIconArray.get(i).setIcon(AppUtils.getIcon("mdi-checkbox-marked-circle-outline"));
                    optionTextViewArray.get(i).setTextColor(Color.WHITE);
                } else {
                    optionCardViewArray.get(i).setCardBackgroundColor(AppUtils.getThemedColor(AC, fActivity, isDarkTheme, AC.getQuizOptionNormalBackgroundColor(), 2));
                    optionTextViewArray.get(i).setTextColor(AppUtils.getTextColor(5, fActivity, AC.getAppEnvironmentTextColor(), isDarkTheme));
                    optionCheckboxIconArray.get(i).setColorFilter(AppUtils.getTextColor(1, fActivity, AC.getAppEnvironmentTransparentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                    optionCheckboxIconArray.get(i).setIcon(AppUtils.getIcon("mdi-checkbox-blank-circle-outline"));
                }
                // Skips the answered-case logic below for this row; the unanswered branch has
                // already fully styled it.
                continue;
            }

            // Only the row whose option number equals the chosen answer enters here, and only that
            // row sets the status line, so a selectedAnswer that matches no option leaves the
            // status text unchanged.
            if (optionsItemsList.get(i).getANum() == selectedAnswer) {
                // Example: key answer 2 and chosen 2 marks row 2 with the correct color and a
                // checked icon and sets the status to correct.
                if (quizActivity.quizKeys.get(questionIndex).getA() == selectedAnswer) {
                    binding.yourAnswerStatus.setText(AT.getYourAnswerStatus() + " " + AT.getCorrectAnswer());
                    optionCardViewArray.get(i).setCardBackgroundColor(AppUtils.parseColor(AC.getQuizOptionCorrectBackgroundColor()));
                    optionCheckboxIconArray.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    optionCheckboxIconArray.get(i).setIcon(AppUtils.getIcon("mdi-checkbox-marked-circle-outline"));
                    optionTextViewArray.get(i).setTextColor(Color.WHITE);
                } else {
                    // Example: key answer 2 and chosen 3 marks row 3 with the wrong color and a
                    // close icon and sets the status to incorrect, while the else-if below still
                    // colors row 2 as correct so the user sees both.
                    binding.yourAnswerStatus.setText(AT.getYourAnswerStatus() + " " + AT.getIncorrectAnswer());
                    optionCardViewArray.get(i).setCardBackgroundColor(AppUtils.parseColor(AC.getQuizOptionWrongBackgroundColor()));
                    optionCheckboxIconArray.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    optionCheckboxIconArray.get(i).setIcon(AppUtils.getIcon("mdi-close-circle-outline"));
                    optionTextViewArray.get(i).setTextColor(Color.WHITE);
                }
            } else if (quizActivity.quizKeys.get(questionIndex).getA().intValue() == optionsItemsList.get(i).getANum().intValue()) {
                optionCardViewArray.get(i).setCardBackgroundColor(AppUtils.parseColor(AC.getQuizOptionCorrectBackgroundColor()));
                optionCheckboxIconArray.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                optionCheckboxIconArray.get(i).setIcon(AppUtils.getIcon("mdi-checkbox-marked-circle-outline"));
                optionTextViewArray.get(i).setTextColor(Color.WHITE);
            } else {
                // Every remaining row is reset to the themed normal background, environment text
                // color and blank circle icon, the same look given at inflation.
                optionCardViewArray.get(i).setCardBackgroundColor(AppUtils.getThemedColor(AC, fActivity, isDarkTheme, AC.getQuizOptionNormalBackgroundColor(), 2));
                optionTextViewArray.get(i).setTextColor(AppUtils.getTextColor(5, fActivity, AC.getAppEnvironmentTextColor(), isDarkTheme));
                optionCheckboxIconArray.get(i).setColorFilter(AppUtils.getTextColor(1, fActivity, AC.getAppEnvironmentTransparentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                optionCheckboxIconArray.get(i).setIcon(AppUtils.getIcon("mdi-checkbox-blank-circle-outline"));
            }
        }
    }

    /**
     * The caller must have reset the shared player first, since setDataSource is called on it
     * directly; onCreateView calls reset before this path.
     */
    public final void prepareAudio(String audioUrl, boolean autoPlay) {
        // The thread is built with this fragment before the try, but it is only started after the
        // stream type and data source are set without an exception.
        audioChecker = new Thread(new PrepareAudioRunnable(this));

        try {
            quizActivity.mediaPlayer.setAudioStreamType(3);
            quizActivity.mediaPlayer.setDataSource(audioUrl);
            audioChecker.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            binding.warn.setText("Error 24");
            binding.loading.setVisibility(View.GONE);
            binding.playpause.setVisibility(View.VISIBLE);
        }

        // The prepared listener is attached even when setDataSource failed; it is the only place
        // that sets isAudioPrepared to true and enables the seek bar.
        quizActivity.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                // Swaps the loading indicator for the play button, hides the warning and shows the
                // total time, and enables the seek bar that onCreateView disabled.
                isAudioPrepared = true;
                binding.loading.setVisibility(View.GONE);
                binding.playpause.setVisibility(View.VISIBLE);
                binding.warn.setVisibility(View.GONE);
                binding.totaltime.setVisibility(View.VISIBLE);
                binding.voiceseek.setEnabled(true);

                quizActivity.mediaPlayer.setVolume(100.0f, 100.0f);
                // The seek bar runs in whole seconds: a 125000 ms clip gives 125 seconds, so the
                // bar's max is 125 and the label is built from 2 minutes and 5 seconds.
                int durationSeconds = quizActivity.mediaPlayer.getDuration() / 1000;
                binding.voiceseek.setMax(durationSeconds);
                int minutes = durationSeconds / 60;
                int seconds = durationSeconds % 60;
                totalVoiceTime = AppUtils.twoDigits(minutes) + ":" + AppUtils.twoDigits(seconds);
                binding.totaltime.setText(totalVoiceTime);
                String statusText = totalVoiceTime;
                // Despite the name, this checks that the host activity is at least RESUMED, so an
                // auto-play request is ignored while the activity is paused or stopped.
                boolean alreadyPlaying = quizActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
                if (autoPlay && alreadyPlaying) playAudio();
            }
        });
    }

    /**
     * If the player is already playing it is paused first; then, once prepared, start is called,
     * so with a prepared clip the call always ends in the playing state with the pause icon shown.
     */
    public final void playAudio() {
        if (quizActivity.mediaPlayer.isPlaying()) quizActivity.mediaPlayer.pause();
        if (isAudioPrepared) {
            quizActivity.mediaPlayer.start();
            binding.playpause.setIcon(AppUtils.getIcon("pause"));
            if (quizActivity.mediaPlayer != null) {
                // The position is converted from milliseconds to whole seconds to match the seek
                // bar's max set in onPrepared; if getCurrentPosition throws, the bar is set to 0.
                int currentSeconds = 0;
                try {
                    currentSeconds = quizActivity.mediaPlayer.getCurrentPosition() / 1000;
                } catch (Exception e) {
                    e.getMessage();
                }
                binding.voiceseek.setProgress(currentSeconds);
            }
            // The progress updater is created with this fragment and run on the UI thread right
            // after playback starts.
            quizActivity.runOnUiThread(new ProgressUpdater(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the typed host reference and the plain FragmentActivity point at the same activity;
        // the cast throws if the host is any other activity type.
        quizActivity = (QuizDescriptiveAnswersActivity) requireActivity();
        fActivity = requireActivity();
        themeHelper = new ThemePreferences(fActivity);
        fontHelper = new FontManager(fActivity);
        LI = quizActivity.getLayoutInflater();
        // The app config and app text are both read from this root config, so all three reflect
        // the same snapshot of the local database.
        RC = quizActivity.localDb.getRootConfig();
        AC = RC.getAppConfig();
        AT = RC.getAppText();
        isDarkTheme = themeHelper.isDarkTheme();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quiz_single_question_desc_answers, container, false);

        // Holds the 1-based position of the option row being built; it is also used to advance the
        // loop counter.
        int v_option_position;

        // viewId always holds the ID of the lookup being attempted, so when any lookup returns
        // null the code falls through to the end and reports exactly that missing ID.
        int viewId = R.id.audio_box_card;
        // Each required child view is looked up in turn and the next lookup runs only if the
        // previous one was found; the binding is built only when all of them exist.
        CardView audioBoxCard = (CardView) ViewBindings.findChildViewById(view, R.id.audio_box_card);
        if (audioBoxCard != null) {
            viewId = R.id.descriptive_answer_button;
            TextView descriptiveAnswerButton = (TextView) ViewBindings.findChildViewById(view, R.id.descriptive_answer_button);
            if (descriptiveAnswerButton != null) {
                viewId = R.id.descriptive_answers_container;
                LinearLayout descriptiveAnswersContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.descriptive_answers_container);
                if (descriptiveAnswersContainer != null) {
                    viewId = R.id.descriptive_title;
                    TextView descriptiveTitle = (TextView) ViewBindings.findChildViewById(view, R.id.descriptive_title);
                    if (descriptiveTitle != null) {
                        viewId = R.id.loading;
                        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
                        if (loading != null) {
                            viewId = R.id.option_container;
                            LinearLayout optionContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.option_container);
                            if (optionContainer != null) {
                                viewId = R.id.pager_current;
                                TextView pagerCurrent = (TextView) ViewBindings.findChildViewById(view, R.id.pager_current);
                                if (pagerCurrent != null) {
                                    viewId = R.id.pager_divider;
                                    TextView pagerDivider = (TextView) ViewBindings.findChildViewById(view, R.id.pager_divider);
                                    if (pagerDivider != null) {
                                        viewId = R.id.pager_total;
                                        TextView pagerTotal = (TextView) ViewBindings.findChildViewById(view, R.id.pager_total);
                                        if (pagerTotal != null) {
                                            viewId = R.id.pager_view;
                                            LinearLayout pagerView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pager_view);
                                            if (pagerView != null) {
                                                viewId = R.id.playpause;
                                                IconicsImageView playPause = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.playpause);
                                                if (playPause != null) {
                                                    viewId = R.id.question_image;
                                                    ImageView questionImage = (ImageView) ViewBindings.findChildViewById(view, R.id.question_image);
                                                    if (questionImage != null) {
                                                        viewId = R.id.question_title;
                                                        TextView questionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.question_title);
                                                        if (questionTitle != null) {
                                                            // The inflated root is cast to LinearLayout, so the
                                                            // layout's root element must be one; it is passed to
                                                            // the binding twice, once as the root and once as
                                                            // the root layout.
                                                            LinearLayout rootView = (LinearLayout) view;
                                                            viewId = R.id.totaltime;
                                                            TextView totalTime = (TextView) ViewBindings.findChildViewById(view, R.id.totaltime);
                                                            if (totalTime != null) {
                                                                viewId = R.id.voiceseek;
                                                                SeekBar voiceSeek = (SeekBar) ViewBindings.findChildViewById(view, R.id.voiceseek);
                                                                if (voiceSeek != null) {
                                                                    viewId = R.id.warn;
                                                                    TextView warn = (TextView) ViewBindings.findChildViewById(view, R.id.warn);
                                                                    if (warn != null) {
                                                                        viewId = R.id.your_answer_status;
                                                                        TextView yourAnswerStatus = (TextView) ViewBindings.findChildViewById(view, R.id.your_answer_status);
                                                                        if (yourAnswerStatus != null) {
                                                                            binding = new FragmentQuizDescBinding(rootView, audioBoxCard, descriptiveAnswerButton, descriptiveAnswersContainer, descriptiveTitle, loading, optionContainer, pagerCurrent, pagerDivider, pagerTotal, pagerView, playPause, questionImage, questionTitle, rootView, totalTime, voiceSeek, warn, yourAnswerStatus);

                                                                            // Opening a question view makes the host's fragment
                                                                            // container visible, sets its view state to 2 and
                                                                            // clears any zoom left open from the previous
                                                                            // question.
                                                                            quizActivity.binding.fragmentContainer.setVisibility(View.VISIBLE);
                                                                            quizActivity.viewState = 2;
                                                                            quizActivity.zoomVisible = false;

                                                                            // Middle questions only: with 5 questions, index 2
                                                                            // shows both buttons, next reads "jump to next
                                                                            // question" with its icon, and no save is pending.
                                                                            if (quizActivity.questions.size() > 2 && questionIndex != 0 && questionIndex < quizActivity.questions.size() - 1) {
                                                                                quizActivity.hasPendingSave = false;
                                                                                quizActivity.binding.previousButton.setVisibility(View.VISIBLE);
                                                                                quizActivity.binding.nextButton.setVisibility(View.VISIBLE);
                                                                                quizActivity.binding.nextButtonText.setText(quizActivity.appText.getJumpToNextQuestion());
                                                                                quizActivity.binding.nextButtonIcon.setVisibility(View.VISIBLE);
                                                                            }

                                                                            // The first question hides the previous button but
                                                                            // still offers next; for a one-question list the
                                                                            // last-question block below overrides this.
                                                                            if (questionIndex == 0) {
                                                                                quizActivity.hasPendingSave = false;
                                                                                quizActivity.binding.previousButton.setVisibility(View.GONE);
                                                                                quizActivity.binding.nextButton.setVisibility(View.VISIBLE);
                                                                                quizActivity.binding.nextButtonText.setText(quizActivity.appText.getJumpToNextQuestion());
                                                                                quizActivity.binding.nextButtonIcon.setVisibility(View.VISIBLE);
                                                                            }

                                                                            // With a single question, index 0 is both first and
                                                                            // last, so this block must stay after the
                                                                            // first-question block: it runs second and keeps
                                                                            // the previous button hidden, the return text shown
                                                                            // and a save pending.
                                                                            if (questionIndex == quizActivity.questions.size() - 1) {
                                                                                // Example: with 5 questions, index 4 keeps previous
                                                                                // visible, turns next into the return button with no
                                                                                // icon, and marks a save as pending.
                                                                                quizActivity.binding.nextButton.setVisibility(View.VISIBLE);
                                                                                quizActivity.binding.previousButton.setVisibility(questionIndex == 0 ? View.GONE : View.VISIBLE);
                                                                                quizActivity.hasPendingSave = true;
                                                                                quizActivity.binding.nextButtonText.setText(quizActivity.appText.getJsonMemberReturn());
                                                                                quizActivity.binding.nextButtonIcon.setVisibility(View.GONE);
                                                                            }

                                                                            // The shared player is reset on every new question
                                                                            // view, which stops audio from the previous question
                                                                            // and returns the player to a state where
                                                                            // prepareAudio can set a new data source.
                                                                            MediaPlayer mediaPlayer = quizActivity.mediaPlayer;
                                                                            if (mediaPlayer != null) mediaPlayer.reset();

                                                                            // Themed colors come from AppUtils.getThemedColor
                                                                            // with a numeric level argument; the root uses level
                                                                            // 3 while cards and pager chips use level 2.
                                                                            binding.rootLayout.setBackgroundColor(AppUtils.getThemedColor(AC, fActivity, isDarkTheme, AC.getQuizActivityQuizHostingBackgroundColor(), 3));

                                                                            FontManager fontManager = fontHelper;
                                                                            AppConfig appConfig = AC;
                                                                            // The current and total counters get the true flag
                                                                            // and the divider gets false, so the divider can use
                                                                            // a different typeface from the numbers beside it.
                                                                            EnvironmentFont.applyFont(appConfig, fontManager, true, binding.pagerCurrent);
                                                                            EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.pagerTotal);
                                                                            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.pagerDivider);

                                                                            EnvironmentTextColor.applyTextColor(AC, 5, fActivity, isDarkTheme, binding.pagerCurrent);
                                                                            EnvironmentTextColor.applyTextColor(AC, 5, fActivity, isDarkTheme, binding.pagerTotal);
                                                                            AppConfig appConfig1 = AC;
                                                                            binding.pagerDivider.setTextColor(AppUtils.getTextColor(1, fActivity, appConfig1.getAppEnvironmentTransparentTextColor(), isDarkTheme));

                                                                            // The left counter shows the question's own number
                                                                            // from getQNum, not its index, while the right
                                                                            // counter shows the list size; question number 3 in
                                                                            // a list of 10 shows 3 and 10 formatted by
                                                                            // AppUtils.formatNumber.
                                                                            binding.pagerCurrent.setText(AppUtils.formatNumber(AC, quizActivity.questions.get(questionIndex).getQNum()));
                                                                            binding.pagerTotal.setText(AppUtils.formatNumber(AC, quizActivity.questions.size()));

                                                                            // The layout direction string is trimmed before
                                                                            // comparing, so " rtl " still selects the backslash
                                                                            // divider; any other value gives a forward slash.
                                                                            if (AC.getAppLayoutsDirection().trim().equals("rtl")) binding.pagerDivider.setText("\\");
                                                                            else binding.pagerDivider.setText("/");

                                                                            EnvironmentFont.applyFont(AC, fontHelper, true, binding.descriptiveTitle);
                                                                            EnvironmentTextColor.applyTextColor(AC, 5, fActivity, isDarkTheme, binding.descriptiveTitle);
                                                                            // This title is replaced further down with the "no
                                                                            // descriptive answer" text when no answer entry
                                                                            // matches the question.
                                                                            binding.descriptiveTitle.setText(AT.getDescriptiveAnswer());

                                                                            EnvironmentFont.applyFont(AC, fontHelper, false, binding.yourAnswerStatus);
                                                                            EnvironmentTextColor.applyTextColor(AC, 5, fActivity, isDarkTheme, binding.yourAnswerStatus);

                                                                            EnvironmentFont.applyFont(AC, fontHelper, false, binding.descriptiveAnswerButton);
                                                                            AppConfig appConfig2 = AC;
                                                                            // The answer button's text color and rounded
                                                                            // background come from config, but it starts hidden
                                                                            // and is shown later only if the answer entry has
                                                                            // button text.
                                                                            binding.descriptiveAnswerButton.setTextColor(AppUtils.parseColor(appConfig2.getAppOnButtonTextColor()));

                                                                            GradientDrawable gradientDrawableButton = new GradientDrawable();
                                                                            gradientDrawableButton.setCornerRadius(AppStyleProvider.cornerRadiusPx(AC));
                                                                            MainColorDrawableBinder.applyMainColor(appConfig2, gradientDrawableButton);
                                                                            binding.descriptiveAnswerButton.setBackground(gradientDrawableButton);
                                                                            binding.descriptiveAnswerButton.setVisibility(View.GONE);

                                                                            // The two pager chips get separate drawables with
                                                                            // the same 40 dp radius and color, so each view owns
                                                                            // its own background instance.
                                                                            GradientDrawable gradientDrawablePagerLeft = new GradientDrawable();
                                                                            gradientDrawablePagerLeft.setCornerRadius(AppUtils.dpToPx(40));
                                                                            AppConfig appConfig3 = AC;
                                                                            gradientDrawablePagerLeft.setColor(AppUtils.getThemedColor(appConfig3, quizActivity, isDarkTheme, appConfig3.getQuizPagerCounterBackgroundColor(), 2));

                                                                            GradientDrawable gradientDrawablePagerRight = new GradientDrawable();
                                                                            gradientDrawablePagerRight.setCornerRadius(AppUtils.dpToPx(40));
                                                                            AppConfig appConfig4 = AC;
                                                                            gradientDrawablePagerRight.setColor(AppUtils.getThemedColor(appConfig4, quizActivity, isDarkTheme, appConfig4.getQuizPagerCounterBackgroundColor(), 2));

                                                                            binding.pagerCurrent.setBackground(gradientDrawablePagerLeft);
                                                                            binding.pagerTotal.setBackground(gradientDrawablePagerRight);

                                                                            // Pager mode 0 hides the counter, 1 shows current,
                                                                            // divider and total, and any other value shows only
                                                                            // the current number.
                                                                            if (quizActivity.questionNumberPager == 0) {
                                                                                binding.pagerView.setVisibility(View.GONE);
                                                                            } else if (quizActivity.questionNumberPager == 1) {
                                                                                binding.pagerView.setVisibility(View.VISIBLE);
                                                                            } else {
                                                                                binding.pagerView.setVisibility(View.VISIBLE);
                                                                                binding.pagerDivider.setVisibility(View.GONE);
                                                                                binding.pagerTotal.setVisibility(View.GONE);
                                                                            }

                                                                            EnvironmentFont.applyFont(AC, fontHelper, false, binding.questionTitle);
                                                                            EnvironmentTextColor.applyTextColor(AC, 5, fActivity, isDarkTheme, binding.questionTitle);
                                                                            // A question whose text is blank after trimming
                                                                            // hides the title; otherwise the untrimmed text is
                                                                            // shown.
                                                                            String questionText = quizActivity.questions.get(questionIndex).getQuestion().trim();
                                                                            if (questionText.equals("")) binding.questionTitle.setVisibility(View.GONE);
                                                                            else {
                                                                                binding.questionTitle.setVisibility(View.VISIBLE);
                                                                                binding.questionTitle.setText(quizActivity.questions.get(questionIndex).getQuestion());
                                                                            }

                                                                            // A blank image URL hides the image view; otherwise
                                                                            // the height is set from the host's question-image
                                                                            // height before loading, and the image is made
                                                                            // tappable through bindImagePreview.
                                                                            String questionImageUrl = quizActivity.questions.get(questionIndex).getImg().trim();
                                                                            if (questionImageUrl.equals("")) {
                                                                                binding.questionImage.setVisibility(View.GONE);
                                                                            } else {
                                                                                binding.questionImage.setVisibility(View.VISIBLE);
                                                                                LinearLayout.LayoutParams questionImageLayoutParams = (LinearLayout.LayoutParams) binding.questionImage.getLayoutParams();
                                                                                // The height comes from AppUtils.getImageHeight for
                                                                                // the host's imageHeightOnQuestion value, converted
                                                                                // from dp to pixels.
                                                                                questionImageLayoutParams.height = AppUtils.dpToPx(AppUtils.getImageHeight(quizActivity, quizActivity.imageHeightOnQuestion));
                                                                                binding.questionImage.setLayoutParams(questionImageLayoutParams);
                                                                                AppUtils.loadImage(fActivity, questionImageUrl, binding.questionImage, AC, isDarkTheme);
                                                                                bindImagePreview(binding.questionImage, questionImageUrl.trim());
                                                                            }

                                                                            // Stored on the fragment as well as used here,
                                                                            // trimmed, so later handlers can read the same URL.
                                                                            voiceUrl = quizActivity.questions.get(questionIndex).getVoice().trim();
                                                                            if (voiceUrl.equals("")) {
                                                                                binding.audioBoxCard.setVisibility(View.GONE);
                                                                            } else {
                                                                                binding.audioBoxCard.setVisibility(View.VISIBLE);
                                                                                binding.totaltime.setTypeface(fontHelper.getTypeface(AC.getFontDefault(), false));

                                                                                binding.totaltime.setTextColor(AppUtils.getTextColor(5, quizActivity, AC.getAppEnvironmentTextColor(), isDarkTheme));
                                                                                binding.warn.setTypeface(fontHelper.getTypeface(AC.getFontDefault(), false));
                                                                                binding.warn.setTextColor(AppUtils.getTextColor(5, quizActivity, AC.getAppEnvironmentTextColor(), isDarkTheme));
                                                                                binding.loading.setIndicatorColor(AppUtils.parseColor(AC.getQuizActivityVoiceMainColor()));
                                                                                binding.loading.setIndicator(AC.getLoadingModel());
                                                                                // Before preparation the play button is visible and
                                                                                // the loading indicator invisible, with the play
                                                                                // icon set and the seek bar disabled until
                                                                                // onPrepared enables it.
                                                                                binding.playpause.setVisibility(View.VISIBLE);
                                                                                binding.loading.setVisibility(View.INVISIBLE);
                                                                                binding.audioBoxCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, AC.getAppEnvironmentCardRadius())));
                                                                                AppConfig appConfig5 = AC;
                                                                                binding.audioBoxCard.setCardBackgroundColor(AppUtils.getThemedColor(appConfig5, quizActivity, isDarkTheme, appConfig5.getQuizAudioBoxBackgroundColor(), 2));

                                                                                // The play button background is an oval filled with
                                                                                // the voice main color from config.
                                                                                GradientDrawable gradientDrawablePlayPause = new GradientDrawable();
                                                                                gradientDrawablePlayPause.setShape(GradientDrawable.OVAL);
                                                                                gradientDrawablePlayPause.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
                                                                                gradientDrawablePlayPause.setColor(AppUtils.parseColor(AC.getQuizActivityVoiceMainColor()));
                                                                                binding.playpause.setBackground(gradientDrawablePlayPause);

                                                                                // The seek bar's progress tint and thumb both use
                                                                                // the same voice main color as the play button.
                                                                                binding.voiceseek.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(AC.getQuizActivityVoiceMainColor())));
                                                                                binding.voiceseek.getThumb().setColorFilter(AppUtils.parseColor(AC.getQuizActivityVoiceMainColor()), PorterDuff.Mode.SRC_ATOP);
                                                                                binding.playpause.setIcon(AppUtils.getIcon("play"));
                                                                                binding.voiceseek.setEnabled(false);
                                                                                isAudioPrepared = false;
                                                                                // Preparation starts with autoPlay false, so the
                                                                                // clip never plays by itself when the view is built;
                                                                                // the user starts it with the play button.
                                                                                prepareAudio(voiceUrl, false);
                                                                                // These listeners are set after prepareAudio has
                                                                                // installed its onPrepared handler; each is created
                                                                                // with this fragment, except the info listener.
                                                                                binding.playpause.setOnClickListener(new PlayPauseClickListener(this));
                                                                                quizActivity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                                                                                quizActivity.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
                                                                                quizActivity.mediaPlayer.setOnInfoListener(new PlaybackInfoListener());
                                                                                binding.voiceseek.setOnSeekBarChangeListener(new SeekBarListener(this));
                                                                            }

                                                                            // Options come straight from the current question; a
                                                                            // null or empty list gets no rows and instead posts
                                                                            // NoAnswerOptionsRunnable on the root layout, which
                                                                            // runs later on the UI thread.
                                                                            this.optionsItemsList = this.quizActivity.questions.get(this.questionIndex).getOptions();
                                                                            List<OptionsItem> optionsList = this.optionsItemsList;
                                                                            if (optionsList == null) {
                                                                                this.binding.rootLayout.post(new NoAnswerOptionsRunnable(this));
                                                                            } else if (optionsList.size() <= 0) {
                                                                                this.binding.rootLayout.post(new NoAnswerOptionsRunnable(this));
                                                                            } else {
                                                                                // Rows are built in the order the comparator gives,
                                                                                // and the three row lists follow that order, which
                                                                                // is the order updateOptionColors indexes.
                                                                                Collections.sort(this.optionsItemsList, new OptionNumberComparator());
                                                                                // Custom labels come from the app text split on
                                                                                // underscores; for example "A_B_C" labels rows 1 to
                                                                                // 3 as A, B and C.
                                                                                String[] splitOptionTitle = this.AT.getQuizCustomNumbering().split("_");
                                                                                int i2 = 0;
                                                                                while (i2 < this.optionsItemsList.size()) {
                                                                                    OptionsItem optionsItem = this.optionsItemsList.get(i2);
                                                                                    v_option_position = i2 + 1;
                                                                                    // Option numbers are expected to run 1, 2, 3... after sorting
                                                                                    if (v_option_position != optionsItem.getANum()) {
                                                                                        // Example: sorted option numbers 1, 2, 4 give a
                                                                                        // mismatch at position 3, so a MissingOptionRunnable
                                                                                        // with 3 is posted; the row for option 4 is still
                                                                                        // built.
                                                                                        this.binding.rootLayout.post(new MissingOptionRunnable(this, v_option_position));
                                                                                    }
                                                                                    // Each row is inflated with a null parent and added
                                                                                    // to the option container at the end of the loop
                                                                                    // body.
                                                                                    View optionLineView = this.LI.inflate(R.layout.quiz_item_option, null);
                                                                                    CardView cardView = optionLineView.findViewById(R.id.card);
                                                                                    TextView numberOfOptionTextView = optionLineView.findViewById(R.id.option_number_tag);
                                                                                    TextView optionTitleTextView = optionLineView.findViewById(R.id.option_text);
                                                                                    IconicsImageView checkboxIconView = optionLineView.findViewById(R.id.checkbox_icon);
                                                                                    ImageView optionImage1 = optionLineView.findViewById(R.id.option_img1);
                                                                                    ImageView optionImage2 = optionLineView.findViewById(R.id.option_img2);
                                                                                    // Rows start in the normal look (themed background,
                                                                                    // environment text color and blank circle icon) that
                                                                                    // updateOptionColors later overwrites for answered
                                                                                    // or key rows.
                                                                                    cardView.setCardBackgroundColor(AppUtils.getThemedColor(this.AC, this.fActivity, this.isDarkTheme, this.AC.getQuizOptionNormalBackgroundColor(), 2));
                                                                                    cardView.setRadius(AppStyleProvider.cornerRadiusPx(this.AC));
                                                                                    numberOfOptionTextView.setTextColor(AppUtils.getTextColor(2, this.fActivity, this.AC.getAppEnvironmentTransparentTextColor(), this.isDarkTheme));
                                                                                    EnvironmentTextColor.applyTextColor(this.AC, 5, this.fActivity, this.isDarkTheme, optionTitleTextView);
                                                                                    checkboxIconView.setColorFilter(AppUtils.getTextColor(1, this.fActivity, this.AC.getAppEnvironmentTransparentTextColor(), this.isDarkTheme), PorterDuff.Mode.SRC_IN);
                                                                                    checkboxIconView.setIcon(AppUtils.getIcon("mdi-checkbox-blank-circle-outline"));

                                                                                    // Numbering type 0 hides the tag, 1 shows the row's
                                                                                    // 1-based position, and any other value uses the
                                                                                    // custom labels.
                                                                                    if (this.quizActivity.optionNumberingType == 0) {
                                                                                        numberOfOptionTextView.setVisibility(View.GONE);
                                                                                    } else if (quizActivity.optionNumberingType == 1) {
                                                                                        numberOfOptionTextView.setText(AppUtils.formatNumber(AC, i2 + 1));
                                                                                        numberOfOptionTextView.setVisibility(View.VISIBLE);
                                                                                    } else {
                                                                                        // With labels "A_B_C" and five options, rows 1 to 3
                                                                                        // show A, B and C, and rows 4 and 5 fall back to the
                                                                                        // formatted numbers 4 and 5.
                                                                                        if (i2 < splitOptionTitle.length) {
                                                                                            numberOfOptionTextView.setText(splitOptionTitle[i2]);
                                                                                        } else {
                                                                                            numberOfOptionTextView.setText(AppUtils.formatNumber(AC, i2 + 1));
                                                                                        }
                                                                                        numberOfOptionTextView.setVisibility(View.VISIBLE);
                                                                                    }

                                                                                    numberOfOptionTextView.setTypeface(fontHelper.getTypeface(AC.getFontOfAppEnvironment(), false));
                                                                                    optionTitleTextView.setTypeface(fontHelper.getTypeface(AC.getFontOfAppEnvironment(), false));
                                                                                    optionTitleTextView.setText(optionsItem.getTitle());

                                                                                    // Both image slots are hidden first so a row without
                                                                                    // an image shows neither, whatever the inflated
                                                                                    // layout's default is.
                                                                                    optionImage1.setVisibility(View.GONE);
                                                                                    optionImage2.setVisibility(View.GONE);

                                                                                    if (!optionsItem.getImg().trim().equals("")) {
                                                                                        // imageOptionFloatStart of 1 puts the image in the
                                                                                        // first slot; any other value uses the second slot,
                                                                                        // so exactly one slot is shown for an option with an
                                                                                        // image.
                                                                                        if (this.quizActivity.imageOptionFloatStart == 1) {
                                                                                            optionImage1.setVisibility(View.VISIBLE);
                                                                                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) optionImage1.getLayoutParams();
                                                                                            QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity = this.quizActivity;
                                                                                            layoutParams2.height = AppUtils.dpToPx(AppUtils.getImageHeight(quizDescriptiveAnswersActivity, quizDescriptiveAnswersActivity.imageHeightOnOptions));
                                                                                            optionImage1.setLayoutParams(layoutParams2);
                                                                                            AppUtils.loadImage(this.fActivity, optionsItem.getImg().trim(), optionImage1, this.AC, this.isDarkTheme);
                                                                                            bindImagePreview(optionImage1, optionsItem.getImg().trim());
                                                                                        } else {
                                                                                            optionImage2.setVisibility(View.VISIBLE);
                                                                                            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) optionImage2.getLayoutParams();
                                                                                            QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity2 = this.quizActivity;
                                                                                            layoutParams3.height = AppUtils.dpToPx(AppUtils.getImageHeight(quizDescriptiveAnswersActivity2, quizDescriptiveAnswersActivity2.imageHeightOnOptions));
                                                                                            optionImage2.setLayoutParams(layoutParams3);
                                                                                            AppUtils.loadImage(this.fActivity, optionsItem.getImg().trim(), optionImage2, this.AC, this.isDarkTheme);
                                                                                            bindImagePreview(optionImage2, optionsItem.getImg().trim());
                                                                                        }
                                                                                    }

                                                                                    // All three lists get an entry for every row, in the
                                                                                    // same iteration, keeping them aligned with the
                                                                                    // sorted options.
                                                                                    optionTextViewArray.add(optionTitleTextView);
                                                                                    optionCheckboxIconArray.add(checkboxIconView);
                                                                                    optionCardViewArray.add(cardView);

                                                                                    this.binding.optionContainer.addView(optionLineView);
                                                                                    // Sets the counter to i2 + 1, so the loop advances
                                                                                    // by one row each pass.
                                                                                    i2 = v_option_position;
                                                                                }
                                                                            }

                                                                            // A stored answer for this question is looked up by
                                                                            // question number in quizKeyList; if none exists,
                                                                            // the rows are colored as unanswered with -1.
                                                                            List<QuizKeyModel> quizKeys = quizActivity.quizKeyList;
                                                                            if (AppUtils.hasQuizKey(quizActivity.questions.get(this.questionIndex).getQNum(), quizKeys)) {
                                                                                int questionNum = quizActivity.questions.get(questionIndex).getQNum();
                                                                                int selectedAnswerNum = -1;

                                                                                // Takes the answer of the first entry whose question
                                                                                // number matches; the -1 start value stays only if
                                                                                // the scan finds no match.
                                                                                for (int i = 0; i < quizActivity.quizKeyList.size(); i++) {
                                                                                    if (quizActivity.quizKeyList.get(i).getQ() == questionNum) {
                                                                                        selectedAnswerNum = quizActivity.quizKeyList.get(i).getA();
                                                                                        break;
                                                                                    }
                                                                                }

                                                                                updateOptionColors(selectedAnswerNum);
                                                                            } else {
                                                                                updateOptionColors(-1);
                                                                            }

                                                                            int currentQuestionNum = quizActivity.questions.get(questionIndex).getQNum();
                                                                            // Cleared before the scan so a previous question's
                                                                            // entry never carries over to this view.
                                                                            descAnswerModel = null;

                                                                            // The scan has no break, so if several entries share
                                                                            // the question number the last one wins.
                                                                            for (int k = 0; k < quizActivity.descriptiveAnswerList.size(); k++) {
                                                                                if (currentQuestionNum == ((QuizDescAnswerModel) quizActivity.descriptiveAnswerList.get(k)).getQNum().intValue()) {
                                                                                    descAnswerModel = (QuizDescAnswerModel) quizActivity.descriptiveAnswerList.get(k);
                                                                                }
                                                                            }

                                                                            QuizDescAnswerModel currentDescriptiveAnswerModel = descAnswerModel;
                                                                            // Without a matching entry only the title changes;
                                                                            // the answer button stays hidden and no answer items
                                                                            // are added.
                                                                            if (currentDescriptiveAnswerModel == null) {
                                                                                binding.descriptiveTitle.setText(AT.getNoDescriptiveAnswerDefinedForThisQuestion());
                                                                            } else {
                                                                                // A blank button text keeps the button hidden;
                                                                                // otherwise the trimmed text is shown and a click
                                                                                // listener is attached.
                                                                                if (currentDescriptiveAnswerModel.getBtnText().trim().equals("")) {
                                                                                    binding.descriptiveAnswerButton.setVisibility(View.GONE);
                                                                                } else {
                                                                                    binding.descriptiveAnswerButton.setVisibility(View.VISIBLE);
                                                                                    binding.descriptiveAnswerButton.setText(descAnswerModel.getBtnText().trim());
                                                                                    binding.descriptiveAnswerButton.setOnClickListener(new ResultOpenClickListener(this));
                                                                                }

                                                                                // An empty answer list adds nothing under the title.
                                                                                List<DescAnswerItem> descAnswerList = descAnswerModel.getDescAnswer();

                                                                                if (descAnswerList.size() > 0) {

                                                                                    for (int i = 0; i < descAnswerList.size(); i++) {
                                                                                        DescAnswerItem descAnswerItem = descAnswerList.get(i);
                                                                                        // One answer item can add a text view, an image
                                                                                        // view, or both, with the text always placed before
                                                                                        // the image; items where both are blank add nothing.
                                                                                        if (!descAnswerItem.getAnswerText().trim().equals("")) {
                                                                                            View textItemView = LI.inflate(R.layout.activity_quiz_descriptive_answers_text_item, null);
                                                                                            // The text view is looked up with the androidx.core
                                                                                            // text ID, so the text item layout must use that ID.
                                                                                            TextView text = textItemView.findViewById(androidx.core.R.id.text);
                                                                                            text.setTypeface(fontHelper.getTypeface(AC.getFontOfAppEnvironment(), false));
                                                                                            text.setTextColor(AppUtils.getTextColor(5, fActivity, AC.getAppEnvironmentTextColor(), isDarkTheme));
                                                                                            text.setText(descAnswerItem.getAnswerText().trim());
                                                                                            binding.descriptiveAnswersContainer.addView(textItemView);
                                                                                        }
                                                                                        // Answer images use the question-image height
                                                                                        // setting and get the same tap-to-zoom handling as
                                                                                        // the question image.
                                                                                        if (!descAnswerItem.getAnswerImage().trim().equals("")) {
                                                                                            View imageItemView = LI.inflate(R.layout.activity_quiz_descriptive_answers_image_item, null);
                                                                                            ImageView imageView = imageItemView.findViewById(R.id.image);
                                                                                            LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                                                                                            imageViewLayoutParams.height = AppUtils.dpToPx(AppUtils.getImageHeight(quizActivity, quizActivity.imageHeightOnQuestion));
                                                                                            imageView.setLayoutParams(imageViewLayoutParams);
                                                                                            AppUtils.loadImage(fActivity, descAnswerItem.getAnswerImage().trim(), imageView, AC, isDarkTheme);
                                                                                            bindImagePreview(imageView, descAnswerItem.getAnswerImage().trim());
                                                                                            binding.descriptiveAnswersContainer.addView(imageItemView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }

                                                                            // Returns the binding's root, which is the same view
                                                                            // inflated at the top.
                                                                            return binding.rootView;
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
        // Reached only when a lookup above returned null; the resource name of the last attempted
        // ID goes into the exception message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
