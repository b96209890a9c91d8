package unnamed;

import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

/** The product was found and the store's purchase dialog opens: the screen shows that it waits. */
public final class PurchaseStartRunnable implements Runnable {
    public final FlugwetterPurchaseFragment fragment;

    public PurchaseStartRunnable(FlugwetterPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.optionOneView.setVisibility(View.INVISIBLE);
        fragment.optionTwoView.setVisibility(View.VISIBLE);
    }
}
