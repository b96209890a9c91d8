package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** Back on the aviation overview from a product screen: its toolbar shows the overview's title again. */
public final class BackstackShowRunnable implements Runnable {
    public final FlugwetterOverviewFragment fragment;

    public BackstackShowRunnable(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.setupToolbar();
        }
    }
}
