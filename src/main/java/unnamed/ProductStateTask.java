/*
 * Runs with a connected BillingClient. It queries subscription purchases, checks whether any of
 * them lists the product id, records the answer on the manager and reports it to an optional
 * callback.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs once the billing client is connected: asks the store whether the product is owned, stores
 * the answer and hands it to the callback, if any.
 */
public final class ProductStateTask implements Function1<BillingClient, Unit> {
    public final BillingManager manager;
    public final String productId;
    public final PurchaseStateCallback callback;

    public ProductStateTask(BillingManager manager, String productId, PurchaseStateCallback callback) {
        this.manager = manager;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(BillingClient client) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        // The query answers asynchronously, so invoke returns Unit at once and the state is stored
        // later.
        client.queryPurchasesAsync(params, (result, purchases) -> {
            // Any response code other than OK drops the answer, so nothing is stored and no
            // callback runs.
            if (result.getResponseCode() != 0) return;
            boolean owned = false;
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                // OR-ing keeps owned true once any purchase lists the product. For example,
                // purchases [A] and [B, X] with product X give true, and an empty list gives
                // false.
                owned |= purchase.getProducts().contains(productId);
            }
            manager.setPurchased(productId, owned);
            if (callback != null) callback.onPurchaseState(owned);
        });
        return Unit.INSTANCE;
    }
}
