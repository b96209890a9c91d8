package unnamed;

import androidx.core.util.Pair;

/**
 * Pairs a fragment with a title; adds nothing to Pair.
 */
public final class FragmentPagerItem extends Pair<androidx.fragment.app.Fragment, String> {
    public FragmentPagerItem(androidx.fragment.app.Fragment fragment, String title) {
        super(fragment, title);
    }
}
