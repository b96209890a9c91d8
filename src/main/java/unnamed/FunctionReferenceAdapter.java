/*
 * Kotlin function reference bound to a MemberScope: invoke hands a Name to
 * MemberScope.searchMethods together with the bound receiver, while the name, owner and JVM
 * signature methods describe the referenced member for reflection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FunctionReferenceAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final String getName() {
        return "searchMethodsInSupertypesWithoutBuiltinMagic";
    }

    @Override
    public final ClassRef getOwner() {
        return ReflectionUtils.reflectionFactory.classOf(MemberScope.class);
    }

    @Override
    public final String getSignature() {
        return "searchMethodsInSupertypesWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;";
    }

    /**
     * The receiver is stored by the parent class as this.receiver and is cast to MemberScope on
     * every invoke, so any other object fails there.
     */
    public FunctionReferenceAdapter(int arity, Object receiver) {
        super(arity, receiver);
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Name name = (Name) obj;
        return MemberScope.searchMethods((MemberScope) this.receiver, name);
    }
}
