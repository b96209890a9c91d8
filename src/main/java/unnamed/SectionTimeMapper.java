package unnamed;

import java.util.function.Function;

import ch.admin.meteoswiss.animations.SectionImpl;

/** The start time of an animation section. */
public final class SectionTimeMapper implements Function<SectionImpl, Long> {
    @Override
    public Long apply(SectionImpl section) {
        return section.getStart();
    }
}
