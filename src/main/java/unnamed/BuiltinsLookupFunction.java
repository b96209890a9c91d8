/*
 * One-argument function that looks up the stored descriptor in the e05 provider it receives,
 * marking the lookup with tc5.FROM_BUILTINS.
 */
package unnamed;

public final class BuiltinsLookupFunction extends v84 implements q13 {

    public final ba5 descriptor;

    public BuiltinsLookupFunction(ba5 descriptor) {
        super(1);
        this.descriptor = descriptor;
    }

    @Override
    public final Object k(Object packageFragmentProvider) {
        e05 provider = (e05) packageFragmentProvider;
        provider.getClass();
        return provider.d(this.descriptor, tc5.FROM_BUILTINS);
    }
}
