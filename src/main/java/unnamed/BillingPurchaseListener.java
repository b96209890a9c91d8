package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The billing client's purchase listener: a product bought in the store is stored as purchased,
 * then the screen that asked for the purchase (BillingManager.pendingRequest) hears the result.
 */
public final class BillingPurchaseListener implements PurchasesUpdatedListener {
    public final BillingManager manager;
    public final Context context;

    public BillingPurchaseListener(BillingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    for (String productId : purchase.getProducts()) {
                        manager.setPurchased(productId, true);
                    }
                }
            }
        }
        PurchaseUpdateListener request = manager.pendingRequest;
        if (request != null) {
            request.onPurchasesUpdated(result, purchases);
        }
    }
}
