/*
 * Click handler that, for kind 0, starts a purchase flow on a FlugwetterPurchaseFragment. It marks
 * the fragment confirmed and swaps which option view is visible. It then hands the product name,
 * the host activity and three callbacks bound to the fragment to the fragment's BillingManager.
 * The callbacks and the activity travel inside a ProductDetailsQuery, which connect receives
 * together with the application context; other kinds do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

public final class FragmentClickListener2 implements View.OnClickListener {

  /**
   * Selects the action; only 0 has behaviour, and any other value falls to the default branch.
   */
  public final int kind;

  /**
   * Held as a plain Fragment and cast inside onClick, so kind 0 requires a
   * FlugwetterPurchaseFragment or the cast throws ClassCastException.
   */
  public final androidx.fragment.app.Fragment fragment;

  public FragmentClickListener2(androidx.fragment.app.Fragment fragment, int kind) {

    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {

    final int kind = this.kind;

    switch(kind) {

      default:
        break;

      case 0:
        final FlugwetterPurchaseFragment flugwetterFragment = (FlugwetterPurchaseFragment) (fragment);
        // The confirmed flag makes later clicks skip the flow; nothing here resets it.
        if (!flugwetterFragment.confirmed) {
          flugwetterFragment.confirmed = true;
          flugwetterFragment.optionOneView.setVisibility(View.INVISIBLE);
          flugwetterFragment.optionTwoView.setVisibility(View.VISIBLE);
          flugwetterFragment.optionThreeView.setVisibility(View.INVISIBLE);
          final String productName = flugwetterFragment.productName;
          final androidx.fragment.app.FragmentActivity fragmentActivity = flugwetterFragment.getActivity();

          final PurchaseStartRunnable productDetailsSuccessHandler =
              new PurchaseStartRunnable(flugwetterFragment);
          final PurchaseFailureRunnable productDetailsErrorHandler =
              new PurchaseFailureRunnable(flugwetterFragment);
          final PurchaseUpdateListener productBillingHandler =
              new PurchaseUpdateListener(flugwetterFragment);

          final BillingManager billingManager = flugwetterFragment.purchaseManager;
          // These getClass calls throw NullPointerException for a null manager, product name or
          // activity before any connection is attempted.
          billingManager.getClass();
          productName.getClass();
          fragmentActivity.getClass();
          final com.android.billingclient.api.BillingClient client = billingManager.billingClient;

          // The readiness result is not used; connect below runs whether or not a client exists.
          if (client != null) {
            client.isReady();
          }

          final Context applicationContext = fragmentActivity.getApplicationContext();

          applicationContext.getClass();
          // The query carries the product, activity and handlers forward, while the connection
          // itself is made with the application context.
          final ProductDetailsQuery query = new ProductDetailsQuery(billingManager, productName, fragmentActivity, productDetailsErrorHandler, productDetailsSuccessHandler, productBillingHandler);
          billingManager.connect(applicationContext, query);
        }
        break;
    }
  }
}
