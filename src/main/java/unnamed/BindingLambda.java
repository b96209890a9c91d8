package unnamed;

public final class BindingLambda extends AbstractLambda implements Function1 {
    public final BindingSource source;
    public final BindingFactory factory;

    public BindingLambda(BindingSource source, BindingFactory factory) {
        super(1);
        this.source = source;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object object) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) object;
        BindingFactory factory = this.factory;
        FactoryProducer producer = new FactoryProducer(factory);
        return new SourceBinding(this.source, producer);
    }
}
