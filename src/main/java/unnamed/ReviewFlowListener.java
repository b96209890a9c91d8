package unnamed;

import ch.admin.meteoswiss.v3.home.HomeFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs when the in-app review flow that the home screen launched has ended. Play tells nothing of
 * what the user did there, so the ended flow is tracked as the store-review trigger accepted.
 */
public final class ReviewFlowListener implements OnCompleteListener<Void> {
    public final HomeFragment navigator;

    public ReviewFlowListener(HomeFragment navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        SurveyEvents.trackStoreReview(InAppTriggerProvider.TriggerStatus.ACCEPTED);
    }
}
