/*
 * Posts a PurchaseStateUpdater with this fragment, checkbox and button onto the activity's UI
 * thread when a product turns out to be owned.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

/** On the purchase screen: a product already owned switches the screen to its "owned" state. */
public final class PurchaseStateCallback {
    public final FlugwetterPurchaseFragment fragment;
    public final CheckBox checkBox;
    public final View button;

    public PurchaseStateCallback(FlugwetterPurchaseFragment fragment, CheckBox checkBox, View button) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.button = button;
    }

    public final void onPurchaseState(boolean owned) {
        FragmentActivity activity = fragment.getActivity();
        // A product that is not owned changes nothing. A fragment without an activity (getActivity
        // is null) is skipped, since there is no UI thread to post to.
        if (owned && activity != null) {
            activity.runOnUiThread(new PurchaseStateUpdater(fragment, checkBox, button));
        }
    }
}
