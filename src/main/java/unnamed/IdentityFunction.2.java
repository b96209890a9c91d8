package unnamed;

public final class IdentityFunction extends AbstractLambda implements Function1 {
    public static final IdentityFunction INSTANCE;

    public IdentityFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object o) {
        final NodeHolder nodeHolder = (NodeHolder) o;
        nodeHolder.getClass();
        return nodeHolder;
    }

    static {
        INSTANCE = new IdentityFunction(1);
    }
}
