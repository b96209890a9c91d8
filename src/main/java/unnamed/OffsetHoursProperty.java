/*
 * Singleton mutable property reference to TimeOffset's offsetHours. Generic code can use its get
 * and set to read and write that nullable Integer on any TimeOffset.
 */
package unnamed;

public final class OffsetHoursProperty extends MutablePropertyReference1Impl {
    public static final OffsetHoursProperty INSTANCE = new OffsetHoursProperty(TimeOffset.class, "offsetHours", "getOffsetHours()Ljava/lang/Integer;", 0);
    
    @Override
    public final Object get(Object obj) {
        // The cast throws ClassCastException for a receiver that is not a TimeOffset.
        return ((TimeOffset) obj).getOffsetHours();
    }
    
    @Override
    public final void set(Object obj, Object obj2) {
        ((TimeOffset) obj).setOffsetHours((Integer) obj2);
    }

    public OffsetHoursProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
