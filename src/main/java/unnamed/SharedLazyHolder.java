/*
 * Holds one shared LazyValue, built at class load around an EmptyValueProvider.
 */
package unnamed;

public final class SharedLazyHolder {
    public static final LazyValue instance;
    
    static {
        EmptyValueProvider provider = new EmptyValueProvider();
        instance = new LazyValue<>(provider);
    }
}
