/*
 * Handles a click in one of two ways, picked by the type code: 0 dismisses the dialog fragment
 * that hosts a FlugwetterRedeemCodeFragment, and any other code marks the HomeFragment's view
 * model inactive.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterRedeemCodeFragment;
import ch.admin.meteoswiss.v3.home.HomeFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final androidx.fragment.app.Fragment fragment;
    public final int type;

    public FragmentClickListener(androidx.fragment.app.Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((androidx.fragment.app.DialogFragment) ((FlugwetterRedeemCodeFragment) this.fragment).getParentFragment()).dismiss();
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                String str = HomeFragment.Companion.getTAG();
                homeFragment.getHomeViewModel().setActive(false);
                return;
        }
    }
}
