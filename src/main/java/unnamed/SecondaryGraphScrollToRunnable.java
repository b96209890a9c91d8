package unnamed;

/**
 * Scrolls the secondary station graph to the given position (the main graph's) once it is laid out.
 */
public final class SecondaryGraphScrollToRunnable implements Runnable {
    public final WeatherstationFragment fragment;
    public final int scrollX;

    public SecondaryGraphScrollToRunnable(WeatherstationFragment fragment, int scrollX) {
        this.fragment = fragment;
        this.scrollX = scrollX;
    }

    @Override
    public final void run() {
        fragment.secondaryGraphScrollView.scrollTo(scrollX, 0);
    }
}
