/*
 * Copies the result of a completed in-app review info request onto the main activity's reviewInfo
 * field.
 */
package app.capture;

import com.example.myapplication.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        // reviewInfo is set only when the request succeeded. Otherwise any earlier value stays.
        if (request.isSuccessful()) {
            activity.reviewInfo = request.getResult();
        }
    }
}
