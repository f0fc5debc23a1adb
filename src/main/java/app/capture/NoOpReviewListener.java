package app.capture;

import com.example.myapplication.MainActivity;

/**
 * Ignores every result. The activity argument is not stored.
 */
public class NoOpReviewListener implements c.d.a.d.a.g.a_2<Void> {

    public NoOpReviewListener(MainActivity activity) {}

    @Override
    public void a(c.d.a.d.a.g.r<Void> request) {}
}
