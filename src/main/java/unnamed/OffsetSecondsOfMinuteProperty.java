/*
 * Singleton mutable property reference to TimeOffset's offsetSecondsOfMinute. Generic code can use
 * its get and set to read and write that nullable Integer on any TimeOffset instance.
 */
package unnamed;

public final class OffsetSecondsOfMinuteProperty extends MutablePropertyReference1Impl {
    public static final OffsetSecondsOfMinuteProperty INSTANCE = new OffsetSecondsOfMinuteProperty(TimeOffset.class, "offsetSecondsOfMinute",
            "getOffsetSecondsOfMinute()Ljava/lang/Integer;", 0);
    
    @Override
    public final Object get(Object obj) {
        // The cast throws ClassCastException for a receiver that is not a TimeOffset.
        return ((TimeOffset) obj).getOffsetSecondsOfMinute();
    }
    
    @Override
    public final void set(Object obj, Object obj2) {
        ((TimeOffset) obj).setOffsetSecondsOfMinute((Integer) obj2);
    }

    public OffsetSecondsOfMinuteProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
