/*
 * Lists every question of the quiz held by the hosting QuizActivity, reading questions, answer
 * keys, config, texts and fonts from that activity rather than from arguments. Making the view
 * also changes the activity's shared controls: previous is hidden, next is relabelled to finish,
 * and navigationState and isSubmitting are set for the activity to act on. A tap on a row stores
 * its index as the current question. It then replaces this fragment with a SingleQuestionFragment
 * for that index.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.QuizOptionsAdapter;
import app.fonts.FontManager;
import app.layout.QuizDescriptiveBinding;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;

/**
 * The questions of the quiz being taken, each marked answered or not; a tap opens the question.
 * While the list shows, the next button finishes the quiz (isSubmitting) and back asks before
 * leaving (navigationState 1).
 */
public class ListOfQuestionsFragment extends Fragment {

    /**
     * Set from requireActivity in onCreateView. A host that is not a QuizActivity fails the cast
     * there.
     */
    public QuizActivity activity;
    public AppConfig appConfig;
    public AppText appText;
    public FontManager fontManager;
    public QuizDescriptiveBinding binding;
    public QuizOptionsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (QuizActivity) requireActivity();
        appConfig = activity.appConfig;
        appText = activity.appText;
        fontManager = activity.fontManager;
        binding = QuizDescriptiveBinding.inflate(inflater, container);

        // These flags live on the activity, and SingleQuestionFragment sets them again whenever it
        // is shown. Their values here therefore hold only while this list is on screen.
        activity.navigationState = 1;
        activity.isSubmitting = true;
        activity.binding.prevoiusCard.setVisibility(View.GONE);
        activity.binding.nextButtonText.setText(appText.getFinishTheExam());
        activity.binding.nextButtonIcon.setVisibility(View.GONE);
        // Audio of a question left open stops with the list.
        if (activity.mediaPlayer != null) {
            // reset returns the shared player to its idle state, so it can be prepared again
            // later.
            activity.mediaPlayer.reset();
        }

        binding.contentLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, activity.darkTheme, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
        adapter = new QuizOptionsAdapter(activity.questions, activity.answerKeys, activity, appText, appConfig, fontManager, activity.darkTheme, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // The tapped index becomes questionIndex, which SingleQuestionFragment uses as a position
        // in activity.questions.
        adapter.optionSelectedListener = index -> {
            activity.currentQuestionIndex = index;
            SingleQuestionFragment fragment = new SingleQuestionFragment();
            // Set before the replace, because SingleQuestionFragment reads it in onCreateView.
            fragment.questionIndex = index;
            QuizActivity.replaceFragment(activity.hostActivity, fragment, "SingleQuestion");
        };
        return binding.root;
    }
}
