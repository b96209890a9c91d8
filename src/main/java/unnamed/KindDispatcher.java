/*
 * One function object whose behaviour depends on kind: 0 passes a fixed name to a callback, 1
 * appends 't' to a format builder, 2 maps 0 and 1 to two Dimension values with a zero fallback,
 * and any other kind returns its Integer argument unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KindDispatcher implements Function1 {
    public final int kind;

    public KindDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(kind) {
            case 0: {
                Function1 q = (Function1) obj;
                q.getClass();
                final String canonicalName = "EventEntity";
                q.invoke(canonicalName);
                return Unit.INSTANCE;
            }
            case 1: {
                FormatSpec.Builder builder = (FormatSpec.Builder) obj;
                builder.getClass();
                FormatBuilders.appendChar(builder, 't');
                return Unit.INSTANCE;
            }
            case 2: {
                // Only the Integer values 0 and 1 match; anything else, null included, gives
                // Dimension(0).
                return Intrinsics.areEqual(obj, 0) ? new Dimension(8589934592L) :
                        Intrinsics.areEqual(obj, 1) ? new Dimension(4294967296L) :
                                new Dimension(0L);
            }
        }
        final Integer position = (Integer) obj;
        position.intValue();
        return position;
    }
}
