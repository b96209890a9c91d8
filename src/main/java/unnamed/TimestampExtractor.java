/*
 * Reads getStart() from a SectionImpl as a primitive long; any other object throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.ToLongFunction;

import ch.admin.meteoswiss.animations.SectionImpl;

/** A section's start time. */
public final class TimestampExtractor implements ToLongFunction {

    @Override
    public final long applyAsLong(Object section) {
        return ((SectionImpl) section).getStart();
    }
}
