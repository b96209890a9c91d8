/*
 * Click listener that opens the trajectory screen for one Trajectory. On each click it builds a
 * new FlugwetterTrajectoryFragment, gives it the place's overview address and title resource as
 * arguments, and pushes it through MapControllerHelper onto the given activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.flugwetter.FlugwetterTrajectoryFragment;

/** Opens the trajectories of one place (FlugwetterTrajectoryFragment). */
public final class TrajectoryOpener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final Trajectory trajectory;

    public TrajectoryOpener(FragmentActivity activity, Trajectory trajectory) {
        this.activity = activity;
        this.trajectory = trajectory;
    }

    @Override
    public final void onClick(View view) {
        FlugwetterTrajectoryFragment fragment = new FlugwetterTrajectoryFragment();
        Bundle arguments = new Bundle();
        // The fragment receives the overview address under this key and the title resource under
        // the next. A new fragment and Bundle are made for each click, so no state carries over
        // between clicks.
        arguments.putString("argumentTrajectoryRequest", trajectory.value);
        arguments.putInt("cityNameResId", trajectory.titleResId);
        fragment.setArguments(arguments);
        MapControllerHelper.pushMapControllerFragment(activity, fragment, true);
    }
}
