package app.capture;

import com.example.myapplication.MainActivity;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewRequestListener implements c.d.a.d.a.g.a_2 {
    public final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.d.a.d.a.g.r request) {
        // reviewInfo is set only when request.c() is true. Otherwise any earlier value stays.
        if (request.c()) {
            activity.reviewInfo = (ReviewInfo) request.b();
        }
    }
}
