/*
 * Extends CombinedInterface with a collection of upper TypeBound values.
 */
package unnamed;

import java.util.Collection;

public interface TypeParameterBounds extends CombinedInterface {
    Collection<TypeBound> getUpperBounds();
}
