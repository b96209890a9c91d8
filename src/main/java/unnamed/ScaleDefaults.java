/*
 * Supplies the default Insets, a FixedInsets built with 1.0.
 */
package unnamed;

public interface ScaleDefaults {
    static Insets createDefault() {
        return new FixedInsets(1.0F);
    }
}
