package unnamed;

public final class CombinedValueFactory implements TypefaceLoaderFn {
    @Override
    public final Object combine(Object first, Object second, Object third, Object fourth) {
        // Expects Long, Long, Double, Double in that order. Other types fail with
        // ClassCastException.
        return new AppOpenEvent(((Long) first).longValue(), ((Long) second).longValue(), ((Double) third).doubleValue(), ((Double) fourth).doubleValue());
    }
}
