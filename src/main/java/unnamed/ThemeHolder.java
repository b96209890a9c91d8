/*
 * Holds one shared ThemeResolver, created when this class is first initialized.
 */
package unnamed;

public final class ThemeHolder {

    public static final ThemeResolver INSTANCE;

    static {
        INSTANCE = new ThemeResolver();
    }
}
