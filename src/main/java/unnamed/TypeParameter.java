/*
 * Describes a type parameter by its name, its upper bounds and its declared variance.
 */
package unnamed;

import java.util.List;

public interface TypeParameter extends Classifier {
    String getName();

    List<ReflectType> getUpperBounds();

    Variance getVariance();
}
