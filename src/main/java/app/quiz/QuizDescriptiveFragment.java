/*
 * Builds the scrolling list of questions for the descriptive-answers activity. onCreate collects
 * the host activity, the theme preferences, the font manager and the root config's app config and
 * text. onCreateView, which the fragment lifecycle runs after onCreate, uses them to hide the
 * activity's header and footer, reset the shared media player, colour the background and fill a
 * RecyclerView through QuizOptionsAdapter. A tap on a row goes to AnswerSelectionListener, which
 * replaces this fragment.
 */
package app.quiz;

import adapters.QuizOptionsAdapter;
import storage.ThemePreferences;
import app.fonts.FontManager;
import app.layout.QuizDescriptiveBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

/**
 * Lists the questions of {@link QuizDescriptiveAnswersActivity};
 * selecting one opens it in a {@link QuizDescriptiveFragment2}.
 */
public class QuizDescriptiveFragment extends Fragment {
    /**
     * Same object as fragmentActivity, cast to the quiz activity type so its fields can be
     * reached.
     */
    public QuizDescriptiveAnswersActivity activity;
    public FragmentActivity fragmentActivity;
    public FontManager apiClient;
    public QuizDescriptiveBinding binding;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public boolean networkAvailable;
    public ThemePreferences helper;
    public QuizOptionsAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment is not attached to an activity or if the host is not a
        // QuizDescriptiveAnswersActivity.
        activity = (QuizDescriptiveAnswersActivity) requireActivity();
        fragmentActivity = requireActivity();
        helper = new ThemePreferences(fragmentActivity);
        apiClient = new FontManager(fragmentActivity);
        activity.getLayoutInflater();
        // The configuration comes from the activity's localDb, so that store must already hold a
        // root config when this fragment is created.
        rootConfig = activity.localDb.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        // The dark-theme flag is read once here, so the adapter and colours do not follow later changes.
        networkAvailable = helper.isDarkTheme();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                  final ViewGroup container, final Bundle savedInstanceState) {
        binding = QuizDescriptiveBinding.inflate(inflater, container);

        activity.viewState = 1;
        activity.binding.headerLayout.setVisibility(View.GONE);
        activity.binding.footerLayout.setVisibility(View.GONE);

        // Resetting the shared player stops any clip a question view left playing; the null check
        // covers an activity that has not created a player.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.reset();
        }

        binding.contentLayout.setBackgroundColor(AppUtils.resolveColor(appConfig,
                fragmentActivity, networkAvailable, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
        // Rows come from activity.questions and are styled with the text, config, fonts and
        // dark-theme flag loaded in onCreate.
        adapter = new QuizOptionsAdapter(activity.questions,
                null, fragmentActivity, appText, appConfig, apiClient, networkAvailable, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        adapter.optionSelectedListener = new AnswerSelectionListener(this);

        return binding.root;
    }
}
