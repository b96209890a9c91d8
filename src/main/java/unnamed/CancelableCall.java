/*
 * Drives a call's interceptor chain until it yields a response, hits a failure it may not retry,
 * or the call's timeout is canceled. Follow-up steps go to the front of the call's request queue
 * and the loop runs again. IOExceptions are collected, and the call decides through
 * retryAfterFailure whether to go on.
 */
package unnamed;

import java.io.IOException;

public final class CancelableCall implements CallExecutor {

    public final DefaultCallState call;

    public CancelableCall(DefaultCallState call) {
        this.call = call;
    }

    @Override
    public CallResult execute() {
        try {
            IOException suppressed = null;

            while (!call.timeout.isCanceled()) {
                try {

                    CallState.Step step = call.runInterceptors();

                    // A final step completes right away
                    if (step.isFinal()) {
                        return step.toResponse();
                    }

                    CallState.Outcome outcome = step.getOutcome();

                    // Neither a follow-up step nor a failure yet
                    boolean shouldRetry = outcome.next == null && outcome.failure == null;

                    if (shouldRetry) {
                        // A fresh outcome is fetched only when the first had neither a follow-up
                        // step nor a failure.
                        outcome = step.retry();
                    }

                    CallState.Step next = outcome.next;
                    Throwable failure = outcome.failure;

                    if (failure != null) {
                        // An IOException thrown here is caught below and goes through the same
                        // retry decision as one raised by the interceptors.
                        throw failure;
                    }

                    // Run the follow-up step first
                    if (next != null) {
                        call.requestQueue.addFirst(next);
                        continue;
                    }

                    return step.toResponse();
                }
                catch (IOException e) {

                    // Keep the first failure and attach later ones to it
                    if (suppressed == null) {
                        suppressed = e;
                    }
                    else {
                        // Later failures are attached as suppressed to the first one, so the
                        // exception finally thrown carries all of them.
                        ExceptionUtils2.addSuppressed(suppressed, e);
                    }

                    boolean needsRetry = call.retryAfterFailure(null);
                    if (!needsRetry) {
                        throw suppressed;
                    }
                }
            }

            ErrorReporter.report("Canceled");
            // Cancellation ends the loop with a report and a null result instead of a response.
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown through sneakyThrow, since execute declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CallState getOriginalRequest() {
        return call;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
