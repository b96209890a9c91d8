/*
 * Two-argument function that null-checks its arguments as Scope3 and Request2, then always returns
 * the stored Context.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function2;

public final class ContextFunction implements Function2 {
    public final Context context;
    public final Object invoke(Object p1, Object p2) {
        ((Scope3)p1).getClass();
        ((Request2)p2).getClass();
        return context;
    }

    public ContextFunction(Context context) {
        super();
        this.context = context;
    }
}
