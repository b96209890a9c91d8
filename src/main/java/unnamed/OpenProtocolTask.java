/*
 * Runnable that, when run, passes the held fragment's activity and a new
 * FlugwetterProtocolFragment to MapControllerHelper.pushMapControllerFragment with a false flag.
 */
package unnamed;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterProtocolFragment;

public final class OpenProtocolTask implements Runnable {

    public final FlugwetterOverviewFragment fragment;

    public OpenProtocolTask(final FlugwetterOverviewFragment view) {
        this.fragment = view;
    }

    @Override
    public final void run() {
        MapControllerHelper.pushMapControllerFragment(fragment.getActivity(), new FlugwetterProtocolFragment(), false);
    }
}
