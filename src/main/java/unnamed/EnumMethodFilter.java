/*
 * Predicate over reflected methods, bound to one ClassDescriptor, that returns a Boolean for each
 * method it is given.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnumMethodFilter extends Lambda implements Function1 {
    public final ClassDescriptor enumInfo;

    public EnumMethodFilter(ClassDescriptor enumInfo) {
        super(1);
        this.enumInfo = enumInfo;
    }

    // Accepts non-synthetic methods, leaving out values() and valueOf(String) of enum classes.
    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        Method method = (Method) obj;
        // Synthetic methods are rejected outright, leaving z false.
        if (!method.isSynthetic()) {
            Class cls = this.enumInfo.type;
            // Both tests apply only when the described class is an enum; a valueOf with any other
            // parameter list, or a values that takes arguments, still passes.
            boolean enumAccessor = cls.isEnum() && ((Intrinsics.areEqual(method.getName(), "values") && method.getParameterTypes().length == 0) || (Intrinsics.areEqual(method.getName(), "valueOf") && Arrays.equals(method.getParameterTypes(), new Class[]{String.class})));
            z = !enumAccessor;
        }
        return Boolean.valueOf(z);
    }
}
