/*
 * One-argument Kotlin lambda that ignores its argument and returns Unit; INSTANCE is the shared
 * copy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 忽略列表参数的空函数
 */
public final class NoOpListFunction extends Lambda implements Function1 {
    public static final NoOpListFunction INSTANCE = new NoOpListFunction(1);

    @Override
    public final Object invoke(Object p1) {
        return Unit.INSTANCE;
    }

    public NoOpListFunction(int arity) {
        super(arity);
    }
}
