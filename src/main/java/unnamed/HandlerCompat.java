/*
 * Builds Android handlers whose messages are asynchronous, picking the public factory or a hidden
 * constructor by platform version. It tries this once for the main looper when the class loads.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public final class HandlerCompat
{
    public static final int ZERO = 0;
    private static volatile Choreographer choreographer;

    static
    {
        Object result;
        try {
            // Any Throwable from building the main-looper handler is caught, leaving a null
            // handler instead of failing class initialization.
            result = new HandlerWrapper(createHandler(Looper.getMainLooper()));
        } catch (Throwable th) {
            result = new unnamed.Failure(th);
        }

        HandlerHolder handler = (HandlerHolder) (result instanceof unnamed.Failure ? null : result);
    }

    // creates an asynchronous handler, through reflection since the API differs by version
    public static final Handler createHandler(Looper looper)
    {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                return (Handler) handler;
            }
            Constructor<Handler> constructor;
            try {
                // Before API 28 the three-argument constructor with async set to true is looked
                // up; if it is absent, the result is a plain synchronous handler.
                constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }
            return constructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable thrown) {
            // Reflection and construction failures propagate unchecked through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
