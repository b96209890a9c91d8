/*
 * Singleton factory that returns a new PackedColor wrapping the black color value on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LocalDefaultsFactory implements Function0 {
    public static final LocalDefaultsFactory INSTANCE = new LocalDefaultsFactory();

    @Override
    public final Object invoke() {
        return new PackedColor(PackedColor.Black);
    }
}
