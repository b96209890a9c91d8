package unnamed;

import java.util.function.ToLongFunction;

import ch.admin.meteoswiss.animations.SectionImpl;

/** The start time of an animation section, to order sections by time. */
public final class SectionTimeExtractor implements ToLongFunction<SectionImpl> {
    @Override
    public long applyAsLong(SectionImpl section) {
        return section.getStart();
    }
}
