/*
 * Creates one value on demand from an argument through a stored initializer, with reads shared
 * across threads.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class LazyValue3<T extends Object, A extends Object> {
    /**
     * Volatile, so the unlocked first read in get sees a value that another thread published in
     * its synchronized block.
     */
    public volatile T cachedValue;
    public Function1<? super A, ? extends T> initializer;

    // Double-checked lazy creation; the initializer is released after its single use.
    public final T get(A a) {
        T t = this.cachedValue;
        if (t != null) {
            return t;
        }
        synchronized (this) {
            T t2 = this.cachedValue;
            if (t2 != null) {
                return t2;
            }
            Function1<? super A, ? extends T> function = this.initializer;
            // If the initializer throws, cachedValue stays unset and the initializer is kept, so a
            // later call tries again.
            T t3 = function.invoke(a);
            this.cachedValue = t3;
            this.initializer = null;
            return t3;
        }
    }
}
