package unnamed;

import ch.admin.meteoswiss.R;

/**
 * The places whose trajectories (the paths air parcels take, at several heights) the aviation
 * section shows: the place's name and the animation overview of its trajectories.
 */
public enum Trajectory {
    ZURICH(R.string.trajectory_zurich, "zurich"),
    GENEVA(R.string.trajectory_geneva, "geneva"),
    BERN(R.string.trajectory_bern, "bern"),
    LUGANO(R.string.trajectory_lugano, "lugano"),
    SION(R.string.trajectory_sion, "sion"),
    SAMEDAN(R.string.trajectory_samedan, "samedan");

    public final int titleResId;
    /** The animation overview of the place's trajectories. */
    public final String value;

    Trajectory(int titleResId, String place) {
        this.titleResId = titleResId;
        this.value = "https://app-prod-static.meteoswiss-app.ch/v1/trajectories/" + place + "/animation_overview.json";
    }
}
