/*
 * Completion listener for a review task that ignores the result; the activity argument is not
 * stored.
 */
package app.capture;

import com.example.myapplication.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoOpReviewListener implements OnCompleteListener<Void> {

    public NoOpReviewListener(MainActivity activity) {}

    @Override
    public void onComplete(Task<Void> request) {}
}
