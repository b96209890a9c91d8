/*
 * Function reference to the MethodConstructor constructor. invoke turns a Method into a new
 * MethodConstructor, while owner, name and signature describe that constructor to reflection.
 * INSTANCE is one shared arity-1 object.
 */
package unnamed;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConstructorFunction extends FunctionReferenceImpl implements Function1 {
    public static final ConstructorFunction INSTANCE = new ConstructorFunction(1);

    public ConstructorFunction(int arity) {
        super(arity);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return ReflectionUtils.reflectionFactory.getOrCreateKotlinClass(MethodConstructor.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for a constructor that takes one java.lang.reflect.Method and returns
        // void.
        return "<init>(Ljava/lang/reflect/Method;)V";
    }

    @Override
    public final Object invoke(Object p0) {
        Method method = (Method) p0;
        return new MethodConstructor(method);
    }
}
