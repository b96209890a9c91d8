package unnamed;

/**
 * Loading this class also forces ConfigEntries to initialize.
 */
public final class DefaultsHolder {
    public static final int ZERO;
    
    static {
        ZERO = 0;
        // Reading the field forces ConfigEntries to be initialized
        ConfigEntry entry = ConfigEntries.defaultEntry;
    }
}
