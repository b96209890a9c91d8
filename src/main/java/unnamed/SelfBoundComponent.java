/*
 * Abstract component typed by its own subclass, declaring creation of its class plus bind and
 * unbind steps that each return a Completion.
 */
package unnamed;

import kotlin.reflect.KClass;

public abstract class SelfBoundComponent<T extends SelfBoundComponent<T>> {
    public abstract KClass<? extends T> createInstance();

    public abstract Completion bind (SelfBoundComponent x);

    public abstract Completion unbind (SelfBoundComponent x);
}
