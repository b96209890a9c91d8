package unnamed;

/**
 * After the secondary station graph got a new width, keeps the distance from its right edge that it
 * had before.
 */
public final class SecondaryGraphKeepScrollOffsetRunnable implements Runnable {
    public final WeatherstationFragment fragment;
    public final int width;
    public final int scrollFrom;

    public SecondaryGraphKeepScrollOffsetRunnable(WeatherstationFragment fragment, int width, int scrollFrom) {
        this.fragment = fragment;
        this.width = width;
        this.scrollFrom = scrollFrom;
    }

    @Override
    public final void run() {
        fragment.secondaryGraphScrollView.scrollTo(width - scrollFrom, 0);
    }
}
