package ir.almelix.mpapp.activities;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public final class QuizConfettiRunnable implements Runnable {
    public final QuizResultsActivity activity;
    public final List particles;

    public QuizConfettiRunnable(QuizResultsActivity activity, ArrayList particles) {
        this.activity = activity;
        this.particles = particles;
    }

    /**
     * Must run after the view is laid out. Before layout getWidth() is 0, and the span below
     * shrinks to -50..50.
     */
    @Override
    public final void run() {
        QuizResultsActivity quizResultsActivity = activity;
        KonfettiView konfettiView = quizResultsActivity.viewBinding.konfetti;
        ParticleSystem builder = konfettiView.build();
        builder.addColors(particles);
        // Directions cover 0 to 359 degrees.
        builder.setDirection(0.0d, 359.0d);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(4000L);
        builder.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        builder.addSizes(new Size(8, 10f), new Size(10, 12f));
        // The span runs from 50 px left of the view to 50 px past its right edge. For a 1080 px
        // wide view this is -50 to 1130. Both vertical values are -50, i.e. 50 px above the top
        // edge.
        builder.setPosition(-50.0f, quizResultsActivity.viewBinding.konfetti.getWidth() + 50.0f, -50.0f, -50.0f);
        // About 120 pieces a second for 2.5 seconds.
        builder.streamFor(120, 2500L);
    }
}
