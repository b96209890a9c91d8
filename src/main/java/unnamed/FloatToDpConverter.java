/*
 * Validates a boxed Float and wraps it as SizeValue.Fixed; a null argument fails at the getClass
 * call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FloatToDpConverter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        obj.getClass();
        float floatValue = ((Float) obj).floatValue();
        SizeValue.Fixed.validate(floatValue);
        return new SizeValue.Fixed(floatValue);
    }
}
