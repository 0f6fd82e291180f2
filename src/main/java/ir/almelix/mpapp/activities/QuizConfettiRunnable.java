package ir.almelix.mpapp.activities;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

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
        KonfettiView konfettiView = quizResultsActivity.viewBinding.konfettiView;
        konfettiView.getClass();
        ta.b_2 builder = new ta.b_2(konfettiView);
        builder.a(particles);
        // Directions cover 0 to 359 degrees, converted to radians.
        builder.b.a = Math.toRadians(0.0d);
        builder.b.b = Math.toRadians(359.0d);
        builder.d();
        wa.a_2 fadeSettings = builder.f;
        fadeSettings.a = true;
        fadeSettings.b = 4000L;
        builder.b(wa.b_2.c_2.a, wa.b_2.a_2.b);
        builder.c(new wa.c_2(8.0f, 10), new wa.c_2(10.0f, 12));
        builder.a.a = -50.0f;
        // The span runs from 50 px left of the view to 50 px past its right edge. For a 1080 px
        // wide view this is -50 to 1130.
        builder.a.b = Float.valueOf(quizResultsActivity.viewBinding.konfettiView.getWidth() + 50.0f);
        xa.a_2 position = builder.a;
        // Both vertical values are -50, i.e. 50 px above the top edge.
        position.c = -50.0f;
        position.d = Float.valueOf(-50.0f);
        ua.f_2 emitter = new ua.f_2();
        emitter.b = -1;
        emitter.d = 2500L;
        // 1/120 ≈ 0.0083.
        emitter.f = 1.0f / 120;
        builder.e(emitter);
    }
}
