/*
 * Reads source.delegate.get() again on every invoke, so callers see the delegate's current value
 * rather than one captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ExceptionSourceCallback implements Function0 {
    public final Layout2 source;

    public ExceptionSourceCallback(Layout2 layout2) {
        source = layout2;
    }

    @Override
    public final Object invoke() {
        return source.delegate.get();
    }

}
