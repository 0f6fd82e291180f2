package ir.almelix.mpapp.activities;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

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
        KonfettiView konfettiView = quizResultsActivity.viewBinding.konfettiView;
        konfettiView.getClass();
        ta.b_2 builder = new ta.b_2(konfettiView);
        builder.a(particles);
        builder.b.a = Math.toRadians(0.0d);
        builder.b.b = Math.toRadians(359.0d);
        builder.d();
        wa.a_2 fadeSettings = builder.f;
        fadeSettings.a = true;
        fadeSettings.b = 4000L;
        builder.b(wa.b_2.c_2.a, wa.b_2.a_2.b);
        builder.c(new wa.c_2(8.0f, 10), new wa.c_2(10.0f, 12));
        // Bursts from the horizontal centre, one third of the way down. For a 1080×1920 view this
        // is (540, 640).
        builder.a.a = quizResultsActivity.viewBinding.konfettiView.getWidth() / 2.0f;
        // Must run after layout. Otherwise width and height are 0 and the burst starts at the
        // top-left corner.
        builder.a.c = quizResultsActivity.viewBinding.konfettiView.getHeight() / 3.0f;
        ua.a_2 emitter = new ua.a_2();
        emitter.b = 300;
        emitter.c = false;
        builder.e(emitter);
    }
}
