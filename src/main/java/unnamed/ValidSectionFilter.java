package unnamed;

import java.util.function.Predicate;

import ch.admin.meteoswiss.animations.SectionImpl;

/** Keeps the animation sections whose required layers are loaded. */
public final class ValidSectionFilter implements Predicate<SectionImpl> {
    @Override
    public boolean test(SectionImpl section) {
        return section.areRequiredLayersLoaded();
    }
}
