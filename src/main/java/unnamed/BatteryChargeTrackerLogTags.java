/*
 * Holds one log tag made by Registry.tag from a fixed name.
 */
package unnamed;

public final class BatteryChargeTrackerLogTags {
    public final static String TAG = Registry.tag("BatteryChrgTracker");
}
