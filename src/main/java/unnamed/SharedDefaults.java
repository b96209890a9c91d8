/*
 * Static instances created when the class loads: two LazyValue2 wrappers over their factories and
 * a ValueCache built with argument 0.
 */
package unnamed;

public final class SharedDefaults {
    public static final LazyValue2 firstProvider = new LazyValue2<>(new SeparatedLayoutFactory());
    public static final LazyValue2 secondProvider = new LazyValue2<>(new SecondaryFactory(0));
    public static final ValueCache defaultCache = new ValueCache(0);
}
