package unnamed;

/**
 * After the main station graph got a new width, keeps the distance from its right edge that it
 * had before.
 */
public final class MainGraphKeepScrollOffsetRunnable implements Runnable {
    public final WeatherstationFragment fragment;
    public final int width;
    public final int scrollFrom;

    public MainGraphKeepScrollOffsetRunnable(WeatherstationFragment fragment, int width, int scrollFrom) {
        this.fragment = fragment;
        this.width = width;
        this.scrollFrom = scrollFrom;
    }

    @Override
    public final void run() {
        fragment.mainGraphScrollView.scrollTo(width - scrollFrom, 0);
    }
}
