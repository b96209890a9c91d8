/*
 * Accepts a section only if getSectionLayer("GEWITTER_HAGEL") returns a layer. Input that is not a
 * SectionImpl throws ClassCastException.
 */
package unnamed;

import ch.admin.meteoswiss.animations.SectionImpl;

import java.util.function.Predicate;

public final class HailLayerPredicate implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return ((SectionImpl) obj).getSectionLayer("GEWITTER_HAGEL") != null;
    }
}
