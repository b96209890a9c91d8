package unnamed;

import android.graphics.PathMeasure;
import androidx.compose.ui.graphics.AndroidPathMeasure;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call yields a new platform path measurer; it serves as the initialiser for a lazily created
 * value.
 */
public final class PathMeasureFactory extends Lambda implements Function0 {
    public static final PathMeasureFactory INSTANCE = new PathMeasureFactory(0);

    public PathMeasureFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new AndroidPathMeasure(new PathMeasure());
    }
}
