/*
 * Kotlin zero-argument function that returns a new ProvidedValue on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SuppliedFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ProvidedValue();
    }
}
