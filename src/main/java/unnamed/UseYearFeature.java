package unnamed;

/**
 * Singleton metric named "featureUseYear" on the "navigation" path with no extra segments and the
 * default kind.
 */
public final class UseYearFeature extends UserMetric {

    public static final UseYearFeature INSTANCE = new UseYearFeature();
    public static final String NAME;
    public static final MetricDescriptor DESCRIPTOR;

    static {
        NAME = "featureUseYear";
        MetricDescriptor.Kinds kinds = MetricDescriptor.KINDS;
        String[] extraSegments = new String[0];
        kinds.getClass();
        DESCRIPTOR = new DescriptorPath("navigation", extraSegments).with(MetricDescriptor.Kinds.DEFAULT);
    }

    @Override
    public final String getName() {
        return NAME;
    }

    @Override
    public final MetricDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
