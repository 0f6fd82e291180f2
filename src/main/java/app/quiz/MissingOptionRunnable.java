/*
 * Shows a message in the fragment's container view about a gap in option numbering, with the
 * missing option number given to the constructor appended to the text.
 */
package app.quiz;

import ir.almelix.mpapp.libraries.AppUtils;

public final class MissingOptionRunnable implements Runnable {
    public final QuizDescriptiveFragment2 fragment;
    public final int optionIndex;

    public MissingOptionRunnable(QuizDescriptiveFragment2 fragment, int i) {
        this.fragment = fragment;
        this.optionIndex = i;
    }


    @Override
    public void run() {
        AppUtils.showMessage(fragment.AC,
                fragment.quizActivity,
                fragment.binding.container,
                "Wrong Options Numbering! There is a missing option there: " + optionIndex);
    }
}
