/*
 * On click, starts the Play in-app review flow for the home screen. It builds a ReviewManager from
 * the application context, or from the fragment's context if that is null, and requests review
 * info. Two completion listeners are attached: one is given the manager, activity and fragment,
 * the other runs on the main thread. requireActivity and requireContext throw if the fragment is
 * not attached, so a click must only arrive while it is attached.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.v3.home.HomeFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class ReviewRequestClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ReviewRequestClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String tag = HomeFragment.Companion.getTAG();
        HomeFragment fragment = this.homeFragment;
        FragmentActivity activity = fragment.requireActivity();
        Context requireContext = fragment.requireContext();
        Context applicationContext = requireContext.getApplicationContext();
        Context context = applicationContext != null ? applicationContext : requireContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> requestReviewFlow = reviewManager.requestReviewFlow();
        // Both listeners are attached, so a failed task still reaches them; the
        // complete listener runs on the main thread.
        requestReviewFlow.addOnCompleteListener(new InAppReviewListener(reviewManager, activity, fragment));
        ReviewCompleteListener completeListener = new ReviewCompleteListener();
        requestReviewFlow.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
    }
}
