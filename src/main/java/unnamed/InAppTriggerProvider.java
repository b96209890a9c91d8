/*
 * Singleton UserMetric named "inAppTrigger". Its descriptor is the pending filter from
 * ItemFilter.Filters, read once when the class initializes. TriggerStatus pairs each state with a
 * lowercase label.
 */
package unnamed;

public final class InAppTriggerProvider extends UserMetric {
    public static final InAppTriggerProvider INSTANCE = new InAppTriggerProvider();
    public static final String TRIGGER_NAME = "inAppTrigger";
    public static final PendingFilter defaultTrigger;

    static {
        defaultTrigger = ItemFilter.Filters.pending;
    }

    @Override
    public final ItemFilter getDescriptor() {
        return defaultTrigger;
    }

    @Override
    public final String getName() {
        return TRIGGER_NAME;
    }

    public enum TriggerStatus {
        PENDING("pending"),
        ACCEPTED("accepted"),
        DENIED("denied");

        /**
         * Lowercase text such as "pending", distinct from the upper-case constant name that name()
         * returns.
         */
        public final String label;

        TriggerStatus(String status) {
            label = status;
        }
    }
}
