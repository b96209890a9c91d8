/*
 * Deferred lookup that, when invoked, gets a u76 from the owner for its context. It then passes
 * that, key and the type from scopeProvider.w() to the context's resolver.e and casts the result
 * to p51.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResolvedValueProvider extends Lambda implements Function0 {
    public final wz4 owner;
    public final i76 key;
    public final mz1 scopeProvider;

    public ResolvedValueProvider(wz4 owner, i76 propertyDescriptor, mz1 scopeProvider) {
        super(0);
        this.owner = owner;
        this.key = propertyDescriptor;
        this.scopeProvider = scopeProvider;
    }

    @Override // unnamed.BundleProvider2
    public final Object invoke() {
        wz4 typeAndResolver = this.owner;
        ty1 context = typeAndResolver.a_4;
        u76 owner = typeAndResolver.a(context.c);
        // These getClass calls throw NullPointerException early if the owner lookup or w() returns
        // null.
        owner.getClass();
        nm resolver = context.a.e;
        KotlinTypeRef withOwner = scopeProvider.w();
        withOwner.getClass();
        return (p51) resolver.e(owner, key, withOwner);
    }
}
