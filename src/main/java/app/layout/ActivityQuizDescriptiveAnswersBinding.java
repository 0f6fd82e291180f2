/*
 * Inflates the descriptive-answers layout and looks up its views by id once, in the private
 * constructor, storing them in final fields. The two inflate overloads differ only in the parent
 * given to the inflater; neither attaches the view, so the caller adds getRoot() itself. Several
 * fields are aliases rather than separate views, so code that hides one name hides the others as
 * well.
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

import eferdowsi.app.R;

/**
 * Binding of activity_quiz_descriptive_answers. The next/previous bar is hidden by the question list
 * and shown by a single question, under the names footerLayout, headerLayout and fragmentContainer;
 * the zoom overlay is imageZoomRoot, zoomContainer and zoomLayout.
 */
public final class ActivityQuizDescriptiveAnswersBinding {
    /**
     * The inflated root, cast to LinearLayout; a different root type throws ClassCastException in
     * the constructor.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final IconicsImageView backIcon;
    public final TextView actionbarTitle;
    public final FrameLayout quizHostingFragment;
    public final LinearLayout footerLayout;
    /**
     * Found by the id prevoius_card, spelled the same way, so the field and the id have to change
     * together.
     */
    public final CardView prevoiusCard;
    public final LinearLayout previousButton;
    public final IconicsImageView previousButtonIcon;
    public final TextView previousButtonText;
    public final CardView nextCard;
    public final LinearLayout nextButton;
    public final TextView nextButtonText;
    public final IconicsImageView nextButtonIcon;
    public final LinearLayout imageZoomRoot;
    public final IconicsImageView imageZoomClose;
    public final BigImageView bigImageView;
    public final ImageView gifImageView;
    public final LinearLayout headerLayout;
    public final LinearLayout fragmentContainer;
    public final LinearLayout zoomContainer;
    public final LinearLayout zoomLayout;

    private ActivityQuizDescriptiveAnswersBinding(View view) {
        rootLayout = (LinearLayout) view;
        actionbar = view.findViewById(R.id.actionbar);
        backIcon = view.findViewById(R.id.back_icon);
        actionbarTitle = view.findViewById(R.id.actionbar_title);
        quizHostingFragment = view.findViewById(R.id.quiz_hosting_fragment);
        footerLayout = view.findViewById(R.id.footer_layout);
        prevoiusCard = view.findViewById(R.id.prevoius_card);
        previousButton = view.findViewById(R.id.previous_button);
        previousButtonIcon = view.findViewById(R.id.previous_button_icon);
        previousButtonText = view.findViewById(R.id.previous_button_text);
        nextCard = view.findViewById(R.id.next_card);
        nextButton = view.findViewById(R.id.next_button);
        nextButtonText = view.findViewById(R.id.next_button_text);
        nextButtonIcon = view.findViewById(R.id.next_button_icon);
        imageZoomRoot = view.findViewById(R.id.image_zoom_root);
        imageZoomClose = view.findViewById(R.id.image_zoom_close);
        bigImageView = view.findViewById(R.id.big_image_view);
        gifImageView = view.findViewById(R.id.gif_image_view);
        // headerLayout and fragmentContainer are the footerLayout object itself, so setting
        // visibility through any of the three names changes the one bar.
        headerLayout = footerLayout;
        fragmentContainer = footerLayout;
        // zoomContainer and zoomLayout likewise point at imageZoomRoot, giving the zoom overlay
        // three names for one view; imageZoomClose, bigImageView and gifImageView are separate
        // lookups.
        zoomContainer = imageZoomRoot;
        zoomLayout = imageZoomRoot;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container until it is
     * added somewhere.
     */
    public static ActivityQuizDescriptiveAnswersBinding inflate(LayoutInflater inflater) {
        return new ActivityQuizDescriptiveAnswersBinding(inflater.inflate(R.layout.activity_quiz_descriptive_answers, null, false));
    }

    /**
     * The parent only lets the inflater build the root's layout parameters; attachToRoot is false,
     * so the view stays unattached until the caller adds it.
     */
    public static ActivityQuizDescriptiveAnswersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ActivityQuizDescriptiveAnswersBinding(inflater.inflate(R.layout.activity_quiz_descriptive_answers, parent, false));
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
