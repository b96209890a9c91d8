/*
 * Kotlin one-argument function that casts its argument to Map and returns it wrapped in a new
 * ComposableContent.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class MapWrapperFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return new ComposableContent((Map) obj);
    }
}
