/*
 * Request executor that repeats a delegate call after an IOException while the retry handler
 * allows it. Before each retry it restores the headers captured before the first attempt.
 * Cancellation, a non-retriable exception class, an aborted request, an entity request already
 * sent, or a non-repeatable entity all stop retrying. When retrying stops, the exception is
 * rethrown, and a NoResponseException is replaced by one that names the host.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

public final class RetryExecutor implements RequestExecutor {
    public final DelegateExecutor delegate;
    /**
     * Supplies the retry count and the set of exception classes that are never retried.
     */
    public final RetryHandler retryHandler;

    public RetryExecutor(DelegateExecutor delegate, RetryHandler retryHandler) {
        Assert.notNull(retryHandler, "HTTP request retry handler");
        this.delegate = delegate;
        this.retryHandler = retryHandler;
    }

    @Override
    public final HttpResponseProxy execute(
            final HttpHost target,
            final HttpRequest request,
            final HttpContext context,
            final CancellableOperation cancellableOperation) {
        try {
            // Each retry resets the request's headers to this array, which is read before the
            // first attempt.
            Header[] origheaders = ((HeaderGroup) request.headerGroup).getAllHeaders();
            // execCount is the attempt number. With retryCount 3, failures on attempts 1 to 3 are
            // retried and a failure on attempt 4 is not, so at most four attempts run.
            for (int execCount = 1; ; execCount++) {
                try {
                    // lets the IOException handler compile when the delegate declares no exceptions
                    if (false) {
                        throw (IOException) null;
                    }
                    return delegate.execute(target, request, context, cancellableOperation);
                } catch (final IOException ex) {
                    // A cancelled operation is never retried, and its exception is rethrown as it
                    // is.
                    if (cancellableOperation != null && cancellableOperation.isCancelled()) {
                        Log.isLoggable("HttpClient", 3);
                        throw ex;
                    }
                    final RetryHandler handler = this.retryHandler;
                    final HashSet nonRetriable = handler.nonRetriableClasses;
                    boolean shouldRetry = false;
                    // The exact class is checked first, then each listed class as a supertype, so
                    // subclasses of a non-retriable class are excluded too.
                    if (execCount <= handler.retryCount && !nonRetriable.contains(ex.getClass())) {
                        shouldRetry = true;
                        Iterator iterator = nonRetriable.iterator();
                        while (iterator.hasNext()) {
                            if (((Class) iterator.next()).isInstance(ex)) {
                                shouldRetry = false;
                                break;
                            }
                        }
                        if (shouldRetry) {
                            HttpContext clientContext = HttpContext.adapt(context);
                            ContextRequest currentRequest = (ContextRequest) clientContext.getAttribute(ContextRequest.class, "http.request");
                            ContextRequest originalRequest;
                            // A RequestWrapper is not checked for abort; any other current request
                            // is.
                            if (currentRequest instanceof RequestWrapper) {
                                originalRequest = null;
                            } else {
                                originalRequest = currentRequest;
                            }
                            if (originalRequest instanceof AbortableRequest && ((AbortableRequest) originalRequest).isAborted()) {
                                shouldRetry = false;
                            } else if (currentRequest instanceof EntityEnclosingRequest) {
                                Boolean requestSent = (Boolean) clientContext.getAttribute(Boolean.class, "http.request_sent");
                                if (requestSent != null && requestSent) {
                                    shouldRetry = false;
                                }
                            }
                        }
                    }
                    if (shouldRetry) {
                        if (Log.isLoggable("HttpClient", 4)) {
                            target.toString();
                            ex.getMessage();
                        }
                        if (Log.isLoggable("HttpClient", 3)) {
                            ex.getMessage();
                        }
                        // A retry needs a repeatable request. Otherwise the IOException becomes
                        // the cause of a NonRepeatableRequestException.
                        if (!RequestEntities.isRepeatable(request)) {
                            Log.isLoggable("HttpClient", 3);
                            final NonRepeatableRequestException nonRepeatableException = new NonRepeatableRequestException(
                                    "Cannot retry request with a non-repeatable request entity");
                            nonRepeatableException.initCause(ex);
                            throw nonRepeatableException;
                        }

                        request.setHeaders(origheaders);

                        if (Log.isLoggable("HttpClient", 4)) {
                            target.toString();
                        }
                        continue;
                    }
                    // A NoResponseException is replaced by one naming the host, and the original
                    // stack trace is kept.
                    if (ex instanceof NoResponseException) {
                        final Throwable updatedex = new NoResponseException(target.hostName.getName().concat(" failed to respond"));
                        updatedex.setStackTrace(ex.getStackTrace());
                        throw updatedex;
                    }
                    throw ex;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked IOException, leaves through sneakyThrow with
            // its type unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions that the overridden method does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
