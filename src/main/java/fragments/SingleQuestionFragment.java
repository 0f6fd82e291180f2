/*
 * Shows one question of the quiz held by QuizActivity and records the option the user picks.
 * onCreateView reads shared state from the activity and updates the activity's next and previous
 * controls and flags. It then builds the counter, question text and image, audio controls and
 * option cards in that order, and ends with the progress line. Option views are kept in three
 * lists aligned index by index with the sorted options; colorOptions walks these lists to mark the
 * chosen option. Answers live in the activity's answerKeys, and the media player is shared with
 * the activity.
 */
package fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.fonts.FontManager;
import app.quiz.OptionNumberComparator;
import app.widget.DebouncedClickListener;
import eferdowsi.app.R;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.quizitems.OptionsItem;

/**
 * One question of the quiz being taken (questionIndex, set before the view is made): counter,
 * text, image, audio and the options. A tap on an option records it in the activity's answerKeys
 * (one entry per answered question). On the last question the next button finishes the quiz
 * (isSubmitting); back goes to the question list where the quiz allows it (navigationState 2).
 */
public class SingleQuestionFragment extends Fragment {

    /** Position in the activity's questions. */
    public int questionIndex;

    public QuizActivity activity;
    public AppConfig appConfig;
    public AppText appText;
    public FontManager fontManager;
    public Quiz quiz;
    public QuizQuestionModel question;
    public View rootView;
    /**
     * A sorted copy of the question's options. Index i here matches index i in each of the three
     * view lists below.
     */
    public List<OptionsItem> options = new ArrayList<>();
    /**
     * Filled in showOptions with one entry per option, in the same order as options.
     */
    public final ArrayList<CardView> optionCards = new ArrayList<>();
    public final ArrayList<TextView> optionTexts = new ArrayList<>();
    public final ArrayList<IconicsImageView> optionIcons = new ArrayList<>();
    /**
     * Becomes true once the shared player has prepared this question's audio. Until then, a tap on
     * play starts preparation instead of playback.
     */
    public boolean audioPrepared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (QuizActivity) requireActivity();
        appConfig = activity.appConfig;
        appText = activity.appText;
        fontManager = activity.fontManager;
        quiz = activity.quiz;
        rootView = inflater.inflate(R.layout.fragment_quiz_single_question, container, false);
        // questionIndex must be set and within range before the view is made, or this get throws.
        question = activity.questions.get(questionIndex);

        activity.navigationState = 2;
        activity.currentQuestionIndex = questionIndex;
        // With 10 questions, only index 9 counts as last and turns next into finish.
        boolean last = questionIndex == activity.questions.size() - 1;
        activity.isSubmitting = last;
        activity.binding.nextButtonText.setText(last ? appText.getFinishTheExam() : appText.getJumpToNextQuestion());
        activity.binding.nextButtonIcon.setVisibility(last ? View.GONE : View.VISIBLE);
        // Previous shows only when the quiz does not forbid going back (flag 1) and this is not
        // the first question.
        activity.binding.prevoiusCard.setVisibility(quiz.getPreventUserToGoBack() != 1 && questionIndex > 0 ? View.VISIBLE : View.GONE);
        if (activity.mediaPlayer != null) {
            // Stops audio left over from the question shown before.
            activity.mediaPlayer.reset();
        }

        rootView.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, activity.darkTheme, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
        showPager();
        showQuestion(inflater);
        showAudio();
        showOptions(inflater);
        updateProgress();
        return rootView;
    }

    /** Pager mode 0 hides the counter, 1 shows "current / total", any other only the current number. */
    private void showPager() {
        LinearLayout pagerView = rootView.findViewById(R.id.pager_view);
        TextView current = rootView.findViewById(R.id.pager_current);
        TextView divider = rootView.findViewById(R.id.pager_divider);
        TextView total = rootView.findViewById(R.id.pager_total);
        EnvironmentFont.applyFont(appConfig, fontManager, true, current);
        EnvironmentFont.applyFont(appConfig, fontManager, true, total);
        current.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
        total.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
        divider.setTextColor(AppUtils.getTextColor(1, activity, appConfig.getAppEnvironmentTransparentTextColor(), activity.darkTheme));
        // Only the two numbers get rounded backgrounds; the divider gets none.
        for (TextView counter : new TextView[]{current, total}) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(AppUtils.dpToPx(40));
            background.setColor(AppUtils.getBackgroundColor(appConfig, activity, activity.darkTheme, appConfig.getQuizPagerCounterBackgroundColor(), 2));
            counter.setBackground(background);
        }
        // Shows the question's own number (getQNum), not questionIndex + 1, so the counter keeps
        // whatever numbering the questions carry.
        current.setText(AppUtils.formatNumber(appConfig, question.getQNum()));
        total.setText(AppUtils.formatNumber(appConfig, activity.questions.size()));
        // The direction text is trimmed before the compare: a backslash for rtl, a slash for
        // anything else.
        divider.setText(appConfig.getAppLayoutsDirection().trim().equals("rtl") ? "\\" : "/");
        if (quiz.getQuestionNumberPager() == 0) {
            pagerView.setVisibility(View.GONE);
        } else if (quiz.getQuestionNumberPager() != 1) {
            divider.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
        }
    }

    private void showQuestion(LayoutInflater inflater) {
        TextView title = rootView.findViewById(R.id.question_title);
        ImageView image = rootView.findViewById(R.id.question_image);
        EnvironmentFont.applyFont(appConfig, fontManager, false, title);
        title.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
        // Null is treated as empty. A title of only spaces is hidden, but otherwise the untrimmed
        // text is shown.
        String text = question.getQuestion() == null ? "" : question.getQuestion();
        if (text.trim().equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(text);
        }
        String imageUrl = question.getImg() == null ? "" : question.getImg().trim();
        if (imageUrl.equals("")) {
            image.setVisibility(View.GONE);
        } else {
            // The image must sit in a LinearLayout for this cast. Its height comes from the quiz
            // setting, converted from dp to pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.height = AppUtils.dpToPx(AppUtils.getImageHeight(activity, quiz.getImageHeightOnQuestion()));
            image.setLayoutParams(params);
            AppUtils.loadImage(activity, imageUrl, image, appConfig, activity.darkTheme);
            bindImagePreview(image, imageUrl);
        }
    }

    /** The question's audio: play prepares the shared player once, then plays or pauses it. */
    private void showAudio() {
        CardView audioBox = rootView.findViewById(R.id.audio_box_card);
        IconicsImageView playPause = rootView.findViewById(R.id.playpause);
        TextView warn = rootView.findViewById(R.id.warn);
        // A null or blank URL hides the whole audio box, and no player listeners are set.
        String voiceUrl = question.getVoice() == null ? "" : question.getVoice().trim();
        if (voiceUrl.equals("")) {
            audioBox.setVisibility(View.GONE);
            return;
        }
        audioBox.setCardBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, activity.darkTheme, appConfig.getQuizAudioBoxBackgroundColor(), 2));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(AppUtils.parseColor(appConfig.getQuizActivityVoiceMainColor()));
        playPause.setBackground(circle);
        playPause.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        playPause.setIcon(AppUtils.getIcon("play"));
        warn.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
        // The listeners go on the activity's shared player and replace any set for an earlier
        // question. On completion the icon returns to play.
        activity.mediaPlayer.setOnCompletionListener(mp -> playPause.setIcon(AppUtils.getIcon("play")));
        // Reached when prepareAsync finishes. Playback starts at once, and after this taps only
        // pause or resume.
        activity.mediaPlayer.setOnPreparedListener(mp -> {
            audioPrepared = true;
            mp.start();
            playPause.setIcon(AppUtils.getIcon("pause"));
        });
        playPause.setOnClickListener(v -> {
            // There are three states. Prepared and playing pauses; prepared and paused resumes;
            // not prepared resets, loads the URL and prepares asynchronously.
            if (audioPrepared && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                playPause.setIcon(AppUtils.getIcon("play"));
            } else if (audioPrepared) {
                activity.mediaPlayer.start();
                playPause.setIcon(AppUtils.getIcon("pause"));
            } else {
                try {
                    activity.mediaPlayer.reset();
                    activity.mediaPlayer.setDataSource(voiceUrl);
                    activity.mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    // If setting the source or starting preparation throws, the unknown-error text
                    // appears in warn and audioPrepared stays false, so the next tap tries again.
                    warn.setText(appText.getErrorUnknown());
                }
            }
        });
    }

    private void showOptions(LayoutInflater inflater) {
        LinearLayout container = rootView.findViewById(R.id.option_container);
        // With null or empty options a message is shown instead of cards. The three view lists
        // stay empty.
        if (question.getOptions() == null || question.getOptions().isEmpty()) {
            AppUtils.showMessage(appConfig, activity, activity.binding.rootLayout, "No Answer Option Defined For This Question [NULL Options]");
            return;
        }
        // Copying the list means sorting does not reorder the question's own options.
        options = new ArrayList<>(question.getOptions());
        Collections.sort(options, new OptionNumberComparator());
        // Labels are separated by underscores, so "a_b_c" gives three. With four options, the
        // fourth falls back to its number, 4.
        String[] customLabels = appText.getQuizCustomNumbering() == null ? new String[0] : appText.getQuizCustomNumbering().split("_");
        for (int i = 0; i < options.size(); i++) {
            OptionsItem option = options.get(i);
            View row = inflater.inflate(R.layout.quiz_item_option, container, false);
            CardView card = row.findViewById(R.id.card);
            TextView number = row.findViewById(R.id.option_number_tag);
            TextView text = row.findViewById(R.id.option_text);
            IconicsImageView icon = row.findViewById(R.id.checkbox_icon);
            ImageView image1 = row.findViewById(R.id.option_img1);
            ImageView image2 = row.findViewById(R.id.option_img2);
            card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            number.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            text.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            number.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), activity.darkTheme));
            // Numbering type 0 hides the tag, 1 numbers the options, any other uses the custom labels.
            if (quiz.getOptionNumberingType() == 0) {
                number.setVisibility(View.GONE);
            } else if (quiz.getOptionNumberingType() == 1 || i >= customLabels.length) {
                number.setText(AppUtils.formatNumber(appConfig, i + 1));
            } else {
                number.setText(customLabels[i]);
            }
            text.setText(option.getTitle());
            String imageUrl = option.getImg() == null ? "" : option.getImg().trim();
            if (!imageUrl.equals("")) {
                // Flag 1 puts the image in the first slot; any other value uses the second.
                ImageView image = quiz.getImageOptionFloatStart() == 1 ? image1 : image2;
                image.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
                params.height = AppUtils.dpToPx(AppUtils.getImageHeight(activity, quiz.getImageHeightOnOptions()));
                image.setLayoutParams(params);
                AppUtils.loadImage(activity, imageUrl, image, appConfig, activity.darkTheme);
                bindImagePreview(image, imageUrl);
            }
            // The option's own number is stored, not its position i, so the answer stays correct
            // after sorting.
            final int answer = option.getANum();
            card.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    selectAnswer(answer);
                }
            });
            // Appended in the order of options, which keeps index i aligned for colorOptions.
            optionCards.add(card);
            optionTexts.add(text);
            optionIcons.add(icon);
            container.addView(row);
        }
        // Painting once here makes an answer stored earlier show as selected when the question is
        // reopened.
        colorOptions();
    }

    /** Records the option as this question's answer, replacing an earlier one. */
    public void selectAnswer(int answer) {
        // Without an answer list, nothing is stored or repainted.
        if (activity.answerKeys == null) {
            return;
        }
        // The break is needed because removal shifts later entries. Only the first entry for this
        // question number is removed.
        for (int i = 0; i < activity.answerKeys.size(); i++) {
            if (activity.answerKeys.get(i).getQ().equals(question.getQNum())) {
                activity.answerKeys.remove(i);
                break;
            }
        }
        // Adding after the removal keeps a single entry for this question, holding the latest
        // choice.
        activity.answerKeys.add(new QuizKeyModel(question.getQNum(), answer));
        colorOptions();
        updateProgress();
    }

    /** The chosen option gets the selected colour and a marked circle, the others a blank one. */
    private void colorOptions() {
        // -1 stands for no answer. The loop does not break, so if several keys match, the last one
        // wins.
        int selected = -1;
        if (activity.answerKeys != null) {
            for (QuizKeyModel key : activity.answerKeys) {
                if (key.getQ().equals(question.getQNum())) {
                    selected = key.getA();
                }
            }
        }
        // Index i refers to the same option in options and in each view list.
        for (int i = 0; i < optionCards.size(); i++) {
            if (options.get(i).getANum() == selected) {
                optionCards.get(i).setCardBackgroundColor(AppUtils.parseColor(appConfig.getQuizOptionSelectedBackgroundColor()));
                optionTexts.get(i).setTextColor(Color.WHITE);
                optionIcons.get(i).setIcon(AppUtils.getIcon("mdi-checkbox-marked-circle-outline"));
                optionIcons.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            } else {
                optionCards.get(i).setCardBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, activity.darkTheme, appConfig.getQuizOptionNormalBackgroundColor(), 2));
                optionTexts.get(i).setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
                optionIcons.get(i).setIcon(AppUtils.getIcon("mdi-checkbox-blank-circle-outline"));
                optionIcons.get(i).setColorFilter(AppUtils.getTextColor(1, activity, appConfig.getAppEnvironmentTransparentTextColor(), activity.darkTheme), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /** The "x of y answered" line and the answered-progress bar of the action bar. */
    public void updateProgress() {
        // Counts every entry in answerKeys, one per answered question, across the whole quiz.
        int answered = activity.answerKeys == null ? 0 : activity.answerKeys.size();
        int total = activity.questions.size();
        // The format receives answered then total, for example 3 and 10, and its digits are then
        // localized.
        activity.binding.questionAnswerCounter.setText(AppUtils.localizeDigits(appConfig, String.format(appText.getXOfYQuestionsAnswered(), answered, total)));
        // Active only when the trimmed flag is "1" and there are questions, which rules out
        // division by zero. 3 of 10 gives a weight of 30f on a zero-width bar.
        if (appConfig.getQuizAnsweredProgressbarActive().trim().equals("1") && total > 0) {
            activity.binding.quizProgress.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, answered * 100f / total));
        }
    }

    /** Zoom type 1 shows every image in the plain viewer, type 2 only gifs (others in the zoom viewer). */
    private void bindImagePreview(ImageView imageView, String url) {
        // Read once and captured by the listener below.
        int zoomType = quiz.getImagesZoomType();
        if (zoomType != 1 && zoomType != 2) {
            return;
        }
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // Tells the activity that the zoom overlay is open.
                activity.imageZoomVisible = true;
                activity.binding.imageZoomRoot.setVisibility(View.VISIBLE);
                // The gif check matches the exact suffix, so a URL ending in ".GIF" goes to the
                // zoom viewer.
                if (zoomType == 1 || url.endsWith(".gif")) {
                    activity.binding.bigImageView.setVisibility(View.GONE);
                    activity.binding.gifImageView.setVisibility(View.VISIBLE);
                    AppUtils.loadImage(activity, url, activity.binding.gifImageView, appConfig, activity.darkTheme);
                } else {
                    activity.binding.bigImageView.setVisibility(View.VISIBLE);
                    activity.binding.gifImageView.setVisibility(View.GONE);
                    // The failure image is a flat colour chosen by theme.
                    activity.binding.bigImageView.setFailureImage(new ColorDrawable(ContextCompat.getColor(activity,
                            activity.darkTheme ? R.color.img_placeholder_for_dark_theme : R.color.img_placeholder_for_light_theme)));
                    activity.binding.bigImageView.showImage(Uri.parse(url));
                }
            }
        });
    }
}
