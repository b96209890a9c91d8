/*
 * Zero-argument lambda that, each time it is invoked, resolves ClassIds.OBJECT_CLASS_ID in the
 * owner session's module. It passes a NotFoundClasses built from the request and the same module,
 * and returns the result of get().
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteDataLoader extends Lambda implements Function0 {
    public final MemoizedFunctions request;
    public final Session owner;

    public RemoteDataLoader(final Session owner, final MemoizedFunctions request) {
        super(0);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        final Session owner = this.owner;
        // The module is read from the session's context on every call, not at construction.
        final ModuleInfo module = owner.getContext().module;
        return DescriptorResolver.resolve(module, ClassIds.OBJECT_CLASS_ID, new NotFoundClasses(this.request, owner.getContext().module)).get();
    }
}
