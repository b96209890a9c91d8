/*
 * A no-argument function that asks the owner to load with the default mode and a null second
 * argument, and returns whatever the load yields.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlockingLoader extends Lambda implements Function0 {
    public final LoaderOwner owner;

    public BlockingLoader(LoaderOwner owner) {
        super(0);
        this.owner = owner;

    }

    @Override
    public final Object invoke() {
        LoadMode consumer = LoadMode.DEFAULT;
        Object value = this.owner.load(consumer, null);
        return value;
    }
}
