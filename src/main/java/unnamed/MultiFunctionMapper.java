/*
 * One Function1 class whose behaviour is picked by kind: 0 turns a map entry into a MapEntry2 with
 * the unwrapped key, 1 adds PeriodValue(0, 0, 1) to a date, and any other kind returns
 * VoidResult.INSTANCE.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class MultiFunctionMapper implements Function1 {
    public final int kind;

    public MultiFunctionMapper(int kind0) {

        this.kind = kind0;
    }


    @Override
    public final Object invoke(Object testObject) {

        switch (this.kind) {

            case 0:
                Map.Entry<KeyWrapper, ?> entry = (Map.Entry) testObject;
                entry.getClass();
                return new MapEntry2<>(entry.getKey().key, entry.getValue());

            case 1:
                final SerializableLocalDate d = (SerializableLocalDate) testObject;
                d.getClass();
                return DateArithmetic.plus(d, new PeriodValue(0, 0, 1));

            default:
                final CallbackArgument argument = (CallbackArgument) testObject;
                // The argument is only cast, so a non-null value of another type throws
                // ClassCastException.
                return VoidResult.INSTANCE;

        }
    }



}
