/*
 * Handles purchase results for the purchase fragment: it resets the fragment's option views,
 * finishes on success, and otherwise logs the codes and shows a toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.PurchasesUpdatedListener;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final FlugwetterPurchaseFragment fragment;

    public PurchaseUpdateListener(FlugwetterPurchaseFragment flugwetterPurchaseFragment) {
        this.fragment = flugwetterPurchaseFragment;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult resultDetails, List list) {
        String string;
        String string2;
        FlugwetterPurchaseFragment flugwetterPurchaseFragment = this.fragment;
        // Runs on every result, so the confirmation flag and the option views return to their
        // first state whatever the outcome; visibility 4 is INVISIBLE and 0 is VISIBLE.
        flugwetterPurchaseFragment.confirmed = false;
        flugwetterPurchaseFragment.optionTwoView.setVisibility(4);
        flugwetterPurchaseFragment.optionOneView.setVisibility(0);
        int responseCode = resultDetails.getResponseCode();
        // In the billing library, 0 is OK and 7 is item already owned; both count as success here.
        if (responseCode == 0 || responseCode == 7) {
            flugwetterPurchaseFragment.finishWithResult();
            return;
        }
        // Billing 7.1.1 reports no sub-response code, so it reads as 0 (none applicable).
        int subResponseCode = 0;
        BillingManager.Companion.getClass();
        String strResponseCodeName = BillingManager.ResponseCodes.responseCodeName(responseCode);
        String strSubResponseCodeName = BillingManager.ResponseCodes.subResponseCodeName(subResponseCode);
        // For example, a response of 6 logs "#6 <name> (sub #0 <name>)".
        Log.e("Purchase Error", "#" + responseCode + " " + strResponseCodeName + " (sub #" + subResponseCode + " " + strSubResponseCodeName + ")");
        if (subResponseCode == 1) {
            string2 = flugwetterPurchaseFragment.getString(2131886627);
        } else {
            // With the sub-response at 0, this branch runs and the toast reads "Purchase Error "
            // followed by the code and its name; the 0 passed to makeText is the short duration.
            if (subResponseCode != 2) {
                string = "Purchase Error " + responseCode + " " + strResponseCodeName;
                Toast.makeText(flugwetterPurchaseFragment.getContext(), string, 0).show();
                return;
            }
            string2 = flugwetterPurchaseFragment.getString(2131886628);
        }
        string = string2;
        Toast.makeText(flugwetterPurchaseFragment.getContext(), string, 0).show();
    }
}
