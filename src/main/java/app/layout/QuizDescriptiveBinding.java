/*
 * Inflates quiz_descriptive and keeps its root, a content container and a RecyclerView. The
 * children are found by id without null checks, so an absent id leaves its field null.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import eferdowsi.app.R;

/**
 * Binding of quiz_descriptive, a list of the quiz's questions.
 */
public final class QuizDescriptiveBinding {
    public final LinearLayout root;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;

    private QuizDescriptiveBinding(View view) {
        // Throws ClassCastException unless the top view is a LinearLayout.
        root = (LinearLayout) view;
        contentLayout = view.findViewById(R.id.content_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    public static QuizDescriptiveBinding inflate(LayoutInflater inflater) {
        return new QuizDescriptiveBinding(inflater.inflate(R.layout.quiz_descriptive, null, false));
    }

    public static QuizDescriptiveBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new QuizDescriptiveBinding(inflater.inflate(R.layout.quiz_descriptive, parent, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
