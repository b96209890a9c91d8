/*
 * Runs as a callback that receives a Billing client, asks it for the details of one product and
 * hands the asynchronous answer to a PurchaseLauncher. The activity, config, product id and three
 * callbacks are captured at construction and passed on unchanged. The launcher also gets the same
 * client that ran the query.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductDetailsQuery implements Function1 {
    public final BillingManager config;
    public final String productId;
    public final androidx.fragment.app.FragmentActivity activity;
    public final PurchaseFailureRunnable successCallback;
    public final PurchaseStartRunnable errorCallback;
    public final PurchaseUpdateListener purchaseCallback;

    public ProductDetailsQuery(BillingManager config, String productId, androidx.fragment.app.FragmentActivity activity, PurchaseFailureRunnable successCallback, PurchaseStartRunnable errorCallback, PurchaseUpdateListener purchaseCallback) {
        this.config = config;
        this.productId = productId;
        this.activity = activity;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a BillingClient; any other type fails the cast with
        // ClassCastException.
        BillingClient billingClient = (BillingClient) o;
        BillingManager config = this.config;
        String productId = this.productId;
        // every product is queried as a subscription
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();

        // The query returns at once and its results arrive later in PurchaseLauncher; returning
        // Unit only satisfies Function1.
        billingClient.queryProductDetailsAsync(params, new PurchaseLauncher(activity, successCallback, errorCallback, config, purchaseCallback, billingClient, productId));
        return Unit.INSTANCE;
    }

}
