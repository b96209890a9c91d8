/*
 * Zero-argument lambda that returns the owner's store, calling getStore on every invocation
 * instead of keeping the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSupplier extends Lambda implements Function0 {

    public final StoreOwner viewModel;

    public ViewModelSupplier(StoreOwner storeOwner) {
        super(0);
        this.viewModel = storeOwner;
    }

    @Override
    public final Object invoke() {
        return this.viewModel.getStore();
    }
}
