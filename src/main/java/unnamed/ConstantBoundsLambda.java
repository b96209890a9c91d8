package unnamed;

public final class ConstantBoundsLambda extends AbstractLambda implements Function1 {
    public static final ConstantBoundsLambda INSTANCE = new ConstantBoundsLambda(1);

    public ConstantBoundsLambda(int arity) {
        super(arity);
    }

    /**
     * Ignores its argument and returns a new default spec on every call.
     */
    @Override
    public final Object invoke(Object arg) {
        return SpecFactory.createDefault(0.0F, 0.0F, null, 7);
    }
}
