/*
 * Runnable that passes a stored billing setup result to the state listener of the connection's
 * billing client.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public final class BillingSetupNotifier implements Runnable {
    public final BillingConnection client;
    public final BillingResult setupResult;

    public BillingSetupNotifier(BillingConnection client, BillingResult setupResult) {
        this.client = client;
        this.setupResult = setupResult;
    }

    @Override
    public final void run() {
        BillingConnection client = this.client;
        BillingResult setupResult = this.setupResult;
        // Any Throwable from the listener is logged and swallowed, so it never escapes run() into
        // the thread executing this task.
        try {
            client.billingClient.stateListener.onBillingSetupFinished(setupResult);
        } catch (Throwable exception) {
            BillingLogger.logThrowable("BillingClient", "Exception calling onBillingSetupFinished.", exception);
        }
    }
}
