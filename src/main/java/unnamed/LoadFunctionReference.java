/*
 * A reflective reference to MemberLoader.loadFunction that can be called as a two-argument
 * function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LoadFunctionReference extends FunctionReferenceImpl implements Function2 {
    /**
     * One shared instance, and the 2 given to the superclass is the arity.
     */
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2);

    public LoadFunctionReference(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast first, so arguments of other types fail with ClassCastException
        // before loadFunction is reached.
        MemberLoader memberLoader = (MemberLoader) obj;
        FunctionProto functionProto = (FunctionProto) obj2;
        return memberLoader.loadFunction(functionProto);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final DeclarationContainer getOwner() {
        // The owner comes from the shared reflection factory, keyed by MemberLoader's class.
        return ReflectionRegistry.factory.classOf(MemberLoader.class);
    }

    @Override
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }
}
