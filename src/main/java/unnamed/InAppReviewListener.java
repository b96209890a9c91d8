package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import ch.admin.meteoswiss.v3.home.HomeFragment;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Takes the review-info result and, when possible, launches the review flow, then notifies the
 * navigator.
 */
public final class InAppReviewListener implements Cancellable {
    public final ReviewManager2 manager;
    public final androidx.fragment.app.FragmentActivity activity;
    public final HomeFragment navigator;

    public InAppReviewListener(ReviewManager2 manager, androidx.fragment.app.FragmentActivity activity, HomeFragment navigator) {
        this.manager = manager;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public final void onComplete(CancellationCause params) {
        String logTag = HomeFragment.TAG;
        params.getClass();

        // A failed request is dropped, and the navigator listener is never attached.
        if (params.isSuccessful()) {
            ReviewInfo2 reviewInfo = (ReviewInfo2) params.getResult();
            TaskImpl result;

            // A no-op review info completes at once with null, so the navigator still gets its
            // callback.
            if (reviewInfo.isNoOp()) {
                result = Tasks2.forResult(null);
            } else {
                // Shows the review flow through the Play Core dialog activity
                Activity activity = this.activity;
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource lb = new TaskSource<>();
                ReviewManager2 reviewManager = this.manager;
                Handler handler = reviewManager.handler;
                // The receiver completes lb's task on the manager's handler, and the listener
                // attached below waits on that task.
                intent.putExtra("result_receiver", new ResultCallbackReceiver(handler, lb));
                activity.startActivity(intent);
                result = lb.task;
            }

            result.addOnCompleteListener(new ReviewFlowListener(this.navigator));

        }
    }
}
