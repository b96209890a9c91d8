/*
 * Decides whether an interface method counts as default, how it is invoked, and how a parameter is
 * named in messages. The base class treats no method as default and numbers parameters. Both
 * nested subclasses detect default methods with Method.isDefault and pass invocation to
 * DefaultMethodSupport; the second also prefers real parameter names.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import javax.annotation.Nullable;

public class DefaultMethodAdapter {
    @Nullable
    public Object invokeDefault(Method method, Class<?> cls, Object obj, @Nullable Object[] objArr) throws Throwable {
        // The base adapter reports no default methods, so this call has no valid path and fails
        // with AssertionError.
        throw new AssertionError();
    }

    public boolean isDefaultMethod(Method method) {
        return false;
    }

    public String describeParameter(int i, Method method) {
        // The index is zero-based and the text one-based: i = 0 gives "parameter #1".
        return "parameter #" + (i + 1);
    }

    public static final class DefaultMethodHandler extends DefaultMethodAdapter {
        @Override
        public final boolean isDefaultMethod(Method method) {
            return method.isDefault();
        }

        @Override
        public final Object invokeDefault(Method method, Class<?> cls, Object obj, @Nullable Object[] objArr) throws Throwable {
            return DefaultMethodSupport.invoke(method, cls, obj, objArr);
        }
    }

    public static final class NamedParameterDefaultAdapter extends DefaultMethodAdapter {
        @Override
        public final boolean isDefaultMethod(Method method) {
            return method.isDefault();
        }

        @Override
        public final Object invokeDefault(Method method, Class<?> cls, Object obj, @Nullable Object[] objArr) throws Throwable {
            return DefaultMethodSupport.invoke(method, cls, obj, objArr);
        }

        @Override
        public final String describeParameter(int i, Method method) {
            Parameter parameter = method.getParameters()[i];
            // Names are present only when the class file carries parameter names; otherwise the
            // numbered form is returned.
            if (parameter.isNamePresent()) {
                return "parameter '" + parameter.getName() + "'";
            }
            return super.describeParameter(i, method);
        }
    }
}
