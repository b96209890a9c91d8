/*
 * Exposes a single shared Holder instance as the interface constant DEFAULT.
 */
package unnamed;

public interface ThemeDefaults {
    public static final Holder DEFAULT = Holder.INSTANCE;

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
    }
}
