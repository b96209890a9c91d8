/*
 * Maps a Trajectory to its title string by resolving its resource id through the held fragment.
 */
package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterTrajectoryListFragment;

import java.util.function.Function;

public final class TrajectoryTitleMapper implements Function {
    public final FlugwetterTrajectoryListFragment fragment;

    public TrajectoryTitleMapper(FlugwetterTrajectoryListFragment flugwetterTrajectoryListFragment) {
        this.fragment = flugwetterTrajectoryListFragment;
    }

    @Override
    public final Object apply(Object obj) {
        int titleResId = ((Trajectory) obj).titleResId;
        // Fragment.getString needs the fragment to be attached to a context.
        return this.fragment.getString(titleResId);
    }
}
