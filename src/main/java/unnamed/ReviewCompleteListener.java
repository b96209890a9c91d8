package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Runs on the main thread when the review request has ended: a request that Play could not serve
 * (no store on the device, no review to show) is tracked as the store-review trigger denied.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            SurveyEvents.trackStoreReview(InAppTriggerProvider.TriggerStatus.DENIED);
        }
    }
}
