package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PurchaseLauncher {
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

    public final void handleProductDetails(com.android.billingclient.api.BillingResult billingResult, ProductDetailsQueryResult queryResult) {
        billingResult.getClass();
        // Zero is the billing library's OK code. Any other result is reported as not found on the
        // UI thread.
        if (billingResult.responseCode != 0) {
            this.activity.runOnUiThread(this.notFoundAction);
            return;
        }
        Iterable iterable = queryResult.productDetailsList;
        iterable.getClass();
        Iterator it = iterable.iterator();
        Object obj = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                // The first product whose id equals productId wins, and later duplicates are
                // ignored.
                if (ObjectEquality.areEqual(((com.android.billingclient.api.ProductDetails) next).productId, this.productId)) {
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
        // foundAction is posted to the UI thread before the flow launches. It can therefore run
        // before or after launchBillingFlow returns.
        this.activity.runOnUiThread(this.foundAction);
        // The listener is registered before the flow launches, so the purchase result has
        // somewhere to go.
        this.purchaseFlow.pendingRequest = this.purchaseListener;
        ArrayList offers = productDetails.subscriptionOfferDetails;
        if (offers != null) {
            // Only the first subscription offer is used.
            com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails offerDetails = (com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
            if (offerDetails != null) {
                String offerToken = offerDetails.offerToken;
                if (offerToken != null) {
                    com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder();
                    paramsBuilder.productDetails = productDetails;
                    if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                        productDetails.getOneTimePurchaseOfferDetails().getClass();
                        String oneTimeOfferToken = productDetails.getOneTimePurchaseOfferDetails().offerToken;
                        if (oneTimeOfferToken != null) {
                            paramsBuilder.offerToken = oneTimeOfferToken;
                        }
                    }
                    if (TextUtils.isEmpty(offerToken)) {
                        // Each Checks2.fail path returns without launching the flow, and
                        // foundAction has already been posted.
                        Checks2.fail("offerToken can not be empty");
                        return;
                    }
                    // The subscription offer token always replaces any one-time offer token set
                    // above.
                    paramsBuilder.offerToken = offerToken;
                    List singletonList = CollectionUtils.singletonList(new com.android.billingclient.api.BillingFlowParams.ProductDetailsParams(paramsBuilder));
                    ArrayList paramsList = new ArrayList(singletonList);
                    if (paramsList.isEmpty()) {
                        Checks2.fail("Details of the products must be provided.");
                        return;
                    }
                    Iterator it2 = paramsList.iterator();
                    while (it2.hasNext()) {
                        if (((com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) it2.next()) == null) {
                            Checks2.fail("ProductDetailsParams cannot be null.");
                            return;
                        }
                    }
                    com.android.billingclient.api.BillingFlowParams flowParams = new com.android.billingclient.api.BillingFlowParams();
                    flowParams.hasPackageName = !((com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) paramsList.get(0)).productDetails.parsedJson.optString("packageName").isEmpty();
                    boolean hasOldPurchaseInfo = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
                    boolean isEmpty = TextUtils.isEmpty(null);
                    if (hasOldPurchaseInfo && !isEmpty) {
                        Checks2.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        return;
                    }
                    flowParams.subscriptionUpdateParams = new com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams();
                    flowParams.skuDetailsList = new ArrayList<>();
                    flowParams.productDetailsParamsList = ImmutableList2.copyOf(paramsList);
                    this.billingClient.launchBillingFlow(this.activity, flowParams);
                    return;
                }
            }
        }
        // Reached when the product has no subscription offers or the first offer has no token.
        ExceptionUtils.throwIllegalState("no offer token found");
    }
}
