/*
 * Each call to invoke builds a new Session, so no two callers share one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SessionFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new Session();
    }
}
