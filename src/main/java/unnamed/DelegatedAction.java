package unnamed;

/**
 * Deferred call that passes callback, state and layoutDirection to the owner's perform when
 * invoked. It always returns Unit.
 */
public final class DelegatedAction extends AbstractLambda implements BundleProvider2 {
    public final ActionOwner owner;
    public final BundleProvider2<Unit> callback;
    public final ActionState state;
    public final Constraints layoutDirection;

    public DelegatedAction(ActionOwner owner, BundleProvider2<Unit> callback, ActionState state, Constraints layoutDirection) {
        super(0);
        this.owner = owner;
        this.callback = callback;
        this.state = state;
        this.layoutDirection = layoutDirection;

    }

    @Override
    public final Object invoke() {
        this.owner.perform(this.callback, state, this.layoutDirection);
        return Unit.INSTANCE;
    }
}
