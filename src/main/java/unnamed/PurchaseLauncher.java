/*
 * Handles the answer to a product details query by launching a subscription purchase for one
 * product id. A failed query or a missing product runs the not-found action on the UI thread.
 * Otherwise the found action is posted, the purchase listener is stored on the billing manager,
 * and the billing flow is launched with the first offer's token. A product with no usable offer
 * token ends in ExceptionUtils.throwIllegalState.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PurchaseLauncher implements com.android.billingclient.api.ProductDetailsResponseListener {
    public final androidx.fragment.app.FragmentActivity activity;
    public final PurchaseFailureRunnable notFoundAction;
    public final PurchaseStartRunnable foundAction;
    public final BillingManager purchaseFlow;
    public final PurchaseUpdateListener purchaseListener;
    public final com.android.billingclient.api.BillingClient billingClient;
    public final String productId;

    public PurchaseLauncher(androidx.fragment.app.FragmentActivity activity, PurchaseFailureRunnable notFoundAction, PurchaseStartRunnable foundAction, BillingManager purchaseFlow, PurchaseUpdateListener purchaseListener, com.android.billingclient.api.BillingClient billingClient, String productId) {
        this.activity = activity;
        this.notFoundAction = notFoundAction;
        this.foundAction = foundAction;
        this.purchaseFlow = purchaseFlow;
        this.purchaseListener = purchaseListener;
        this.billingClient = billingClient;
        this.productId = productId;
    }

    @Override
    public final void onProductDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<com.android.billingclient.api.ProductDetails> productDetailsList) {
        // getClass() acts as a null check: a null result throws NullPointerException before
        // anything else runs.
        billingResult.getClass();
        // Any response code other than 0, the billing library's OK code, is treated like a missing
        // product.
        if (billingResult.getResponseCode() != 0) {
            this.activity.runOnUiThread(this.notFoundAction);
            return;
        }
        Iterable iterable = productDetailsList;
        iterable.getClass();
        // Linear search for the first product whose id equals productId; later duplicates are
        // ignored and an empty list leaves obj null.
        Iterator it = iterable.iterator();
        Object obj = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(((com.android.billingclient.api.ProductDetails) next).getProductId(), this.productId)) {
                    obj = next;
                    break;
                }
            } else {
                break;
            }
        }
        com.android.billingclient.api.ProductDetails productDetails = (com.android.billingclient.api.ProductDetails) obj;
        if (productDetails == null) {
            this.activity.runOnUiThread(this.notFoundAction);
            return;
        }
        this.activity.runOnUiThread(this.foundAction);
        // The listener is stored before the flow is launched, even when no launch follows because
        // no offer token exists.
        this.purchaseFlow.pendingRequest = this.purchaseListener;
        List offers = productDetails.getSubscriptionOfferDetails();
        if (offers != null) {
            // Only the first subscription offer is used; a null or empty offer list falls through
            // to the error below.
            com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails offerDetails = (com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
            if (offerDetails != null) {
                String offerToken = offerDetails.getOfferToken();
                if (offerToken != null) {
                    com.android.billingclient.api.BillingFlowParams.ProductDetailsParams params = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build();
                    com.android.billingclient.api.BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(params))
                            .build();
                    this.billingClient.launchBillingFlow(this.activity, flowParams);
                    return;
                }
            }
        }
        // Reached after the found action was already posted and the listener stored; neither is
        // undone here.
        ExceptionUtils.throwIllegalState("no offer token found");
    }
}
