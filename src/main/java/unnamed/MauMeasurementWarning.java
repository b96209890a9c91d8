/*
 * Singleton warning definition named warningMauMeasurement. Its key set and option list are read
 * from MauMeasurementConfig once, in the static initializer, and every getter returns the same
 * stored object.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class MauMeasurementWarning extends WarningDefinition {
    public static final MauMeasurementWarning INSTANCE;
    public static final String NAME = "warningMauMeasurement";
    public static final Set<String> KEYS;
    public static final List<String> OPTIONS;
    
    @Override
    public final String getName() {
        return MauMeasurementWarning.NAME;
    }
    
    @Override
    public final Set<String> getKeys() {
        return MauMeasurementWarning.KEYS;
    }
    
    @Override
    public final List<String> getOptions() {
        return MauMeasurementWarning.OPTIONS;
    }
    
    static {
        INSTANCE = new MauMeasurementWarning();
        final Set<String> keys = MauMeasurementConfig.KEYS;
        // The fields share MauMeasurementConfig's set and list objects instead of holding copies.
        KEYS = MauMeasurementConfig.KEYS;
        OPTIONS = MauMeasurementConfig.OPTIONS;
    }
}
