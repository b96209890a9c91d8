package unnamed;

/**
 * Scrolls the main station graph to its end (the newest values) once layout has applied its new
 * width.
 */
public final class MainGraphScrollToEndRunnable implements Runnable {
    public final WeatherstationFragment fragment;
    public final int width;

    public MainGraphScrollToEndRunnable(WeatherstationFragment fragment, int width) {
        this.fragment = fragment;
        this.width = width;
    }

    @Override
    public final void run() {
        fragment.mainGraphScrollView.scrollTo(width, 0);
    }
}
