/*
 * Home-screen click handler that opens the flight-weather overview for users who own the product
 * and otherwise shows a purchase dialog. The BillingManager's preferences record purchases per
 * product id, and the default shared preferences hold a redeem-code expiry time in milliseconds.
 * If neither grants access, a FlugwetterPurchaseFragment is wrapped in a non-cancellable dialog on
 * the home fragment's parent fragment manager.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import android.preference.PreferenceManager;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;
import ch.admin.meteoswiss.v3.home.HomeFragment;

import java.util.Calendar;

public final class FlugwetterClickListener implements View.OnClickListener {

   public final HomeFragment homeFragment;
   public final Context context;

   public FlugwetterClickListener(final Context context, final HomeFragment homeFragment) {
      this.homeFragment = homeFragment;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      String tag = HomeFragment.Companion.getTAG();
      HomeFragment homeFragment = this.homeFragment;
      // The product id comes from a string resource and forms the purchase flag key "purchased_"
      // plus that id.
      String productId = homeFragment.getString(2131887603);
      SingletonHolder companion = BillingManager.Companion;
      Context context = this.context;
      BillingManager billingManager = (BillingManager) companion.getInstance(context);
      // Offer the purchase unless the product is bought or a redeem code is still valid.
      if (!billingManager.prefs.getBoolean("purchased_".concat(productId), false)
            && PreferenceManager.getDefaultSharedPreferences(context).getLong("redeemCodeExpireDate", -1L) <= Calendar.getInstance().getTimeInMillis()) {
         // The home fragment's request key is passed as an argument so the purchase screen can
         // report its outcome under that key.
         String requestKey = HomeFragment.Companion.getPURCHASE_REQUEST_KEY();
         FlugwetterPurchaseFragment purchaseFragment = new FlugwetterPurchaseFragment();
         Bundle bundle = new Bundle();
         bundle.putString("ARG_REQUEST_CODE", requestKey);
         purchaseFragment.setArguments(bundle);
         androidx.fragment.app.DialogFragment dialogFragment = FragmentDialogs.wrapInDialog(purchaseFragment);
         // Both the fragment and its dialog are made non-cancellable, so back presses and outside
         // taps cannot dismiss the dialog.
         dialogFragment.setCancelable(false);
         Dialog dialog = dialogFragment.getDialog();
         // The dialog can be null before the fragment is shown, so it is only configured when it
         // already exists.
         if (dialog != null) {
            dialog.setCancelable(false);
         }
         dialogFragment.show(homeFragment.getParentFragmentManager(), null);
         return;
      }
      // Reached when the product is bought or the redeem expiry lies in the future; for example,
      // an expiry of 5000 with a current time of 4000 opens the overview.
      homeFragment.replaceFragment(new FlugwetterOverviewFragment());
   }
}
