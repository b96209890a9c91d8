/*
 * Supplies converters for String and for the eight primitive types and their boxed forms.
 * responseBodyConverter picks one converter for each of these types and returns null for any other
 * type, which leaves that type to another factory. stringConverter returns the single
 * ToStringConverter for any of those nine type families and null otherwise.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class PrimitiveTypeAdapterFactory extends Converter.Factory {
    @Override
    @Nullable
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Types are compared by identity against Class objects, so subclasses and parameterized
        // types never match.
        if (type == String.class) {
            return QueueCreator.INSTANCE;
        }
        // Each nested test checks the boxed and primitive classes together. For example, both
        // Integer.class and int.class reach SortedSetCreator.INSTANCE, while a type such as
        // List<String> falls through every branch to null.
        if (type != Boolean.class && type != boolean.class) {
            if (type != Byte.class && type != byte.class) {
                if (type != Character.class && type != char.class) {
                    if (type != Double.class && type != double.class) {
                        if (type != Float.class && type != float.class) {
                            if (type != Integer.class && type != int.class) {
                                if (type != Long.class && type != long.class) {
                                    return type != Short.class && type != short.class ? null : SetCreator.INSTANCE;
                                } else {
                                    return LongConverter.INSTANCE;
                                }
                            } else {
                                return SortedSetCreator.INSTANCE;
                            }
                        } else {
                            return FloatConverter.INSTANCE;
                        }
                    } else {
                        return DoubleConverter.INSTANCE;
                    }
                } else {
                    return StringMapCreator.INSTANCE;
                }
            } else {
                return NonStringMapCreator.INSTANCE;
            }
        } else {
            return BooleanConverter.INSTANCE;
        }
    }

    @Override
    @Nullable
    public final Converter stringConverter(Type type, Annotation[] annotations) {
        return type != String.class &&
                type != Boolean.class && type != boolean.class &&
                type != Byte.class && type != byte.class &&
                type != Character.class && type != char.class &&
                type != Double.class && type != double.class &&
                type != Float.class && type != float.class &&
                type != Integer.class && type != int.class &&
                type != Long.class && type != long.class &&
                type != Short.class && type != short.class ? null : ToStringConverter.INSTANCE;
    }
}
