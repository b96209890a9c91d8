/*
 * Registers the name ConstraintTracker when the class is first initialized.
 */
package unnamed;

public final class ConstraintTrackerConstants
{
    public static final int UNSET_VALUE = 0;
    
    static {
        Registry.register("ConstraintTracker");
    }
}
