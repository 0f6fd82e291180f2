/*
 * Shows a fixed message in the fragment's container view saying the current question has no answer
 * options; it keeps no other state.
 */
package app.quiz;

import ir.almelix.mpapp.libraries.AppUtils;

public final class NoAnswerOptionsRunnable implements Runnable {
    public final QuizDescriptiveFragment2 fragment;


    public NoAnswerOptionsRunnable(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        AppUtils.showMessage(fragment.AC, fragment.quizActivity,
                fragment.binding.container,
                "No Answer Option Defined For This Question [NULL Options]");
    }
}
