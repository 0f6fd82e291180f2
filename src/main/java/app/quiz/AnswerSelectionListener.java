/*
 * Reacts to a tap on a row of the question list by storing the tapped index in the hosting
 * activity's pendingCount field, then replacing the list with a QuizDescriptiveFragment2 for that
 * question.
 */
package app.quiz;

import adapters.QuizOptionsAdapter;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public final class AnswerSelectionListener implements QuizOptionsAdapter.OptionSelectedListener {
    public final QuizDescriptiveFragment fragment;

    public AnswerSelectionListener(QuizDescriptiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int index) {
        fragment.activity.pendingCount = index;
        QuizDescriptiveFragment2 singleFragment = new QuizDescriptiveFragment2();
        singleFragment.questionIndex = index;
        QuizDescriptiveAnswersActivity.replaceFragment(fragment.activity, singleFragment, "SingleQuestionDescFragment");
    }
}
