/*
 * A Runnable that passes the preset result h.k to the billing client's method u along with the
 * codes 24 and 7, then gives the same result to the PurchaseLauncher.
 */
package unnamed;

public final class BillingErrorRunnable implements Runnable {
    
    public final com.android.billingclient.api.b billingClient;
    
    public final PurchaseLauncher listener;
    
    public BillingErrorRunnable(com.android.billingclient.api.b billingClient, PurchaseLauncher purchaseLauncher) {
        this.billingClient = billingClient;
        this.listener      = purchaseLauncher;
    }

    // reports the preset result together with empty product details
    @Override
    public final void run() {
        com.android.billingclient.api.d result = com.android.billingclient.api.h.k;
        this.billingClient.u(24, 7, result);
        EmptyIterator it = ImmutableList2.EMPTY_ITERATOR;
        ImmutableArrayList empty = ImmutableArrayList.EMPTY;
        // Both lists of the details object are the same shared EMPTY instance.
        ProductDetailsResult details = new ProductDetailsResult(empty, empty);
        this.listener.onResult(result, details);
    }
}
