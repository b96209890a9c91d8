package unnamed;

/**
 * Scrolls the main station graph to the given position (the secondary graph's) once it is laid out.
 */
public final class MainGraphScrollToRunnable implements Runnable {
    public final WeatherstationFragment fragment;
    public final int scrollX;

    public MainGraphScrollToRunnable(WeatherstationFragment fragment, int scrollX) {
        this.fragment = fragment;
        this.scrollX = scrollX;
    }

    @Override
    public final void run() {
        fragment.mainGraphScrollView.scrollTo(scrollX, 0);
    }
}
