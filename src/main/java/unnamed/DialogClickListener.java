/*
 * One click listener serves two screens, picking its action from the type code fixed at
 * construction. Type 0 treats the owner as the imprint fragment: it shows the redeem-code dialog,
 * wrapped, on that fragment's parent fragment manager, with a request-code argument. Every other
 * type treats the owner as the settings fragment and passes 2 to its state's update. The owner
 * must be the fragment that matches the type, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.flugwetter.FlugwetterRedeemCodeFragment;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final BaseFragment owner;

    public DialogClickListener(BaseFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BaseFragment owner = this.owner;
        switch (type) {
            case 0: {
                Fragment imprintFragment = (ImprintFragment) owner;
                String tag = ImprintFragment.TAG;
                FlugwetterRedeemCodeFragment dialog = new FlugwetterRedeemCodeFragment();
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("ARG_REQUEST_CODE", "REQUEST_ACTIVATE_AVIATION_BY_CODE")));
                DialogFragmentExtKt.wrap(dialog).show(imprintFragment.getParentFragmentManager(), null);
                return;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                String tag = SettingsFragment.TAG;
                settingsFragment.getState().update(2);
                return;
            }
        }
    }
}
