package unnamed;

import ch.admin.meteoswiss.v3.home.HomeFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Takes the review-info result and, when possible, launches the review flow, then notifies the
 * navigator.
 */
public final class InAppReviewListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final androidx.fragment.app.FragmentActivity activity;
    public final HomeFragment navigator;

    public InAppReviewListener(ReviewManager manager, androidx.fragment.app.FragmentActivity activity, HomeFragment navigator) {
        this.manager = manager;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> params) {
        String logTag = HomeFragment.Companion.getTAG();
        params.getClass();

        // A failed request is dropped, and the navigator listener is never attached.
        if (params.isSuccessful()) {
            ReviewInfo reviewInfo = params.getResult();
            // A no-op review info completes at once with null, so the navigator still gets its
            // callback; otherwise the Play Core dialog activity shows the review flow.
            Task<Void> result = this.manager.launchReviewFlow(this.activity, reviewInfo);

            result.addOnCompleteListener(new ReviewFlowListener(this.navigator));

        }
    }
}
