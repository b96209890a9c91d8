package unnamed;

/**
 * The location access the user granted, from {@link ContextUtils#getLocationPermissionState}.
 */
public enum LocationPermissionState {
    FINE_BACKGROUND,
    FINE_FOREGROUND,
    COARSE_BACKGROUND,
    COARSE_FOREGROUND,
    DENIED
}
