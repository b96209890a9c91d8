package unnamed;

public final class ViewModelSupplier extends AbstractLambda implements Function0 {

    public final StoreOwner viewModel;

    public ViewModelSupplier(StoreOwner storeOwner) {
        super(0);
        this.viewModel = storeOwner;
    }

    @Override
    public final Object invoke() {
        // Reads the store on each call instead of caching it.
        return this.viewModel.getStore();
    }
}
