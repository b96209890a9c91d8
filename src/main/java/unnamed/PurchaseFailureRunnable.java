/*
 * Reverts the purchase screen after a purchase fails to start: shows a short toast, clears the
 * fragment's confirmed flag, makes optionTwoView invisible and makes optionOneView visible again.
 */
package unnamed;

import android.widget.Toast;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

public final class PurchaseFailureRunnable implements Runnable {
    public final FlugwetterPurchaseFragment fragment;
    
    public PurchaseFailureRunnable(final FlugwetterPurchaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        final FlugwetterPurchaseFragment fragment = this.fragment;
        Toast.makeText(fragment.getContext(), "Failed to initiate purchase", 0).show();
        fragment.confirmed = false;
        // Invisible rather than gone, so the view keeps its layout space.
        fragment.optionTwoView.setVisibility(4);
        fragment.optionOneView.setVisibility(0);
    }
}
