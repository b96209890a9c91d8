package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Always returns null, whatever value the shared instance holds.
 */
public final class NullValueProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Reading the shared instance makes sure its holder class is initialized.
        Object lazy = SingletonHolder.INSTANCE;
        return null;
    }
}
