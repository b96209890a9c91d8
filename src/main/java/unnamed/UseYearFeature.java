package unnamed;

/**
 * Singleton metric named "featureUseYear", tracked with each navigation.
 */
public final class UseYearFeature extends UserMetric {

    public static final UseYearFeature INSTANCE = new UseYearFeature();
    public static final String NAME;
    public static final ItemFilter DESCRIPTOR;

    static {
        NAME = "featureUseYear";
        // The same filter as every other user metric: earliest, then pending.
        DESCRIPTOR = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending);
    }

    @Override
    public final String getName() {
        return NAME;
    }

    @Override
    public final ItemFilter getDescriptor() {
        return DESCRIPTOR;
    }
}
