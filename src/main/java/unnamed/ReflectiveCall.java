/*
 * Binds a Method to a class; call() invokes it statically with that class and Object.class as
 * arguments, and toString() shows the class name.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveCall extends Invocable {
    public final Method method;
    public final Class type;

    public ReflectiveCall(Method method, Class cls) {
        super(0);
        this.method = method;
        this.type = cls;
    }

    @Override
    public final Object call() {
        try {
            Method method = this.method;
            Class cls = this.type;
            Object[] objArr = {cls, Object.class};
            // A null receiver suits only static methods; failures, including the
            // InvocationTargetException wrapping the method's own exception, are rethrown
            // unchecked.
            return method.invoke(null, objArr);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        return this.type.getName();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
