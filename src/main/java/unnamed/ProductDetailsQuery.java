package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.HashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Queries details for a single subscription product and passes the result to PurchaseLauncher.
 */
public final class ProductDetailsQuery implements Function1 {
    public final BillingManager config;
    public final String productId;
    public final androidx.fragment.app.FragmentActivity activity;
    public final PurchaseFailureRunnable successCallback;
    public final ErrorCallback errorCallback;
    public final PurchaseUpdateListener purchaseCallback;

    public ProductDetailsQuery(BillingManager config, String productId, androidx.fragment.app.FragmentActivity activity, PurchaseFailureRunnable successCallback, ErrorCallback errorCallback, PurchaseUpdateListener purchaseCallback) {
        this.config = config;
        this.productId = productId;
        this.activity = activity;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public final Object invoke(Object o) {
        BillingClient billingClient = (BillingClient) o;
        BillingManager config = this.config;
        QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
        QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
        String productId = this.productId;
        // The id goes into the builder before the null check, and a null id stops here.
        productBuilder.a = productId;
        if (productId == null) {
            BillingErrors.invalidArgument("Product id must be provided.");
            return null;
        }

        List products = ListFactory.listOf(new QueryProductDetailsParams.Product(productBuilder));
        if (products.isEmpty()) {
            BillingErrors.invalidArgument("Product list cannot be empty.");
            return null;
        }

        // every product is queried as a subscription
        HashSet<String> productTypes = new HashSet<>();
        for (QueryProductDetailsParams.Product product : (List<QueryProductDetailsParams.Product>) products) {
            productTypes.add("subs");
        }
        // Every entry adds "subs", so the set never holds more than one type and this branch does
        // not trigger.
        if (productTypes.size() > 1) {
            BillingErrors.invalidArgument("All products should be of the same product type.");
            return null;
        }

        // The copied list is stored in the builder and null-checked in the same expression.
        if ((paramsBuilder.a = ListSnapshots.copyOf(products)) == null) {
            BillingErrors.invalidArgument("Product list must be set to a non empty list.");
            return null;
        }

        // The query runs asynchronously. The outcome and all callbacks go to PurchaseLauncher
        // after this method has returned.
        billingClient.queryProductDetailsAsync(new QueryProductDetailsParams(paramsBuilder), new PurchaseLauncher(activity, successCallback, errorCallback, config, purchaseCallback, billingClient, productId));
        return Unit.INSTANCE;
    }

}
