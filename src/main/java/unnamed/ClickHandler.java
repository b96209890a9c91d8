/*
 * Click listener whose behaviour is chosen by the kind passed in, with target cast to a type that
 * fits that kind. Kind 0 treats target as a HomeFragment and swaps in a tabs fragment. Any other
 * kind treats target as a Function0 and runs it.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.KlimamonitorTabsFragment;
import ch.admin.meteoswiss.v3.home.HomeFragment;
import kotlin.jvm.functions.Function0;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // The new fragment gets "ARG_PARAM" set to 1 in its arguments before replaceFragment
            // shows it.
            case 0: {
                HomeFragment fragment = (HomeFragment) target;

                Fragment klimamonitorTabsFragment = new KlimamonitorTabsFragment();
                klimamonitorTabsFragment.setArguments(
                        BundleKt.bundleOf(new Pair[] { new Pair<>("ARG_PARAM", 1) })
                );
                fragment.replaceFragment(klimamonitorTabsFragment);
                break;
            }
            // A null target is allowed here and simply does nothing. A target of any other type
            // fails the cast.
            default: {
                Function0 provider = (Function0) target;

                if (provider != null) {
                    provider.invoke();
                }
                break;
            }
        }
    }
}
