/*
 * A single shared INSTANCE that, on each get call, returns a new platform path measurer wrapping a
 * fresh PathMeasure.
 */
package unnamed;

import android.graphics.PathMeasure;
import kotlin.jvm.internal.Lambda;

public final class PathMeasureFactory extends Lambda implements ValueSupplier {
    public static final PathMeasureFactory INSTANCE = new PathMeasureFactory(0);

    public PathMeasureFactory(int i) {
        super(i);
    }

    @Override
    public final Object get() {
        return new PlatformPathMeasurer(new PathMeasure());
    }
}
