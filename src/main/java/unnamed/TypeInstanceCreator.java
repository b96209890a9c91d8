package unnamed;

import java.lang.reflect.Type;

/**
 * Constructs instances with the instance creator registered for the exact type.
 */
public final class TypeInstanceCreator<T> implements ObjectConstructor<T> {

    public final InstanceCreator<T> instanceCreator;

    /**
     * The type is accepted but not stored; create() only delegates to the exact-type creator.
     */
    public TypeInstanceCreator(InstanceCreator<T> instanceCreator, Type type) {
        this.instanceCreator = instanceCreator;
    }

    @Override
    public final T create() {
        return instanceCreator.createInstance();
    }
}
