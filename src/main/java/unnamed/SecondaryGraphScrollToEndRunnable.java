package unnamed;

/**
 * Scrolls the secondary station graph to its end (the newest values) once layout has applied its new
 * width.
 */
public final class SecondaryGraphScrollToEndRunnable implements Runnable {
    public final WeatherstationFragment fragment;
    public final int width;

    public SecondaryGraphScrollToEndRunnable(WeatherstationFragment fragment, int width) {
        this.fragment = fragment;
        this.width = width;
    }

    @Override
    public final void run() {
        fragment.secondaryGraphScrollView.scrollTo(width, 0);
    }
}
