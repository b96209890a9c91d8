package unnamed;

import android.util.Log;
import android.widget.Toast;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final FlugwetterPurchaseFragment fragment;

    public PurchaseUpdateListener(FlugwetterPurchaseFragment flugwetterPurchaseFragment) {
        this.fragment = flugwetterPurchaseFragment;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.d resultDetails, List list) {
        String string;
        String string2;
        FlugwetterPurchaseFragment flugwetterPurchaseFragment = this.fragment;
        flugwetterPurchaseFragment.confirmed = false;
        flugwetterPurchaseFragment.optionTwoView.setVisibility(4);
        flugwetterPurchaseFragment.optionOneView.setVisibility(0);
        int responseCode = resultDetails.a;
        if (responseCode == 0 || responseCode == 7) {
            flugwetterPurchaseFragment.onPurchaseComplete();
            return;
        }
        int subResponseCode = resultDetails.b;
        BillingManager.INSTANCE.getClass();
        String strResponseCodeName = BillingManager.ResponseCodes.responseCodeName(responseCode);
        String strSubResponseCodeName = BillingManager.ResponseCodes.subResponseCodeName(subResponseCode);
        Log.e("Purchase Error", "#" + responseCode + " " + strResponseCodeName + " (sub #" + subResponseCode + " " + strSubResponseCodeName + ")");
        if (subResponseCode == 1) {
            string2 = flugwetterPurchaseFragment.getString(2131886627);
        } else {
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
