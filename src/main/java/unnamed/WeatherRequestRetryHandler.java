/*
 * Runs when a weather request finishes. It looks for the scheduler entry with the same loader,
 * binder and priority, and replaces that entry's timer with one that starts a RefreshTask after a
 * delay taken from the result. It then passes the result on to the binder. Only the first matching
 * entry is handled; with no match, nothing is scheduled or forwarded.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedList;
import java.util.Timer;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;

public final class WeatherRequestRetryHandler implements AsyncImageLoader.ResultCallback {
    public final WeatherBinding.ViewBinder requestType;

    public final WeatherBinding.Priority priority;
    
    public final RefreshCallback callback;
    
    public WeatherRequestRetryHandler(WeatherBinding.ViewBinder requestType, WeatherBinding.Priority priority, RefreshCallback callback) {
        this.requestType = requestType;
        this.priority = priority;
        this.callback = callback;
    }
    
    @Override
    public final void onRequestFinished(Object source, Object resultObject) {
        CachedFileLoader2 result = (CachedFileLoader2) resultObject;
        HttpUriRequestBase httpRequest = result.request;
        HttpUriRequestBase request = result.request;
        httpRequest.getRequestUri();
        for (RequestScheduler.Entry entry : (LinkedList<RequestScheduler.Entry>) RequestScheduler.entries) {
            if (result != entry.loader) {
                continue;
            }
            WeatherBinding.ViewBinder entryBinder = entry.binder;
            AsyncImageLoader.ResultCallback next = requestType;
            if (next != entryBinder) {
                continue;
            }
            WeatherBinding.Priority entryPriority = entry.priority;
            if (priority != entryPriority) {
                continue;
            }
            // Example: if refreshAt has passed but expiresAt is five minutes away, the fallback
            // gives a delay of 300000 ms, which is scheduled as is.
            long delay = result.refreshAt - System.currentTimeMillis();
            if (delay <= 0L) {
                delay = result.expiresAt - System.currentTimeMillis();
            }
            RefreshCallback cb = this.callback;
            // Delays of up to seven days are scheduled as is; anything else falls back to two minutes.
            if (delay > 0L && delay < 604800000L) {
                // Cancelling and purging the old timer before replacing it leaves at most one
                // pending refresh per entry; the new Timer runs on a daemon thread.
                Timer timer = entry.timer;
                if (timer != null) {
                    timer.cancel();
                    entry.timer.purge();
                }
                (entry.timer = new Timer(true)).schedule(new RefreshTask(result, cb), delay);
                request.getRequestUri();
            } else {
                Log.w("WeatherRequestScheduler", "Forced timer to default backoff " + request.getRequestUri());
                // Only this fallback path, taken when both times have passed or the delay reaches
                // seven days, marks the result for revalidation.
                result.mustRevalidate = true;
                Timer timer = entry.timer;
                if (timer != null) {
                    timer.cancel();
                    entry.timer.purge();
                }
                (entry.timer = new Timer(true)).schedule(new RefreshTask(result, cb), 120000L);
                request.getRequestUri();
            }
            // The binder is notified after the refresh is scheduled, with the same source and
            // result.
            next.onRequestFinished(source, result);
            break;
        }
    }
}
