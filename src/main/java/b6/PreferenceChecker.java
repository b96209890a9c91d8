package b6;

/**
 * The classic screens' display switches by key (PermissionUtils names them). The v3 settings
 * offer none of them, so each stays at its default: on.
 */
public final class PreferenceChecker {
    private PreferenceChecker() {
    }

    public static boolean isEnabled(String key) {
        return true;
    }
}
