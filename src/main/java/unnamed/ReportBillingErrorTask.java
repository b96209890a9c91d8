/*
 * When run, passes a fixed result value together with the values 24 and 3 to the stored billing
 * client, then hands the same result to the helper class's static checkPayload.
 */
package unnamed;

public final class ReportBillingErrorTask implements Runnable {
    public final com.android.billingclient.api.b billingClient;

    public ReportBillingErrorTask(com.android.billingclient.api.b billingClient, ObfuscationHelper obfuscationHelper) {
        this.billingClient = billingClient;
    }

    @Override
    public final void run() {
        final com.android.billingclient.api.d result = com.android.billingclient.api.h.k;
        this.billingClient.u(24, 3, result);
        ObfuscationHelper.checkPayload(result);
    }
}
