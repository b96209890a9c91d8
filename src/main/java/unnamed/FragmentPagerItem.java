package unnamed;

/**
 * Pairs a fragment with a title; adds nothing to qn6.
 */
public final class FragmentPagerItem extends qn6 {
    public FragmentPagerItem(androidx.fragment.app.Fragment fragment, String title) {
        super(fragment, title);
    }
}
