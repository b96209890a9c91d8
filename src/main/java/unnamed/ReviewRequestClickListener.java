package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.v3.home.HomeFragment;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

/**
 * Click handler that asks for an in-app review flow and hands the resulting task to listeners tied
 * to the home fragment and its activity.
 */
public final class ReviewRequestClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ReviewRequestClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String tag = HomeFragment.TAG;
        HomeFragment fragment = this.homeFragment;
        FragmentActivity activity = fragment.requireActivity();
        Context requireContext = fragment.requireContext();
        Context applicationContext = requireContext.getApplicationContext();
        // The application context is preferred so the review client is built on it; the fragment
        // context is used only if it comes back null.
        Context context = applicationContext != null ? applicationContext : requireContext;
        Object[] logArgs = new Object[1];
        ReviewClient newClient = new ReviewClient(context);
        ReviewManager reviewManager = new ReviewManager(newClient);
        ReviewClient reviewClient = reviewManager.client;
        logArgs[0] = reviewClient.packageName;
        PlayCoreLogger logger = ReviewClient.logger;
        logger.info("requestInAppReview (%s)", logArgs);
        ServiceConnector connector = reviewClient.serviceConnector;
        Task requestReviewFlow;
        // A null connector means there is no service to bind to, so the flow fails at once with
        // code -1 instead of posting a request.
        if (connector == null) {
            Object[] noArgs = new Object[0];
            // Level 6 is Log.ERROR; the message is written only when that level is enabled for the
            // tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                        PlayCoreLogger.format(logger.prefix, "Play Store app is either not installed or not the official version", noArgs));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap messages = ReviewErrorCodes.MESSAGES;
            Integer errorKey = -1;
            // When the code has no entry in the message table, the text ends with an empty tail
            // after "Review Error(-1): ".
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(errorKey) ? ""
                    : (String) messages.get(errorKey)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrorCodes.NAMES.get(errorKey) + ")");
            Status status = new Status(-1, message, null, null);
            requestReviewFlow = TaskResults.forException(new ReviewException(status));
        } else {
            CompletionSource completionSource = new CompletionSource<>();
            ReviewFlowCallback callback = new ReviewFlowCallback(reviewClient, completionSource, completionSource);
            ServiceRequestRunnable request = new ServiceRequestRunnable(connector, completionSource, completionSource, callback);
            // The request runs on the connector's handler, and the task completes later through
            // the completion source.
            connector.getHandler().post(request);
            requestReviewFlow = completionSource.task;
        }
        // Both listeners are attached in either branch, so a failed task still reaches them; the
        // complete listener runs on the main thread.
        requestReviewFlow.addListener(new InAppReviewListener(reviewManager, activity, fragment));
        ReviewCompleteListener completeListener = new ReviewCompleteListener();
        requestReviewFlow.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
    }
}
