/*
 * Singleton mutable property reference to TimeOffset's offsetMinutesOfHour. Generic code can use
 * its get and set to read and write that nullable Integer on any TimeOffset instance.
 */
package unnamed;

public final class OffsetMinutesOfHourProperty extends MutablePropertyReference1Impl {
    public static final OffsetMinutesOfHourProperty INSTANCE = new OffsetMinutesOfHourProperty(TimeOffset.class, "offsetMinutesOfHour",
            "getOffsetMinutesOfHour()Ljava/lang/Integer;", 0);
    
    @Override
    public final Object get(Object obj) {
        // The cast throws ClassCastException for a receiver that is not a TimeOffset.
        return ((TimeOffset) obj).getOffsetMinutesOfHour();
    }
    
    @Override
    public final void set(Object obj, Object obj2) {
        ((TimeOffset) obj).setOffsetMinutesOfHour((Integer) obj2);
    }

    public OffsetMinutesOfHourProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
