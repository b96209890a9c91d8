/*
 * Zero-argument function with one shared instance that returns EmptyValue.INSTANCE on every call
 * and has no other effect.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    @Override
    public final Object invoke() {
        return EmptyValue.INSTANCE;
    }

    public NoOpAction(int i) {
        super(i);
    }
}
