/*
 * Property reference whose get returns the current value of its receiver, which must be a
 * ValueState.
 */
package unnamed;

public final class ObservableStateReference extends ReflectedMember {
    public ObservableStateReference(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final Object get() {
        return ((ValueState) this.receiver).getValue();
    }
}
