package ir.almelix.mpapp.activities;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public final class QuizConfettiBurstRunnable implements Runnable {
    public final QuizResultsActivity activity;
    public final List particles;

    public QuizConfettiBurstRunnable(QuizResultsActivity activity, ArrayList particles) {
        this.activity = activity;
        this.particles = particles;
    }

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
        // Bursts from the horizontal centre, one third of the way down. For a 1080×1920 view this
        // is (540, 640). Must run after layout. Otherwise width and height are 0 and the burst
        // starts at the top-left corner.
        builder.setPosition(quizResultsActivity.viewBinding.konfetti.getWidth() / 2.0f,
                quizResultsActivity.viewBinding.konfetti.getHeight() / 3.0f);
        builder.burst(300);
    }
}
