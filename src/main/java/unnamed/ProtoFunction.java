/*
 * Stateless one-argument function, shared through INSTANCE, that returns whatever
 * ValueConversions.convert gives for its argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProtoFunction extends Lambda implements Function1 {

    public static final ProtoFunction INSTANCE = new ProtoFunction(1);

    @Override
    public final Object invoke(final Object o) {
        return ValueConversions.convert(o);
    }

    public ProtoFunction(final int arity) {
        super(arity);
    }
}
