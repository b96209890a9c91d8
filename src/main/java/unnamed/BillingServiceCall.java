/*
 * Runs one billing-service request as a Callable and turns every outcome into a result Bundle.
 * call() reads the service reference from the client under the client's lock. It then either
 * forwards the version, the client's package name, the product id, the type and the extra bundle
 * to the service, or builds an error bundle. A missing service gives BillingResultBundles.create
 * with h.j and 107. A DeadObjectException or any other exception gives a bundle built with 5, plus
 * ADDITIONAL_LOG_DETAILS when BillingErrors.describe returns text.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {
    public final com.android.billingclient.api.b client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final Bundle extraParams;

    public BillingServiceCall(com.android.billingclient.api.b client, int apiVersion, String productId, String productType, com.android.billingclient.api.c params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extraParams = extraParams;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        com.android.billingclient.api.b billingClient = this.client;
        int version = this.apiVersion;
        String id = this.productId;
        String type = this.productType;
        Bundle bundle = this.extraParams;
        BillingService service = null;
        BaseBundle result = null;
        try {
            // Only the read of the reference happens inside the lock on client.a; the remote
            // invoke runs after the lock is released, so the lock is not held while the service
            // works.
            synchronized (billingClient.a) {
                service = billingClient.i;
            }
            if (service == null) {
                return BillingResultBundles.create(com.android.billingclient.api.h.j, 107);
            }
            return service.invoke(version, billingClient.g.getPackageName(), id, type, bundle);
        } catch (DeadObjectException e) {
            com.android.billingclient.api.d disconnected = com.android.billingclient.api.h.j;
            String details = BillingErrors.describe(e);
            result = BillingResultBundles.create(disconnected, 5);
            if (details != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", details);
            }
            return result;
        } catch (Exception e2) {
            com.android.billingclient.api.d failure = com.android.billingclient.api.h.h;
            String details2 = BillingErrors.describe(e2);
            result = BillingResultBundles.create(failure, 5);
            if (details2 != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", details2);
            }
            return result;
        }
    }
}
