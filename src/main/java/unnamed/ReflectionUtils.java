/*
 * Holds the process-wide ReflectionFactory and builds KType values from Java classes through it,
 * plus a shared empty KClass array.
 */
package unnamed;

import java.util.Collections;
import kotlin.reflect.KClass;

public final class ReflectionUtils {
    public static final ReflectionFactory reflectionFactory;
    public static final KClass[] EMPTY_ARRAY;

    public static KType typeOf(Class jClass) {
        ReflectionFactory factory = reflectionFactory;
        // Builds a type with no type arguments; typeOfWithArgument differs only by passing a
        // one-element argument list.
        return factory.typeOf(factory.getOrCreateKotlinClass(jClass), Collections.EMPTY_LIST, false);
    }

    public static KType typeOfWithArgument(Class c, TypeArgument argument) {
        ReflectionFactory factory = reflectionFactory;
        return factory.typeOf(factory.getOrCreateKotlinClass(c), Collections.singletonList(argument), false);
    }

    static {
        ReflectionFactory factory = null;
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reflective creation; any of the caught failures leaves factory null.
            factory = (ReflectionFactory) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // Falls back to the plain ReflectionFactory when the implementation could not be created.
        reflectionFactory = factory == null ? new ReflectionFactory() : factory;
        EMPTY_ARRAY = new KClass[0];
    }
}
